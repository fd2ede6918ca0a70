/*
 * Presets RoundImageView's corner radius: both constructors end in the two-argument one, which
 * sets 10 dp in place of the parent's 8.
 */
package com.torteren.raverproject.view;

import android.content.Context;
import android.util.AttributeSet;

/** An image with corners rounded by 10 dp. */
public class Round10ImageView extends RoundImageView {

    public Round10ImageView(Context context) {
        this(context, null);
    }

    public Round10ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRectAdius(10);
    }
}
