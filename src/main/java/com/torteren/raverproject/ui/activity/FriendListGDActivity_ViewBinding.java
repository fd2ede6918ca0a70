/*
 * Looks up the friend list screen's side index bar, overlay text, right-hand button, list and
 * search box in a root view and stores them in FriendListGDActivity's fields. It also sends taps
 * on the right-hand button to the activity's rl_right method. The constructor does all the binding
 * at once, and unbind undoes it; after that the binding cannot be used again.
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

//朋友列表
public class FriendListGDActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, which marks the binding as cleared.
   */
  public FriendListGDActivity target;

  public View viewRlRight;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public FriendListGDActivity_ViewBinding(FriendListGDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendListGDActivity_ViewBinding(final FriendListGDActivity target, View source) {
    this.target = target;

    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    target.cp_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cp_overlay'", TextView.class);
    // Kept in its own field, not only cast into the activity, so unbind can still remove the click
    // listener after the activity's fields are nulled.
    viewRlRight = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'rl_right'");
    target.rl_right = Utils.castView(viewRlRight, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    ((View)viewRlRight).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_right();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
  }

  @Override
  public void unbind() {
    FriendListGDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.cp_overlay = null;
    target.rl_right = null;
    target.mRecyclerView = null;
    target.et_sousuo = null;

    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
  }
}
