/*
 * Binds views and clicks for ImageSetingActivity. The constructor finds each view by id under the
 * given root and stores five typed views into the activity's fields. It attaches a
 * DebouncingOnClickListener that forwards to OnclickEven on each of the seven clickable ids. It
 * keeps its own references to those clickable views so that unbind can detach the listeners and
 * drop every reference, which it allows only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;

public class ImageSetingActivity_ViewBinding implements Unbinder {
  public ImageSetingActivity target;

  /**
   * These are held only so that unbind can clear each listener. et_Name and CheckXYBtn take no
   * clicks, so they have no entry here.
   */
  public View rlBoyBtnView;
  public View rlGirlBtnView;
  public View imageHeardView;
  public View rlBackView;
  public View tvWanchengBtnView;
  public View tvYonghuBTnView;
  public View tvYinsiBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public ImageSetingActivity_ViewBinding(ImageSetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageSetingActivity_ViewBinding(final ImageSetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception if the id is absent from the layout, and the
    // description string names the field and method in its message. A renamed id therefore fails
    // at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_boyBtn, "field 'rl_boyBtn' and method 'OnclickEven'");
    target.rl_boyBtn = Utils.castView(view, R.id.rl_boyBtn, "field 'rl_boyBtn'", RelativeLayout.class);
    rlBoyBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click is
    // re-enabled on the main thread, so rapid taps reach OnclickEven only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_girlBtn, "field 'rl_girlBtn' and method 'OnclickEven'");
    target.rl_girlBtn = Utils.castView(view, R.id.rl_girlBtn, "field 'rl_girlBtn'", RelativeLayout.class);
    rlGirlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_heard, "field 'image_heard' and method 'OnclickEven'");
    target.image_heard = Utils.castView(view, R.id.image_heard, "field 'image_heard'", SimpleDraweeView.class);
    imageHeardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    // These two views are bound as fields only, with no click handling.
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", EditText.class);
    target.CheckXYBtn = Utils.findRequiredViewAsType(source, R.id.CheckXYBtn, "field 'CheckXYBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wanchengBtn, "method 'OnclickEven'");
    tvWanchengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuBTn, "method 'OnclickEven'");
    tvYonghuBTnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsiBtn, "method 'OnclickEven'");
    tvYinsiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching the views again.
    ImageSetingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rl_boyBtn = null;
    target.rl_girlBtn = null;
    target.image_heard = null;
    target.et_Name = null;
    target.CheckXYBtn = null;

    // Removing the listeners releases the anonymous instances, each of which holds the activity as
    // target.
    rlBoyBtnView.setOnClickListener(null);
    rlBoyBtnView = null;
    rlGirlBtnView.setOnClickListener(null);
    rlGirlBtnView = null;
    imageHeardView.setOnClickListener(null);
    imageHeardView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvWanchengBtnView.setOnClickListener(null);
    tvWanchengBtnView = null;
    tvYonghuBTnView.setOnClickListener(null);
    tvYonghuBTnView = null;
    tvYinsiBtnView.setOnClickListener(null);
    tvYinsiBtnView = null;
  }
}
