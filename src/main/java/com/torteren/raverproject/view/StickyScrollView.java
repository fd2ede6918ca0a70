package com.torteren.raverproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The pages' vertical scroll container (the screens use only what ScrollView has). */
public class StickyScrollView extends ScrollView {
    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
