/*
 * Connects a LoginOtherActivity to its layout: it looks up views by id, stores six of them in the
 * activity's fields, and routes clicks on four views to the activity's OnclickEven method. The
 * four clickable views are also held in this object's own fields, so unbind can detach their
 * listeners after it clears the activity's references. Each lookup fails when its id is missing
 * from the layout, so binding must happen after the content view is set. unbind may be called only
 * once.
 */
package com.torteren.raverproject.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class LoginOtherActivity_ViewBinding implements Unbinder {
  public LoginOtherActivity target;

  public View viewTvHQCode;

  public View viewRlBack;

  public View viewTvYonghuBtn;

  public View viewTvYinsiBtn;

  /**
   * The window's decor view is used as the search root, so the whole activity layout is searched
   * for every id below.
   */
  public LoginOtherActivity_ViewBinding(LoginOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginOtherActivity_ViewBinding(final LoginOtherActivity target, View source) {
    this.target = target;

    View view;
    // tv_HQCode is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_HQCode, "field 'tv_HQCode' and method 'OnclickEven'");
    target.tv_HQCode = Utils.castView(view, R.id.tv_HQCode, "field 'tv_HQCode'", TextView.class);
    viewTvHQCode = view;
    // The debouncing listener ignores a click that comes right behind another one, so a fast
    // double tap reaches OnclickEven only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_textttf1 = Utils.findRequiredViewAsType(source, R.id.tv_textttf1, "field 'tv_textttf1'", TextView.class);
    target.tv_textttf2 = Utils.findRequiredViewAsType(source, R.id.tv_textttf2, "field 'tv_textttf2'", TextView.class);
    target.tv_textttf3 = Utils.findRequiredViewAsType(source, R.id.tv_textttf3, "field 'tv_textttf3'", TextView.class);
    target.CheckXYBtn = Utils.findRequiredViewAsType(source, R.id.CheckXYBtn, "field 'CheckXYBtn'", CheckBox.class);
    // rl_back, tv_yonghuBTn and tv_yinsiBtn have no field in the activity; only their listeners
    // need them, so the references are held here.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuBTn, "method 'OnclickEven'");
    viewTvYonghuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsiBtn, "method 'OnclickEven'");
    viewTvYinsiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOtherActivity target = this.target;
    // Because target is cleared first, a second unbind throws here, before the view fields it
    // already set to null are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_HQCode = null;
    target.et_phone = null;
    target.tv_textttf1 = null;
    target.tv_textttf2 = null;
    target.tv_textttf3 = null;
    target.CheckXYBtn = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    viewTvHQCode.setOnClickListener(null);
    viewTvHQCode = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvYonghuBtn.setOnClickListener(null);
    viewTvYonghuBtn = null;
    viewTvYinsiBtn.setOnClickListener(null);
    viewTvYinsiBtn = null;
  }
}
