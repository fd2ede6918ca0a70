package com.torteren.raverproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The pages' vertical scroller (profile, activity page); the screens listen to its scrolling. */
public class StickyScrollView extends ScrollView {
    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
