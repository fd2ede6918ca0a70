/*
 * Stand-in for MagicIndicator's CommonNavigator (not served): a scrollable row of the adapter's titles
 * (equal widths in adjust mode) with its indicator drawn over them, following the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scroller;
    private final FrameLayout content;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        scroller.setFillViewport(adjustMode);
        titles.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        content.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        if (indicator != null) content.removeView((View) indicator);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View t = titles.getChildAt(i);
            bounds.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
        if (selected >= 0) indicator.onPageScrolled(selected, 0, 0);
    }

    private IPagerTitleView title(int index) {
        return index >= 0 && index < titles.getChildCount() ? (IPagerTitleView) titles.getChildAt(index) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) return;
        int count = titles.getChildCount();
        IPagerTitleView from = title(position), to = title(position + 1);
        // leftToRight is always true in this stub, while the library works out the scroll
        // direction.
        if (from != null) from.onLeave(position, count, positionOffset, true);
        if (to != null) to.onEnter(position + 1, count, positionOffset, true);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) title(i).onSelected(i, count);
            else if (i == selected || selected < 0) title(i).onDeselected(i, count);
        }
        selected = position;
        if (indicator != null) indicator.onPageScrolled(position, 0, 0);
        View t = titles.getChildAt(position);
        if (!adjustMode && t != null) {
            scroller.smoothScrollTo((int) (t.getLeft() + t.getWidth() / 2f - scroller.getWidth() * scrollPivotX), 0);
        }
    }

    /**
     * Empty in this stub; the library passes the state on to its scroll tracking and to the
     * indicator.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
