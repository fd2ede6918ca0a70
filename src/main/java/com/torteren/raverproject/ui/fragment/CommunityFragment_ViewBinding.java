/*
 * Binds CommunityFragment's tab strip, pager and badge views from the given root view, and sends
 * clicks on rl_messageBtn to the fragment's rl_messageBtn method. The clickable view is held here,
 * so unbind can remove its listener after clearing the fragment's fields. A second unbind throws.
 */
package com.torteren.raverproject.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.NoScrollViewPager;

public class CommunityFragment_ViewBinding implements Unbinder {
  public CommunityFragment target;

  public View viewRlMessageBtn;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.recy_tabView = Utils.findRequiredViewAsType(source, R.id.recy_tabView, "field 'recy_tabView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tv_circleRed = Utils.findRequiredViewAsType(source, R.id.tv_circleRed, "field 'tv_circleRed'", TextView.class);
    // rl_messageBtn has no field in the fragment, so this object keeps the only reference needed
    // later to detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_messageBtn, "method 'rl_messageBtn'");
    viewRlMessageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_messageBtn();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Clearing target before the fields makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_tabView = null;
    target.mViewPager = null;
    target.tv_circleRed = null;

    viewRlMessageBtn.setOnClickListener(null);
    viewRlMessageBtn = null;
  }
}
