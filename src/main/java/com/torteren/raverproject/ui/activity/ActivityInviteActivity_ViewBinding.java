/*
 * Wires an invite screen's layout into ActivityInviteActivity. The constructor finds each required
 * view by id, casts it to the field's declared type and assigns it. For four views it also
 * installs a click listener that forwards to the activity's single OnEvenView handler. A missing
 * id or a view of the wrong type throws IllegalStateException naming the field, so layout and
 * fields must stay in step. unbind reverses all of this and throws if called a second time.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.SelectableRoundedImageView;
import com.torteren.raverproject.view.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class ActivityInviteActivity_ViewBinding implements Unbinder {
  public ActivityInviteActivity target;

  /**
   * These four view fields keep the clicked views only so unbind can detach their listeners. Two
   * of them are also assigned to the target; rl_back and iv_yaoqingBtn are click-only.
   */
  public View view7f090280;

  public View view7f090302;

  public View view7f090252;

  public View view7f0903ce;

  public ActivityInviteActivity_ViewBinding(ActivityInviteActivity target) {
    // Uses the window's decor view as the lookup root, so it must be called after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityInviteActivity_ViewBinding(final ActivityInviteActivity target, View source) {
    this.target = target;

    View view;
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
    target.recy_viewImage = Utils.findRequiredViewAsType(source, R.id.recy_viewImage, "field 'recy_viewImage'", RecyclerView.class);
    target.recy_viewyaoqing = Utils.findRequiredViewAsType(source, R.id.recy_viewyaoqing, "field 'recy_viewyaoqing'", RecyclerView.class);
    target.rou_guanFLM = Utils.findRequiredViewAsType(source, R.id.rou_guanFLM, "field 'rou_guanFLM'", SelectableRoundedImageView.class);
    target.tv_huodongTitle = Utils.findRequiredViewAsType(source, R.id.tv_huodongTitle, "field 'tv_huodongTitle'", TextView.class);
    target.tv_AddressText = Utils.findRequiredViewAsType(source, R.id.tv_AddressText, "field 'tv_AddressText'", TextView.class);
    target.tv_yaoqing1 = Utils.findRequiredViewAsType(source, R.id.tv_yaoqing1, "field 'tv_yaoqing1'", TextView.class);
    target.ll_yaoqingtwo = Utils.findRequiredViewAsType(source, R.id.ll_yaoqingtwo, "field 'll_yaoqingtwo'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports both uses of
    // the id; castView then checks it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_yaoqingBTn, "field 'll_yaoqingBTn' and method 'OnEvenView'");
    target.ll_yaoqingBTn = Utils.castView(view, R.id.ll_yaoqingBTn, "field 'll_yaoqingBTn'", LinearLayout.class);
    view7f090302 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls OnEvenView once. The clicked view is passed along so one
    // handler can serve all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    target.recyInviteView = Utils.findRequiredViewAsType(source, R.id.recyInviteView, "field 'recyInviteView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cpddUserhead, "field 'iv_cpddUserhead' and method 'OnEvenView'");
    target.iv_cpddUserhead = Utils.castView(view, R.id.iv_cpddUserhead, "field 'iv_cpddUserhead'", RoundImageView.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    target.tv_cpddUserName = Utils.findRequiredViewAsType(source, R.id.tv_cpddUserName, "field 'tv_cpddUserName'", TextView.class);
    target.ll_ActivityType = Utils.findRequiredViewAsType(source, R.id.ll_ActivityType, "field 'll_ActivityType'", LinearLayout.class);
    target.tv_ActivityBQ = Utils.findRequiredViewAsType(source, R.id.tv_ActivityBQ, "field 'tv_ActivityBQ'", TextView.class);
    // Click-only binding: the view is kept only in this binding's field, with no matching field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnEvenView'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yaoqingBtn, "method 'OnEvenView'");
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityInviteActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.stateLayout = null;
    target.scrollView = null;
    target.person_xbnaer = null;
    target.recy_viewImage = null;
    target.recy_viewyaoqing = null;
    target.rou_guanFLM = null;
    target.tv_huodongTitle = null;
    target.tv_AddressText = null;
    target.tv_yaoqing1 = null;
    target.ll_yaoqingtwo = null;
    target.ll_yaoqingBTn = null;
    target.recyInviteView = null;
    target.iv_cpddUserhead = null;
    target.tv_cpddUserName = null;
    target.ll_ActivityType = null;
    target.tv_ActivityBQ = null;

    // Each listener closure captures target, so clearing them stops the views from referencing the
    // activity through the binding.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
  }
}
