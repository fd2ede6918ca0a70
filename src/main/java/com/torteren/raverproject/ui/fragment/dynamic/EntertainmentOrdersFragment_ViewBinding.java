/*
 * Attaches EntertainmentOrdersFragment's views and its OnclickEven handler to a root view, using
 * the same sixteen ids and five click targets as AnOptionCardFragment_ViewBinding. The constructor
 * resolves each id from source, checks its widget type and writes it into the fragment. Each click
 * target gets a listener that calls target.OnclickEven with the clicked view. The click targets
 * are held here as well. unbind first nulls the fragment's fields, then detaches and drops these
 * listeners; a second call throws.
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

public class EntertainmentOrdersFragment_ViewBinding implements Unbinder {
  public EntertainmentOrdersFragment target;

  /**
   * The same view as target.tv_fabuBtn, kept separately because unbind clears the fragment's copy
   * before it detaches the listener.
   */
  public View fabuBtnView;

  /**
   * Click-only views with no fragment field referring to them; these are the handles unbind uses.
   */
  public View fangfaBtnView;

  public View dizhiBtnView;

  public View leixingBtnView;

  public View yaoqingBtnView;

  /**
   * source is searched for every id. target receives the views and is captured by every listener,
   * so it stays reachable from those views until unbind.
   */
  public EntertainmentOrdersFragment_ViewBinding(final EntertainmentOrdersFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its description string, if the id is absent from
    // source or the view found has another class.
    target.recy_imageView = Utils.findRequiredViewAsType(source, R.id.recy_imageView, "field 'recy_imageView'", RecyclerView.class);
    target.edit_commit = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'edit_commit'", EditText.class);
    target.tv_TextNum = Utils.findRequiredViewAsType(source, R.id.tv_TextNum, "field 'tv_TextNum'", TextView.class);
    target.recy_timeView = Utils.findRequiredViewAsType(source, R.id.recy_timeView, "field 'recy_timeView'", RecyclerView.class);
    // One lookup serves both the field and the click: the untyped view is cast for tv_fabuBtn, and
    // the same object receives the listener and is saved as fabuBtnView.
    view = Utils.findRequiredView(source, R.id.tv_fabuBtn, "field 'tv_fabuBtn' and method 'OnclickEven'");
    target.tv_fabuBtn = Utils.castView(view, R.id.tv_fabuBtn, "field 'tv_fabuBtn'", TextView.class);
    fabuBtnView = view;
    // The debouncing wrapper ignores further clicks on any debounced view until a re-enable step
    // posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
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
    // ll_yaoqingBtn is a field only; clicks are taken by rl_yaoqingBtn further down.
    target.ll_yaoqingBtn = Utils.findRequiredViewAsType(source, R.id.ll_yaoqingBtn, "field 'll_yaoqingBtn'", LinearLayout.class);
    target.edit_GroupName = Utils.findRequiredViewAsType(source, R.id.edit_GroupName, "field 'edit_GroupName'", EditText.class);
    // Untyped lookups: these four ids need only a click listener, not a typed field.
    view = Utils.findRequiredView(source, R.id.ll_fangfaBtn, "method 'OnclickEven'");
    fangfaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhiBtn, "method 'OnclickEven'");
    dizhiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leixingBtn, "method 'OnclickEven'");
    leixingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yaoqingBtn, "method 'OnclickEven'");
    yaoqingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EntertainmentOrdersFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding the old view hierarchy through
    // them.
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

    // Each listener holds the fragment, so removing them breaks the reference from the views back
    // to it; the local fields are then nulled too.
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
