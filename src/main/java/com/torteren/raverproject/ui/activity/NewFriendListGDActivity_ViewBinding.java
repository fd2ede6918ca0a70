/*
 * Binds NewFriendListGDActivity's index bar, overlay, confirm button, list and search field, and
 * clears them again. The two-argument constructor does required, type-checked lookups from the
 * given root and routes confirm-button clicks to the activity's rl_right method. unbind nulls the
 * fields, detaches the click listener, and throws if called twice.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.SideIndexBar;

public class NewFriendListGDActivity_ViewBinding implements Unbinder {
  public NewFriendListGDActivity target;

  public View rlRightView;

  public NewFriendListGDActivity_ViewBinding(NewFriendListGDActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendListGDActivity_ViewBinding(final NewFriendListGDActivity target, View source) {
    this.target = target;

    View view;
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    target.cp_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cp_overlay'", TextView.class);
    // A single lookup serves both the field and the click method. castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'rl_right'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    rlRightView = view;
    // Debounced, so a double tap does not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_right();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
  }

  @Override
  public void unbind() {
    NewFriendListGDActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.cp_overlay = null;
    target.rl_right = null;
    target.mRecyclerView = null;
    target.et_sousuo = null;

    // Removes the listener so it no longer keeps the activity reachable.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
