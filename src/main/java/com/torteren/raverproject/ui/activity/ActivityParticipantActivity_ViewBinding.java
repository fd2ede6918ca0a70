/*
 * Connects ActivityParticipantActivity's annotated fields to the views under a given root and
 * sends clicks on rl_right to its rl_right() method. unbind detaches that click listener and
 * clears the references, and it may be called only once.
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

public class ActivityParticipantActivity_ViewBinding implements Unbinder {
  public ActivityParticipantActivity target;

  public View rlRightView;

  public ActivityParticipantActivity_ViewBinding(ActivityParticipantActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityParticipantActivity_ViewBinding(final ActivityParticipantActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    target.cp_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cp_overlay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'rl_right'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    // The view is kept here so unbind can still remove its listener after the activity's field has
    // been cleared.
    rlRightView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling rl_right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_right();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_rightTezt = Utils.findRequiredViewAsType(source, R.id.tv_rightTezt, "field 'tv_rightTezt'", TextView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityParticipantActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.cp_overlay = null;
    target.rl_right = null;
    target.mRecyclerView = null;
    target.tv_rightTezt = null;
    target.et_sousuo = null;

    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
