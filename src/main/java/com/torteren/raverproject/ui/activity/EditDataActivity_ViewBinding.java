/*
 * Connects an EditDataActivity to its layout. The constructor finds each required view by id and
 * assigns it to the matching activity field. It gives twenty views a click listener that calls the
 * activity's OnclickEven(View). Twelve of these, the image_fm slots and the iv_remove views, are
 * also stored in the activity; the other eight are click-only. For every clickable view the
 * binding keeps a field of its own, and unbind() uses it to detach the listener after clearing the
 * activity's fields. Construct once after the content view exists, and call unbind() at most once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.RoundImageView;

/**
 * target is non-null from construction until unbind(), which treats a null target as a sign it has
 * already run.
 */
public class EditDataActivity_ViewBinding implements Unbinder {
  public EditDataActivity target;

  /**
   * image_fm_1 to image_fm_6 and iv_remove1 to iv_remove6 share names with activity fields but are
   * plain View references to the same objects. They are kept here so unbind() can still detach the
   * listeners after the activity fields are nulled.
   */
  public View image_fm_1;

  public View image_fm_2;

  public View image_fm_3;

  public View image_fm_4;

  public View image_fm_5;

  public View image_fm_6;

  public View iv_remove1;

  public View iv_remove2;

  public View iv_remove3;

  public View iv_remove4;

  public View iv_remove5;

  public View iv_remove6;

  /**
   * The remaining eight views are click-only, so these fields are the only references the binding
   * or the activity keeps to them.
   */
  public View rlBackView;

  public View llFengmianBtnView;

  public View llNameView;

  public View llAmendSexView;

  public View llAgeAmendBtnView;

  public View llFeedbackBtnView;

  public View tvExitBtnView;

