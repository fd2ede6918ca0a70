/*
 * Attaches RecallHDActivity's list, refresh layout, state layout and send button to its fields.
 * Clicks on the send button and the back view go to OnclickEven, which switches on the view id.
 * All lookups are required and run in the constructor. unbind reverses them once, clearing the
 * fields and both listeners.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecallHDActivity_ViewBinding implements Unbinder {
  public RecallHDActivity target;

  public View sendDTBtnView;

  /**
   * The back view has no activity field, so this is the only reference available for removing its
   * listener.
   */
  public View backBtnView;

  public RecallHDActivity_ViewBinding(RecallHDActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecallHDActivity_ViewBinding(final RecallHDActivity target, View source) {
    this.target = target;

    target.recy_viewList = Utils.findRequiredViewAsType(source, R.id.recy_viewList, "field 'recy_viewList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sendDTBtn, "field 'iv_sendDTBtn' and method 'OnclickEven'");
    target.iv_sendDTBtn = Utils.castView(view, R.id.iv_sendDTBtn, "field 'iv_sendDTBtn'", ImageView.class);
    sendDTBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecallHDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.recy_viewList = null;
    target.mRefreshLayout = null;
    target.stateLayout = null;
    target.iv_sendDTBtn = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // click handlers.
    sendDTBtnView.setOnClickListener(null);
    sendDTBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
