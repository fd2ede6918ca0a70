/*
 * Wires the views of the fragment's layout into its fields and routes taps on five of them to the
 * fragment's OnclickEven handler, then undoes both in unbind. The constructor looks up each id in
 * the source view, casts it and assigns it to the matching target field. The five clickable views
 * are also kept in this object so unbind can later detach their listeners. The constructor runs
 * once before unbind, and unbind may run only once.
 */
package com.torteren.raverproject.ui.fragment.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class EntertainmentTWOOrdersFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  public EntertainmentTWOOrdersFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other four view fields below
   * do the same for their buttons.
   */
  public View fabuBtnView;
  public View fangfaBtnView;
  public View dizhiBtnView;
  public View leixingBtnView;
  public View yaoqingBtnView;

  public EntertainmentTWOOrdersFragment_ViewBinding(EntertainmentTWOOrdersFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these views stops binding rather than leaving a null
    // field.
    target.recy_imageView = Utils.findRequiredViewAsType(source, R.id.recy_imageView, "field 'recy_imageView'", RecyclerView.class);
    target.edit_commit = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'edit_commit'", EditText.class);
    target.tv_TextNum = Utils.findRequiredViewAsType(source, R.id.tv_TextNum, "field 'tv_TextNum'", TextView.class);
    target.recy_timeView = Utils.findRequiredViewAsType(source, R.id.recy_timeView, "field 'recy_timeView'", RecyclerView.class);
    // This view is both stored in a field and made clickable, so it is first looked up untyped,
    // then cast for the field, and the untyped reference receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_fabuBtn, "field 'tv_fabuBtn' and method 'OnclickEven'");
    target.tv_fabuBtn = Utils.castView(view, R.id.tv_fabuBtn, "field 'tv_fabuBtn'", TextView.class);
    fabuBtnView = view;
    // The listener captures the constructor parameter, not this.target, so it keeps calling into
    // the fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    target.iv_guangfanIcon = Utils.findRequiredViewAsType(source, R.id.iv_guangfanIcon, "field 'iv_guangfanIcon'", ImageView.class);
    target.tv_guangfangText = Utils.findRequiredViewAsType(source, R.id.tv_guangfangText, "field 'tv_guangfangText'", TextView.class);
    target.iv_addressIcon = Utils.findRequiredViewAsType(source, R.id.iv_addressIcon, "field 'iv_addressIcon'", ImageView.class);
    target.tv_addressText = Utils.findRequiredViewAsType(source, R.id.tv_addressText, "field 'tv_addressText'", TextView.class);
    target.iv_leixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_leixinIcon, "field 'iv_leixinIcon'", ImageView.class);
    target.tv_leixingText = Utils.findRequiredViewAsType(source, R.id.tv_leixingText, "field 'tv_leixingText'", TextView.class);
    target.iv_yaoqingIcon = Utils.findRequiredViewAsType(source, R.id.iv_yaoqingIcon, "field 'iv_yaoqingIcon'", ImageView.class);
    target.tv_yaoqingText = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingText, "field 'tv_yaoqingText'", TextView.class);
    target.recyClerHead = Utils.findRequiredViewAsType(source, R.id.recyClerHead, "field 'recyClerHead'", RecyclerView.class);
    target.ll_yaoqingBtn = Utils.findRequiredViewAsType(source, R.id.ll_yaoqingBtn, "field 'll_yaoqingBtn'", LinearLayout.class);
    target.edit_GroupName = Utils.findRequiredViewAsType(source, R.id.edit_GroupName, "field 'edit_GroupName'", EditText.class);
    // The remaining four buttons have no fragment field and only forward clicks; all five pass the
    // clicked view v into the same OnclickEven.
    view = Utils.findRequiredView(source, R.id.ll_fangfaBtn, "method 'OnclickEven'");
    fangfaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhiBtn, "method 'OnclickEven'");
    dizhiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leixingBtn, "method 'OnclickEven'");
    leixingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    // This is rl_yaoqingBtn, a different id from the ll_yaoqingBtn bound to a field above; only
    // this one receives clicks.
    view = Utils.findRequiredView(source, R.id.rl_yaoqingBtn, "method 'OnclickEven'");
    yaoqingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method keep using the
    // fragment, while a repeated call hits the null check and throws.
    EntertainmentTWOOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the detached view tree.
    target.recy_imageView = null;
    target.edit_commit = null;
    target.tv_TextNum = null;
    target.recy_timeView = null;
    target.tv_fabuBtn = null;
    target.iv_guangfanIcon = null;
    target.tv_guangfangText = null;
    target.iv_addressIcon = null;
    target.tv_addressText = null;
    target.iv_leixinIcon = null;
    target.tv_leixingText = null;
    target.iv_yaoqingIcon = null;
    target.tv_yaoqingText = null;
    target.recyClerHead = null;
    target.ll_yaoqingBtn = null;
    target.edit_GroupName = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; the view is nulled afterwards so this binding holds none of them.
    fabuBtnView.setOnClickListener(null);
    fabuBtnView = null;
    fangfaBtnView.setOnClickListener(null);
    fangfaBtnView = null;
    dizhiBtnView.setOnClickListener(null);
    dizhiBtnView = null;
    leixingBtnView.setOnClickListener(null);
    leixingBtnView = null;
    yaoqingBtnView.setOnClickListener(null);
    yaoqingBtnView = null;
  }
}