  public View llZhuxiaoBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and each findRequired call throws IllegalStateException
   * quoting its description on a missing id, so the first absent id stops binding and is the one
   * reported.
   */
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view; every value is copied into its own field
    // before the next lookup replaces it.
    View view;
    // Display-only views: they are bound to activity fields and get no listener.
    target.iv_fengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'iv_fengmian'", RoundImageView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_sexText = Utils.findRequiredViewAsType(source, R.id.tv_sexText, "field 'tv_sexText'", TextView.class);
    target.tv_ageText = Utils.findRequiredViewAsType(source, R.id.tv_ageText, "field 'tv_ageText'", TextView.class);
    // Found as a View, then cast to RoundImageView; castView throws IllegalStateException naming
    // the field if the view under that id has another type, so all six slots must be that type in
    // the layout.
    view = Utils.findRequiredView(source, R.id.image_fm_1, "field 'image_fm_1' and method 'OnclickEven'");
    target.image_fm_1 = Utils.castView(view, R.id.image_fm_1, "field 'image_fm_1'", RoundImageView.class);
    image_fm_1 = view;
    // All twenty listeners forward to the same OnclickEven, which must branch on the view it
    // receives; for example, a tap on the third slot arrives with a view whose getId() equals
    // R.id.image_fm_3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_2, "field 'image_fm_2' and method 'OnclickEven'");
    target.image_fm_2 = Utils.castView(view, R.id.image_fm_2, "field 'image_fm_2'", RoundImageView.class);
    image_fm_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_3, "field 'image_fm_3' and method 'OnclickEven'");
    target.image_fm_3 = Utils.castView(view, R.id.image_fm_3, "field 'image_fm_3'", RoundImageView.class);
    image_fm_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_4, "field 'image_fm_4' and method 'OnclickEven'");
    target.image_fm_4 = Utils.castView(view, R.id.image_fm_4, "field 'image_fm_4'", RoundImageView.class);
    image_fm_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_5, "field 'image_fm_5' and method 'OnclickEven'");
    target.image_fm_5 = Utils.castView(view, R.id.image_fm_5, "field 'image_fm_5'", RoundImageView.class);
    image_fm_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_6, "field 'image_fm_6' and method 'OnclickEven'");
    target.image_fm_6 = Utils.castView(view, R.id.image_fm_6, "field 'image_fm_6'", RoundImageView.class);
    image_fm_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    // The remove views follow the slot pattern but are cast to ImageView: each one is found, cast,
    // stored both in the activity and here, and then wired to OnclickEven.
    view = Utils.findRequiredView(source, R.id.iv_remove1, "field 'iv_remove1' and method 'OnclickEven'");
    target.iv_remove1 = Utils.castView(view, R.id.iv_remove1, "field 'iv_remove1'", ImageView.class);
    iv_remove1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove2, "field 'iv_remove2' and method 'OnclickEven'");
    target.iv_remove2 = Utils.castView(view, R.id.iv_remove2, "field 'iv_remove2'", ImageView.class);
    iv_remove2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove3, "field 'iv_remove3' and method 'OnclickEven'");
    target.iv_remove3 = Utils.castView(view, R.id.iv_remove3, "field 'iv_remove3'", ImageView.class);
    iv_remove3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove4, "field 'iv_remove4' and method 'OnclickEven'");
    target.iv_remove4 = Utils.castView(view, R.id.iv_remove4, "field 'iv_remove4'", ImageView.class);
    iv_remove4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove5, "field 'iv_remove5' and method 'OnclickEven'");
    target.iv_remove5 = Utils.castView(view, R.id.iv_remove5, "field 'iv_remove5'", ImageView.class);
    iv_remove5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove6, "field 'iv_remove6' and method 'OnclickEven'");
    target.iv_remove6 = Utils.castView(view, R.id.iv_remove6, "field 'iv_remove6'", ImageView.class);
    iv_remove6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    // More display-only fields between the two clickable groups; their position only decides which
    // missing id is reported first.
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.tv_phoneText = Utils.findRequiredViewAsType(source, R.id.tv_phoneText, "field 'tv_phoneText'", TextView.class);
    target.tv_versionText = Utils.findRequiredViewAsType(source, R.id.tv_versionText, "field 'tv_versionText'", TextView.class);
    // From here on the views are click-only: each gets a binding field and a listener but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fengmianBtn, "method 'OnclickEven'");
    llFengmianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Name, "method 'OnclickEven'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amendSex, "method 'OnclickEven'");
    llAmendSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ageAmendBtn, "method 'OnclickEven'");
    llAgeAmendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedbackBtn, "method 'OnclickEven'");
    llFeedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    // tv_exitBtn is bound the same way as the row views above, so its handling also rests entirely
    // on OnclickEven's branch for that id.
    view = Utils.findRequiredView(source, R.id.tv_exitBtn, "method 'OnclickEven'");
    tvExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuxiaoBtn, "method 'OnclickEven'");
    llZhuxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
  }

  /**
   * Nulling this.target before the cleanup makes a repeated call fail fast with
   * IllegalStateException rather than clearing fields twice.
   */
  @Override
  public void unbind() {
    EditDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's view references; activity code that runs after unbind() and reads
    // these fields gets null.
    target.iv_fengmian = null;
    target.tv_nicheng = null;
    target.tv_sexText = null;
    target.tv_ageText = null;
    target.image_fm_1 = null;
    target.image_fm_2 = null;
    target.image_fm_3 = null;
    target.image_fm_4 = null;
    target.image_fm_5 = null;
    target.image_fm_6 = null;
    target.iv_remove1 = null;
    target.iv_remove2 = null;
    target.iv_remove3 = null;
    target.iv_remove4 = null;
    target.iv_remove5 = null;
    target.iv_remove6 = null;
    target.tv_userid = null;
    target.tv_phoneText = null;
    target.tv_versionText = null;

    // Each listener is removed before its reference is dropped. Nulling the field first would
    // leave the view unreachable here while still holding a listener that captures the activity.
    image_fm_1.setOnClickListener(null);
    image_fm_1 = null;
    image_fm_2.setOnClickListener(null);
    image_fm_2 = null;
    image_fm_3.setOnClickListener(null);
    image_fm_3 = null;
    image_fm_4.setOnClickListener(null);
    image_fm_4 = null;
    image_fm_5.setOnClickListener(null);
    image_fm_5 = null;
    image_fm_6.setOnClickListener(null);
    image_fm_6 = null;
    iv_remove1.setOnClickListener(null);
    iv_remove1 = null;
    iv_remove2.setOnClickListener(null);
    iv_remove2 = null;
    iv_remove3.setOnClickListener(null);
    iv_remove3 = null;
    iv_remove4.setOnClickListener(null);
    iv_remove4 = null;
    iv_remove5.setOnClickListener(null);
    iv_remove5 = null;
    iv_remove6.setOnClickListener(null);
    iv_remove6 = null;
    // After these eight click-only views are cleared, neither the binding nor the activity refers
    // to them.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llFengmianBtnView.setOnClickListener(null);
    llFengmianBtnView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llAmendSexView.setOnClickListener(null);
    llAmendSexView = null;
    llAgeAmendBtnView.setOnClickListener(null);
    llAgeAmendBtnView = null;
    llFeedbackBtnView.setOnClickListener(null);
    llFeedbackBtnView = null;
    tvExitBtnView.setOnClickListener(null);
    tvExitBtnView = null;
    llZhuxiaoBtnView.setOnClickListener(null);
    llZhuxiaoBtnView = null;
  }
}
