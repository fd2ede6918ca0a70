/*
 * Connects MineFragment's three view fields and its onclickEven handler to a root view, and undoes
 * that in unbind. The constructor looks up each id in source and assigns the view to the fragment.
 * The two icon views are also kept here, because the fragment has no fields for them and unbind
 * needs them to detach their listeners.
 */
package com.torteren.raverproject.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.NoScrollViewPager;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  public View editSetingView;

  public View tongxunluView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.recy_tabView = Utils.findRequiredViewAsType(source, R.id.recy_tabView, "field 'recy_tabView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.ll_TopTabBg = Utils.findRequiredViewAsType(source, R.id.ll_TopTabBg, "field 'll_TopTabBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_editSeting, "method 'onclickEven'");
    editSetingView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // step posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongxunlu, "method 'onclickEven'");
    tongxunluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickEven(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared first, so a second unbind throws. After unbind, the fragment's view fields
    // are null and the icons no longer call back into it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_tabView = null;
    target.mViewPager = null;
    target.ll_TopTabBg = null;

    editSetingView.setOnClickListener(null);
    editSetingView = null;
    tongxunluView.setOnClickListener(null);
    tongxunluView = null;
  }
}
