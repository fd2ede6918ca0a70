/*
 * Binds PartyEditActivity's views from one root view onto its fields, and routes clicks on the
 * send and back views to the activity's OnclickEven handler. The constructor must run after the
 * activity's layout is set, because every lookup is required and throws if its id is absent.
 * unbind then clears the fields and listeners, and it may be called only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torteren.raverproject.R;

public class PartyEditActivity_ViewBinding implements Unbinder {
  public PartyEditActivity target;

  public View sendDTBtnView;

  /**
   * The back view has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  public View rlBackBtnView;

  /**
   * The window's decor view is the search root, so every id in the activity's content view is
   * reachable from it.
   */
  public PartyEditActivity_ViewBinding(PartyEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyEditActivity_ViewBinding(final PartyEditActivity target, View source) {
    this.target = target;

    target.recyClerView = Utils.findRequiredViewAsType(source, R.id.recyClerView, "field 'recyClerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapViewNew, "field 'mapView'", MapView.class);
    target.tv_titleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tv_titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_sendDTBtn, "field 'bt_sendDTBtn' and method 'OnclickEven'");
    target.bt_sendDTBtn = Utils.castView(view, R.id.bt_sendDTBtn, "field 'bt_sendDTBtn'", Button.class);
    sendDTBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_backBtn, "method 'OnclickEven'");
    rlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PartyEditActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyClerView = null;
    target.mapView = null;
    target.tv_titleText = null;
    target.bt_sendDTBtn = null;

    sendDTBtnView.setOnClickListener(null);
    sendDTBtnView = null;
    rlBackBtnView.setOnClickListener(null);
    rlBackBtnView = null;
  }
}
