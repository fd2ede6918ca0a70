/*
 * Binds the report activity's views: finds the category RecyclerView by id and sends clicks on the
 * back view to OnclickEven; unbind clears the field and detaches that listener.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  public View view7f0903ce;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root the ids are searched in.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recy_jubao = Utils.findRequiredViewAsType(source, R.id.recy_jubao, "field 'recy_jubao'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    view7f0903ce = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling OnclickEven.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_jubao = null;

    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
  }
}
