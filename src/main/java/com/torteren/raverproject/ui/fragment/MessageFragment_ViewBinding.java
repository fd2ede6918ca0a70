/*
 * Binds MessageFragment's tab strip and pager from the given root view, failing when either id is
 * missing or has the wrong type. There are no click handlers, so unbind only clears the two fields
 * and throws on a second call.
 */
package com.torteren.raverproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.NoScrollViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recy_tabView = Utils.findRequiredViewAsType(source, R.id.recy_tabView, "field 'recy_tabView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_tabView = null;
    target.mViewPager = null;
  }
}
