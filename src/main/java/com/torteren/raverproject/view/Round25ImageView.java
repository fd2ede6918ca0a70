/*
 * Presets RoundImageView's corner radius: both constructors end in the two-argument one, which
 * sets 25 dp in place of the parent's 8.
 */
package com.torteren.raverproject.view;

import android.content.Context;
import android.util.AttributeSet;

/** An image with corners rounded by 25 dp. */
public class Round25ImageView extends RoundImageView {

    public Round25ImageView(Context context) {
        this(context, null);
    }

    public Round25ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRectAdius(25);
    }
}
