/*
 * Binds LoginActivity's views. The constructor looks up the phone field, the agreement checkbox
 * and four clickable views in the given root, and routes every click to OnclickEven through
 * debouncing listeners. unbind undoes all of this. The activity's fields are written directly, so
 * they must stay accessible from this package.
 */
package com.torteren.raverproject.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View loginBtnView;
    public View otherLoginView;
    public View yonghuView;
    public View yinsiView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.CheckXYBtn = Utils.findRequiredViewAsType(source, R.id.CheckXYBtn, "field 'CheckXYBtn'", CheckBox.class);

        // The description string appears in the exception message if the view is missing.
        loginBtnView = Utils.findRequiredView(source, R.id.Rl_loginBtn, "method 'OnclickEven'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a double tap reaches OnclickEven once.
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnclickEven(clickedView);
            }
        });
        otherLoginView = Utils.findRequiredView(source, R.id.tv_otherLogin, "method 'OnclickEven'");
        otherLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnclickEven(clickedView);
            }
        });

        yonghuView = Utils.findRequiredView(source, R.id.tv_yonghuBTn, "method 'OnclickEven'");
        yonghuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnclickEven(clickedView);
            }
        });

        yinsiView = Utils.findRequiredView(source, R.id.tv_yinsiBtn, "method 'OnclickEven'");
        yinsiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnclickEven(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;

        // target is cleared before anything else, so a second unbind throws instead of nulling
        // again.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_phone = null;
        target.CheckXYBtn = null;

        // Listeners are removed so the views no longer hold anonymous classes that reference the
        // activity.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        otherLoginView.setOnClickListener(null);
        otherLoginView = null;
        yonghuView.setOnClickListener(null);
        yonghuView = null;
        yinsiView.setOnClickListener(null);
        yinsiView = null;
    }
}
