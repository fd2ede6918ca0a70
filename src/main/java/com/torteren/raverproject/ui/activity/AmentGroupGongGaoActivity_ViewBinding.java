/*
 * Connects an AmentGroupGongGaoActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds et_name and the rl_back, rl_wancheng and iv_clear views under the source view.
 * It writes the EditText into the activity and sends each click to OnclickEven through a
 * debouncing listener, so rapid repeat taps are dropped. unbind later clears the activity field
 * and detaches these listeners, and it may be called only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class AmentGroupGongGaoActivity_ViewBinding implements Unbinder {
  public AmentGroupGongGaoActivity target;

  public View viewRlBack;

  public View viewRlWancheng;

  public View viewIvClear;

  public AmentGroupGongGaoActivity_ViewBinding(AmentGroupGongGaoActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AmentGroupGongGaoActivity_ViewBinding(final AmentGroupGongGaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_name is missing or is not an EditText, naming the field in the message.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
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
    AmentGroupGongGaoActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlWancheng.setOnClickListener(null);
    viewRlWancheng = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
