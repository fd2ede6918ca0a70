/*
 * Connects an AmentGroupChatNameActivity to its layout through ButterKnife's Unbinder contract.
 * The constructor finds the et_name EditText and three click views by resource id under the given
 * source view. It stores the EditText in the activity's field and sends each click to the
 * activity's OnclickEven through a DebouncingOnClickListener, which filters rapid repeat clicks.
 * The click views are kept so that unbind can detach their listeners; unbind may run only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class AmentGroupChatNameActivity_ViewBinding implements Unbinder {
  public AmentGroupChatNameActivity target;

  public View viewRlBack;

  public View viewRlWancheng;

  public View viewIvClear;

  public AmentGroupChatNameActivity_ViewBinding(AmentGroupChatNameActivity target) {
    // The window's decor view is the search root, so every id in the window's content can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AmentGroupChatNameActivity_ViewBinding(final AmentGroupChatNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the quoted text names the field
    // in that error.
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
    AmentGroupChatNameActivity target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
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
