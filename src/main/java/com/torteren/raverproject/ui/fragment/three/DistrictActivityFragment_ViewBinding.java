/*
 * Links the fragment's three annotated view fields to views found by id in the inflated layout,
 * and unbind clears them again.
 */
package com.torteren.raverproject.ui.fragment.three;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistrictActivityFragment_ViewBinding implements Unbinder {
  public DistrictActivityFragment target;

  public DistrictActivityFragment_ViewBinding(DistrictActivityFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws, and the quoted text names the field in that
    // error.
    target.recy_viewList = Utils.findRequiredViewAsType(source, R.id.recy_viewList, "field 'recy_viewList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    DistrictActivityFragment target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks skip view updates from network callbacks
    // that arrive late.
    target.recy_viewList = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
  }
}
