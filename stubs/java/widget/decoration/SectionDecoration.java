/*
 * Stand-in for the sticky section-header decoration library (not served by any registry): each
 * group of rows with the same header name gets a header bar above its first row, and the current
 * group's header stays pinned at the top, pushed up by the next one.
 */
package widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionDecoration extends RecyclerView.ItemDecoration {
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight = 100;
    private int textPaddingLeft = 40;

    /** The header of the row at this adapter position. */
    public abstract String getHeaderName(int pos);

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setTextColor(int color) {
        text.setColor(color);
    }

    public void setTextPaddingLeft(int padding) {
        textPaddingLeft = padding;
    }

    public void setTextSize(int size) {
        text.setTextSize(size);
    }

    public void setHeaderContentColor(int color) {
        background.setColor(color);
    }

    private boolean startsGroup(int pos) {
        return pos == 0 || (pos > 0 && !getHeaderName(pos).equals(getHeaderName(pos - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, pos >= 0 && startsGroup(pos) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0) continue;
            int bottom = child.getTop();
            if (i == 0) {
                bottom = Math.max(headerHeight, bottom);
                if (pos + 1 < count && startsGroup(pos + 1)) bottom = Math.min(bottom, child.getBottom());
            } else if (!startsGroup(pos)) {
                continue;
            }
            drawHeader(c, parent, getHeaderName(pos), bottom);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, String name, int bottom) {
        int top = bottom - headerHeight;
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, background);
        float baseline = top + headerHeight / 2f - (text.descent() + text.ascent()) / 2;
        c.drawText(name, parent.getPaddingLeft() + textPaddingLeft, baseline, text);
    }
}
