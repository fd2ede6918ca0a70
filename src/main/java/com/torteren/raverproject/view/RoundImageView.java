/*
 * Clips the image's drawing to a rounded rectangle rebuilt on each draw from the current size and
 * radius, so a resize or a setRectAdius call needs no other bookkeeping.
 */
package com.torteren.raverproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with rounded corners; the radius (dp) is set by setRectAdius. */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radiusDp = 8;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRectAdius(float radiusDp) {
        this.radiusDp = radiusDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dp radius becomes pixels at draw time; the default 8 dp at density 2 gives a 16 px
        // corner.
        float radius = radiusDp * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
