/*
 * Binds SubmitReportActivity's annotated fields and its click handler to the inflated views, in
 * the form ButterKnife generates. The constructor finds each id under the source view, casts it
 * into the matching public field of the activity, and attaches a DebouncingOnClickListener that
 * forwards to OnclickEven. It keeps its own reference to every clicked view so that unbind can
 * detach the listeners. unbind can succeed once, and a second call throws.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.Round15ImageView;

public class SubmitReportActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public SubmitReportActivity target;

  /**
   * The eight click-view fields hold the views that received listeners, including rl_back and
   * tv_fabuBtn, which have no field in the activity; unbind needs them to detach those listeners.
   */
  public View imageFm1ClickView;

  public View imageFm2ClickView;

  public View imageFm3ClickView;

  public View ivRemove1ClickView;

  public View ivRemove2ClickView;

  public View ivRemove3ClickView;

  public View rlBackClickView;

  public View tvFabuBtnClickView;

  public SubmitReportActivity_ViewBinding(SubmitReportActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitReportActivity_ViewBinding(final SubmitReportActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type, and the description
    // string names the field in that error.
    target.et_shuruContent = Utils.findRequiredViewAsType(source, R.id.et_shuruContent, "field 'et_shuruContent'", EditText.class);
    target.tv_textNum = Utils.findRequiredViewAsType(source, R.id.tv_textNum, "field 'tv_textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_fm_1, "field 'image_fm_1' and method 'OnclickEven'");
    target.image_fm_1 = Utils.castView(view, R.id.image_fm_1, "field 'image_fm_1'", Round15ImageView.class);
    imageFm1ClickView = view;
    // The debouncing listener ignores further clicks on any such listener until the main thread
    // re-enables them, so a fast double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_2, "field 'image_fm_2' and method 'OnclickEven'");
    target.image_fm_2 = Utils.castView(view, R.id.image_fm_2, "field 'image_fm_2'", Round15ImageView.class);
    imageFm2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_fm_3, "field 'image_fm_3' and method 'OnclickEven'");
    target.image_fm_3 = Utils.castView(view, R.id.image_fm_3, "field 'image_fm_3'", Round15ImageView.class);
    imageFm3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove1, "field 'iv_remove1' and method 'OnclickEven'");
    target.iv_remove1 = Utils.castView(view, R.id.iv_remove1, "field 'iv_remove1'", ImageView.class);
    ivRemove1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove2, "field 'iv_remove2' and method 'OnclickEven'");
    target.iv_remove2 = Utils.castView(view, R.id.iv_remove2, "field 'iv_remove2'", ImageView.class);
    ivRemove2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove3, "field 'iv_remove3' and method 'OnclickEven'");
    target.iv_remove3 = Utils.castView(view, R.id.iv_remove3, "field 'iv_remove3'", ImageView.class);
    ivRemove3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    target.tv_jubaoName = Utils.findRequiredViewAsType(source, R.id.tv_jubaoName, "field 'tv_jubaoName'", TextView.class);
    // rl_back and tv_fabuBtn are looked up only to attach the click handler, since the activity
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabuBtn, "method 'OnclickEven'");
    tvFabuBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first; listener removal then uses this object's own
    // view references, so it does not depend on those fields.
    target.et_shuruContent = null;
    target.tv_textNum = null;
    target.image_fm_1 = null;
    target.image_fm_2 = null;
    target.image_fm_3 = null;
    target.iv_remove1 = null;
    target.iv_remove2 = null;
    target.iv_remove3 = null;
    target.tv_jubaoName = null;

    imageFm1ClickView.setOnClickListener(null);
    imageFm1ClickView = null;
    imageFm2ClickView.setOnClickListener(null);
    imageFm2ClickView = null;
    imageFm3ClickView.setOnClickListener(null);
    imageFm3ClickView = null;
    ivRemove1ClickView.setOnClickListener(null);
    ivRemove1ClickView = null;
    ivRemove2ClickView.setOnClickListener(null);
    ivRemove2ClickView = null;
    ivRemove3ClickView.setOnClickListener(null);
    ivRemove3ClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvFabuBtnClickView.setOnClickListener(null);
    tvFabuBtnClickView = null;
  }
}
