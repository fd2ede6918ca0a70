/*
 * Binds the participant screen's views for ButterKnife: the constructor looks up each view by id,
 * assigns it to the activity's fields, and attaches a debounced click on rl_right that calls the
 * activity's rl_right(). unbind clears those fields and the click listener, and a second call
 * throws.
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

public class CPDDActivityParticipantActivity_ViewBinding implements Unbinder {
  public CPDDActivityParticipantActivity target;

  /**
   * Holds the rl_right view so unbind can detach its click listener after the activity's field is
   * cleared.
   */
  public View view7f0903e5;

  public CPDDActivityParticipantActivity_ViewBinding(CPDDActivityParticipantActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CPDDActivityParticipantActivity_ViewBinding(final CPDDActivityParticipantActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is missing or has the
    // wrong type.
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    target.cp_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cp_overlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'rl_right'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    view7f0903e5 = view;
    // The debouncing listener ignores clicks that come too soon after one it has just handled, so
    // fast taps send one removal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_right();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_rightTezt = Utils.findRequiredViewAsType(source, R.id.tv_rightTezt, "field 'tv_rightTezt'", TextView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
  }

  @Override
  public void unbind() {
    CPDDActivityParticipantActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.cp_overlay = null;
    target.rl_right = null;
    target.mRecyclerView = null;
    target.tv_rightTezt = null;
    target.et_sousuo = null;

    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
  }
}
