/*
 * Binds SelectiveTypeActivity's recy_TypeView field to the RecyclerView with that id and clears it
 * on unbind. The one-argument constructor searches the window's decor view, and the lookup fails
 * when the view is missing or has another type.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class SelectiveTypeActivity_ViewBinding implements Unbinder {
  public SelectiveTypeActivity target;

  public SelectiveTypeActivity_ViewBinding(SelectiveTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectiveTypeActivity_ViewBinding(SelectiveTypeActivity target, View source) {
    this.target = target;

    target.recy_TypeView = Utils.findRequiredViewAsType(source, R.id.recy_TypeView, "field 'recy_TypeView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectiveTypeActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_TypeView = null;
  }
}
