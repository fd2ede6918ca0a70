/*
 * Connects CheckCodeActivity's fields and its Onclickeven handler to the views of its layout. The
 * constructor looks up each view by id and stores it in the activity or in a field of this class.
 * It gives each clickable view a DebouncingOnClickListener that forwards to Onclickeven. unbind
 * clears fields and listeners and may only run once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.PhoneCodeView;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  public CheckCodeActivity target;

  public View viewCodeTime;

  public View viewBack;

  public View viewYonghuBtn;

  public View viewYinsiBtn;

  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; a
    // required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_codeMessage = Utils.findRequiredViewAsType(source, R.id.tv_codeMessage, "field 'tv_codeMessage'", TextView.class);
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", PhoneCodeView.class);
    // tv_codeTime is looked up once and serves both as the activity field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_codeTime, "field 'tv_codeTime' and method 'Onclickeven'");
    target.tv_codeTime = Utils.castView(view, R.id.tv_codeTime, "field 'tv_codeTime'", TextView.class);
    // Each clickable view is kept here so unbind can remove its listener.
    viewCodeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclickeven(v);
      }
    });
    target.CheckXYBtn = Utils.findRequiredViewAsType(source, R.id.CheckXYBtn, "field 'CheckXYBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'Onclickeven'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclickeven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuBTn, "method 'Onclickeven'");
    viewYonghuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclickeven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsiBtn, "method 'Onclickeven'");
    viewYinsiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclickeven(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckCodeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_codeMessage = null;
    target.phone_code = null;
    target.tv_codeTime = null;
    target.CheckXYBtn = null;

    viewCodeTime.setOnClickListener(null);
    viewCodeTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewYonghuBtn.setOnClickListener(null);
    viewYonghuBtn = null;
    viewYinsiBtn.setOnClickListener(null);
    viewYinsiBtn = null;
  }
}
