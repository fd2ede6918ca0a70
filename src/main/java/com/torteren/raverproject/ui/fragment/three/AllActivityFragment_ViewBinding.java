/*
 * Connects AllActivityFragment's three public view fields to views looked up by id in a given root
 * view, and clears them on unbind. Binding has to happen before initView, which uses all three
 * fields.
 */
package com.torteren.raverproject.ui.fragment.three;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllActivityFragment_ViewBinding implements Unbinder {
  public AllActivityFragment target;

  /**
   * Each required lookup must find a view of the given type; otherwise binding fails with the
   * field name in its message.
   */
  public AllActivityFragment_ViewBinding(AllActivityFragment target, View source) {
    this.target = target;

    target.recy_viewList = Utils.findRequiredViewAsType(source, R.id.recy_viewList, "field 'recy_viewList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  /**
   * Single use: clearing the target reference first means that a repeated call throws instead of
   * clearing the fields twice.
   */
  @Override
  public void unbind() {
    AllActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_viewList = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
  }
}
