package com.torteren.raverproject.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A frame that clips its children to a rectangle with rounded corners. */
public class RoundAllRectLayout extends FrameLayout {
    private int roundMode, cornerRadius;

    public RoundAllRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /** The corners' mode as the caller names it; every corner is rounded. */
    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateOutline();
    }
}
