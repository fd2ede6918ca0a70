/*
 * Draws INDEX as evenly spaced rows over the height left after the padding and the navigation bar
 * allowance, and turns the finger's y into a row with the same row height, so drawing and touch
 * agree. touched holds the highlighted row, or -1 when there is none. It changes only when the
 * finger reaches a new row, so the listener and the overlay hear of each letter once per slide.
 * Lifting or cancelling clears the highlight and hides the overlay.
 */
package com.torteren.raverproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at a list's side (A to Z, then #). Touching or sliding over a letter tells the
 * listener and shows the letter in the overlay text view until the finger lifts.
 */
public class SideIndexBar extends View {
    public static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int navigationBarHeight;
    private int touched = -1;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Leaves this much room at the bottom, where the navigation bar covers the view. */
    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    private float itemHeight() {
        // A 600 px view with 24 px top padding, no bottom padding and a 36 px navigation bar gives
        // (600-24-36)/27 = 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom() - navigationBarHeight) / (float) INDEX.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < INDEX.length; i++) {
            paint.setColor(i == touched ? Color.WHITE : Color.GRAY);
            // The baseline sits at the row's middle, shifted by half of ascent plus descent so the
            // glyph is centred vertically instead of resting on the midline.
            float y = getPaddingTop() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(INDEX[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (overlay != null) overlay.setVisibility(GONE);
            invalidate();
            return true;
        }
        // Truncation maps y to a row: with 20 px rows and 24 px top padding, y = 70 gives
        // (70-24)/20 = 2.3, so C. Touches above or below the letters are clamped to A or #.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(INDEX.length - 1, index));
        if (index != touched) {
            touched = index;
            if (overlay != null) {
                overlay.setText(INDEX[index]);
                overlay.setVisibility(VISIBLE);
            }
            if (listener != null) listener.onIndexChanged(INDEX[index], index);
            invalidate();
        }
        // Returning true for every event keeps the whole gesture here, so the moves and the final
        // up keep arriving.
        return true;
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
