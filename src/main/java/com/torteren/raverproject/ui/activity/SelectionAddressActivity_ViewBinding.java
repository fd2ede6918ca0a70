/*
 * Connects SelectionAddressActivity's views and click handlers to a view hierarchy and removes
 * them again. The constructor looks up each required view by id and stores it in the activity's
 * public fields. It gives position_btn, rl_back, iv_clearBtn and tv_quedingBtn a
 * DebouncingOnClickListener that calls position_btn() or Onclickeven(). It keeps the four
 * clickable views itself so unbind can remove their listeners before clearing the activity's
 * fields.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torteren.raverproject.R;

public class SelectionAddressActivity_ViewBinding implements Unbinder {
  public SelectionAddressActivity target;

  public View positionBtnView;

  public View rlBackView;

  public View ivClearBtnView;

  public View tvQuedingBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public SelectionAddressActivity_ViewBinding(SelectionAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectionAddressActivity_ViewBinding(final SelectionAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has another type.
    target.tv_textAddress = Utils.findRequiredViewAsType(source, R.id.tv_textAddress, "field 'tv_textAddress'", TextView.class);
    target.recy_addressView = Utils.findRequiredViewAsType(source, R.id.recy_addressView, "field 'recy_addressView'", RecyclerView.class);
    target.center_image = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'center_image'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // position_btn is both a field and a click target, so its view is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.position_btn, "field 'position_btn' and method 'position_btn'");
    target.position_btn = Utils.castView(view, R.id.position_btn, "field 'position_btn'", ImageView.class);
    positionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.position_btn();
      }
    });
    target.et_shouruSearch = Utils.findRequiredViewAsType(source, R.id.et_shouruSearch, "field 'et_shouruSearch'", EditText.class);
    // rl_back, iv_clearBtn and tv_quedingBtn share Onclickeven, which tells them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'Onclickeven'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclickeven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearBtn, "method 'Onclickeven'");
    ivClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclickeven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quedingBtn, "method 'Onclickeven'");
    tvQuedingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclickeven(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectionAddressActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_textAddress = null;
    target.recy_addressView = null;
    target.center_image = null;
    target.mapView = null;
    target.position_btn = null;
    target.et_shouruSearch = null;

    // Listeners are removed so the held views no longer call back into the activity.
    positionBtnView.setOnClickListener(null);
    positionBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivClearBtnView.setOnClickListener(null);
    ivClearBtnView = null;
    tvQuedingBtnView.setOnClickListener(null);
    tvQuedingBtnView = null;
  }
}
