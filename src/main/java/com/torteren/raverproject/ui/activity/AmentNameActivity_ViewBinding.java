/*
 * Connects an AmentNameActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor fills two activity fields, the et_name EditText and the tv_textNum TextView. It also
 * wires rl_back, rl_wancheng and iv_clear to OnclickEven through debouncing listeners. The
 * activity's initView attaches its TextWatcher to et_name, so this binding must run before
 * initView. unbind clears both fields and detaches the three listeners, and it may run only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class AmentNameActivity_ViewBinding implements Unbinder {
  public AmentNameActivity target;

  public View viewRlBack;

  public View viewRlWancheng;

  public View viewIvClear;

  public AmentNameActivity_ViewBinding(AmentNameActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AmentNameActivity_ViewBinding(final AmentNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Throws if tv_textNum is missing or is not a TextView; the quoted text names the field in
    // that error.
    target.tv_textNum = Utils.findRequiredViewAsType(source, R.id.tv_textNum, "field 'tv_textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wancheng, "method 'OnclickEven'");
    viewRlWancheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'OnclickEven'");
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEven(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AmentNameActivity target = this.target;
    // A second call fails here, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    // Both bound fields are cleared, so activity code that runs after unbind would find et_name
    // and tv_textNum null.
    target.tv_textNum = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlWancheng.setOnClickListener(null);
    viewRlWancheng = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
