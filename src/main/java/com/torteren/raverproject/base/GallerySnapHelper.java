/*
 * A LinearSnapHelper for horizontal lists that lines the chosen item's start edge up with the
 * list's padded start, rather than centring it.
 */
package com.torteren.raverproject.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a horizontal list so that an item's left edge lies on the list's start, one card at a time. */
public class GallerySnapHelper extends LinearSnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(lm);
        // A positive distance scrolls forward: an item starting 40 px past the padded start gives
        // {40, 0}. The vertical part is always 0.
        return new int[]{helper.getDecoratedStart(target) - helper.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(lm);
        View closest = null;
        // Picks the attached child whose start is nearest the padded start; on a tie the earlier
        // child wins. With no children it returns null, meaning no snap.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
