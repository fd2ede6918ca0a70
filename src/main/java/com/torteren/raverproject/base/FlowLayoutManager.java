/*
 * A RecyclerView layout manager that places items in wrapping rows and scrolls them vertically.
 * Each layout pass lays out all items from the first, shifted up by the scroll offset, and records
 * the total content height. scrollVerticallyBy keeps the offset between 0 and the content height
 * minus the view height, and moves the children by the same amount.
 */
package com.torteren.raverproject.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Lays items left to right, wrapping to a new row when one doesn't fit; rows scroll vertically. */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int scrolled;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // This is the right edge available for items; rows start at the left padding.
        int width = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            // Wraps only when the row already holds an item, so an item wider than the row sits
            // alone instead of wrapping on every pass. With width 300 and items 120 wide, the
            // third item would end at 360, so it moves to the next row.
            if (x + fullW > width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - scrolled,
                    x + lp.leftMargin + w, y + lp.topMargin + h - scrolled);
            x += fullW;
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        // Clamped after data changes, so a shorter list does not stay scrolled past its end.
        scrolled = Math.max(0, Math.min(scrolled, contentHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // Example: with content 1000, height 600, offset 350 and dy 100, by is 50. Returning the
        // amount consumed lets RecyclerView stop at the edge.
        int by = Math.max(-scrolled, Math.min(dy, max - scrolled));
        scrolled += by;
        offsetChildrenVertical(-by);
        return by;
    }
}
