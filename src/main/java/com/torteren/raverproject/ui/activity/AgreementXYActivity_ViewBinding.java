/*
 * Connects AgreementXYActivity's tv_text and tv_title fields to the views under a root view.
 * unbind clears them and throws if it is called a second time.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class AgreementXYActivity_ViewBinding implements Unbinder {
  public AgreementXYActivity target;

  public AgreementXYActivity_ViewBinding(AgreementXYActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementXYActivity_ViewBinding(AgreementXYActivity target, View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementXYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_title = null;
  }
}
