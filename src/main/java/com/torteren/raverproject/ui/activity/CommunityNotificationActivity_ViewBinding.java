/*
 * Connects CommunityNotificationActivity's three view fields and its back button to the layout.
 * The constructor finds each view by id and gives rl_back a DebouncingOnClickListener that
 * forwards to OnclickEven. unbind clears the fields and that listener, and a second call throws.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityNotificationActivity_ViewBinding implements Unbinder {
  public CommunityNotificationActivity target;

  public View viewBack;

  public CommunityNotificationActivity_ViewBinding(CommunityNotificationActivity target) {
    // The window's decor view is the search root, so the content view must already be set; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityNotificationActivity_ViewBinding(final CommunityNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.recy_viewList = Utils.findRequiredViewAsType(source, R.id.recy_viewList, "field 'recy_viewList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    // Kept only so unbind can remove the click listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_viewList = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
