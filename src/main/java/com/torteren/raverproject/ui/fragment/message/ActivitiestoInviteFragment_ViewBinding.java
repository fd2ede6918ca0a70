/*
 * Assigns the list, the pull-to-refresh container and the state layout from the fragment's root
 * view into its three fields, and clears them again in unbind.
 */
package com.torteren.raverproject.ui.fragment.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitiestoInviteFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws instead of clearing twice.
   */
  public ActivitiestoInviteFragment target;

  public ActivitiestoInviteFragment_ViewBinding(ActivitiestoInviteFragment target, View source) {
    this.target = target;

    target.recy_viewList = Utils.findRequiredViewAsType(source, R.id.recy_viewList, "field 'recy_viewList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    ActivitiestoInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's network callbacks skip the refresh and state layouts
    // through their null checks.
    target.recy_viewList = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
  }
}
