/*
 * Presets RoundImageView's corner radius: both constructors end in the two-argument one, which
 * sets 15 dp in place of the parent's 8.
 */
package com.torteren.raverproject.view;

import android.content.Context;
import android.util.AttributeSet;

/** An image with corners rounded by 15 dp. */
public class Round15ImageView extends RoundImageView {

    public Round15ImageView(Context context) {
        this(context, null);
    }

    public Round15ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRectAdius(15);
    }
}
