/*
 * Binds the publish activity's views: finds the tab RecyclerView and the pager by id into its
 * fields and sends clicks on the close button to OnclickEven; unbind clears the fields and
 * detaches that listener.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.NoScrollViewPager;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  public ReleaseDynamicActivity target;

  /**
   * Kept so unbind can remove the click listener from the close button.
   */
  public View view7f090250;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Uses the window's decor view as the root the ids are searched in.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.recy_tabView = Utils.findRequiredViewAsType(source, R.id.recy_tabView, "field 'recy_tabView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_closeBtn, "method 'OnclickEven'");
    view7f090250 = view;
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
    ReleaseDynamicActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_tabView = null;
    target.mViewPager = null;

    view7f090250.setOnClickListener(null);
    view7f090250 = null;
  }
}
