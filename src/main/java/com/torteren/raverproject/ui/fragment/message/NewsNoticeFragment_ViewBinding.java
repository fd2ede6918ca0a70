/*
 * Butter Knife binding for NewsNoticeFragment. The constructor looks up the list, refresh layout
 * and state layout in the inflated root and assigns them, failing if any is missing or has the
 * wrong type. unbind sets them back to null.
 */
package com.torteren.raverproject.ui.fragment.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsNoticeFragment_ViewBinding implements Unbinder {
  public NewsNoticeFragment target;

  public NewsNoticeFragment_ViewBinding(NewsNoticeFragment target, View source) {
    this.target = target;

    target.recy_viewList = Utils.findRequiredViewAsType(source, R.id.recy_viewList, "field 'recy_viewList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    NewsNoticeFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_viewList = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
  }
}
