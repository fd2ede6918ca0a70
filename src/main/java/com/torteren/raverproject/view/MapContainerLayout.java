package com.torteren.raverproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the map inside a scrolling page: while a finger is down on it, the page doesn't take the
 * gesture, so a drag pans the map instead of scrolling the page.
 */
public class MapContainerLayout extends FrameLayout {
    private NestedScrollView scrollView;

    public MapContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (scrollView != null) {
            int action = event.getActionMasked();
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
}
