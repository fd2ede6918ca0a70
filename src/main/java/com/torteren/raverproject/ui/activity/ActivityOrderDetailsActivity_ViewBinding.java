/*
 * Binds ActivityOrderDetailsActivity to its layout. Seventeen view fields are looked up by id and
 * cast to their declared types, and ten views get click listeners that all forward to the
 * activity's OnEvenView. Two of the clicked views, image_heard and ll_addActivityBtn, are also
 * stored on the activity; the other eight are held only here. Any missing id or mismatched type
 * throws IllegalStateException during construction, and unbind undoes every assignment and
 * listener in one pass, throwing if repeated.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.torteren.raverproject.view.Round25ImageView;
import com.torteren.raverproject.view.StickyScrollView;
import com.stx.xhb.xbanner.XBanner;

public class ActivityOrderDetailsActivity_ViewBinding implements Unbinder {
  public ActivityOrderDetailsActivity target;

  /**
   * Ten view fields, one per clicked view, kept so unbind can call setOnClickListener(null) on
   * each.
   */
  public View view7f0902c2;

  public View view7f0903ce;

  public View view7f090510;

  public View view7f0903df;

  public View view7f0902ed;

  public View view7f0903cc;

  public View view7f09021e;

  public View view7f0902c1;

  public View view7f0900d4;

  public View view7f0902f1;

  public ActivityOrderDetailsActivity_ViewBinding(ActivityOrderDetailsActivity target) {
    // Looks views up from the window's decor view, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderDetailsActivity_ViewBinding(final ActivityOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each plain view is located and type-checked in one call; a missing or wrong-typed view fails
    // with a message naming the field.
    target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
    target.recy_viewImage = Utils.findRequiredViewAsType(source, R.id.recy_viewImage, "field 'recy_viewImage'", RecyclerView.class);
    // image_heard is both a field and a click target: a missing view reports both uses, and
    // castView checks it is a SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.image_heard, "field 'image_heard' and method 'OnEvenView'");
    target.image_heard = Utils.castView(view, R.id.image_heard, "field 'image_heard'", SimpleDraweeView.class);
    view7f09021e = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches OnEvenView once with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    target.recyView_renyuan = Utils.findRequiredViewAsType(source, R.id.recyView_renyuan, "field 'recyView_renyuan'", RecyclerView.class);
    target.recy_activityView = Utils.findRequiredViewAsType(source, R.id.recy_activityView, "field 'recy_activityView'", RecyclerView.class);
    target.rl_tuichuView = Utils.findRequiredViewAsType(source, R.id.rl_tuichuView, "field 'rl_tuichuView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_addActivityBtn, "field 'll_addActivityBtn' and method 'OnEvenView'");
    target.ll_addActivityBtn = Utils.castView(view, R.id.ll_addActivityBtn, "field 'll_addActivityBtn'", LinearLayout.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    target.tv_NameText = Utils.findRequiredViewAsType(source, R.id.tv_NameText, "field 'tv_NameText'", TextView.class);
    target.tv_huodongTitle = Utils.findRequiredViewAsType(source, R.id.tv_huodongTitle, "field 'tv_huodongTitle'", TextView.class);
    target.tv_weekText = Utils.findRequiredViewAsType(source, R.id.tv_weekText, "field 'tv_weekText'", TextView.class);
    // Field and id names differ here: the field mapView is filled from R.id.mapViewNew.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapViewNew, "field 'mapView'", MapView.class);
    target.rl_exitView = Utils.findRequiredViewAsType(source, R.id.rl_exitView, "field 'rl_exitView'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.ll_ActivityType = Utils.findRequiredViewAsType(source, R.id.ll_ActivityType, "field 'll_ActivityType'", LinearLayout.class);
    target.tv_ActivityBQ = Utils.findRequiredViewAsType(source, R.id.tv_ActivityBQ, "field 'tv_ActivityBQ'", TextView.class);
    target.iv_officialLogo = Utils.findRequiredViewAsType(source, R.id.iv_officialLogo, "field 'iv_officialLogo'", Round25ImageView.class);
    target.ll_guanfangView = Utils.findRequiredViewAsType(source, R.id.ll_guanfangView, "field 'll_guanfangView'", LinearLayout.class);
    // From here on the bindings are click-only. rl_back, tv_shareBtn, rl_jubaoBtn,
    // btn_exitActivity, ll_activityHYBtn, ll_paiduiBtn, rl_YaoqingBtn and ll_qunChatBtn reach the
    // activity only as OnEvenView arguments.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnEvenView'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shareBtn, "method 'OnEvenView'");
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jubaoBtn, "method 'OnEvenView'");
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exitActivity, "method 'OnEvenView'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activityHYBtn, "method 'OnEvenView'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paiduiBtn, "method 'OnEvenView'");
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_YaoqingBtn, "method 'OnEvenView'");
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
    // As with the other click-only views, a missing ll_qunChatBtn throws with a message naming
    // OnEvenView as its user.
    view = Utils.findRequiredView(source, R.id.ll_qunChatBtn, "method 'OnEvenView'");
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEvenView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityOrderDetailsActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_xbnaer = null;
    target.recy_viewImage = null;
    target.image_heard = null;
    target.recyView_renyuan = null;
    target.recy_activityView = null;
    target.rl_tuichuView = null;
    target.ll_addActivityBtn = null;
    target.tv_NameText = null;
    target.tv_huodongTitle = null;
    target.tv_weekText = null;
    target.mapView = null;
    target.rl_exitView = null;
    target.scrollView = null;
    target.ll_ActivityType = null;
    target.tv_ActivityBQ = null;
    target.iv_officialLogo = null;
    target.ll_guanfangView = null;

    // Each listener closure captures target, so it is detached from all ten views before the
    // binding drops its own view references.
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
  }
}
