/*
 * Looks up the required flash_view and stores it in SplashActivity.mFlashView; unbind clears that
 * field and throws if called twice.
 */
package com.torteren.raverproject.ui;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must run
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mFlashView = Utils.findRequiredView(source, R.id.flash_view, "field 'mFlashView'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashView = null;
  }
}
