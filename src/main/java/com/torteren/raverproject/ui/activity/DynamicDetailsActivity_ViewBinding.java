/*
 * Connects a DynamicDetailsActivity to the views of its layout. The constructor looks up each
 * required view by resource id and stores it in a field of the activity. For six clickable views
 * it installs a listener that forwards to the activity's OnclickEven(View), passing the clicked
 * view, so OnclickEven must tell the buttons apart by the view it receives. The binding keeps its
 * own references to those six views so that unbind() can later detach their listeners and drop
 * every reference, both in the activity and in itself. Construct it once after the layout is in
 * place, and call unbind() at most once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * target stays non-null from construction until unbind() runs, and unbind() uses a null target to
 * reject a second call.
 */
public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  public DynamicDetailsActivity target;

  /**
   * Same view object as target.tv_send_commit, kept here so unbind() can still remove its listener
   * after the activity field has been cleared.
   */
  public View tvSendCommitView;

  /**
   * These five views have no field in the activity, so the binding's own fields are the only
   * references kept for unbind().
   */
  public View rlBackView;

  public View llLikeBtnView;

  public View llPinglunBtnView;

  public View llGoGerenHomeBtnView;

  public View llGoActivityBtnView;

  /**
   * Binds against the window's decor view, so each lookup searches the whole window hierarchy; the
   * activity must already have set its content view, or the required lookups fail.
   */
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException quoting the given field or method
   * description when the id is absent, so a layout missing any of these ids fails here instead of
   * leaving a null field.
   */
  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view; each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.recyc_image_view = Utils.findRequiredViewAsType(source, R.id.recyc_image_view, "field 'recyc_image_view'", RecyclerView.class);
    target.ll_image_layout = Utils.findRequiredViewAsType(source, R.id.ll_image_layout, "field 'll_image_layout'", LinearLayout.class);
    target.recy_ViewHead = Utils.findRequiredViewAsType(source, R.id.recy_ViewHead, "field 'recy_ViewHead'", RecyclerView.class);
    target.recy_gectcomm_view = Utils.findRequiredViewAsType(source, R.id.recy_gectcomm_view, "field 'recy_gectcomm_view'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_dongtaiText = Utils.findRequiredViewAsType(source, R.id.tv_dongtaiText, "field 'tv_dongtaiText'", TextView.class);
    target.tv_TimeText = Utils.findRequiredViewAsType(source, R.id.tv_TimeText, "field 'tv_TimeText'", TextView.class);
    target.tv_Nickname = Utils.findRequiredViewAsType(source, R.id.tv_Nickname, "field 'tv_Nickname'", TextView.class);
    target.heard_image = Utils.findRequiredViewAsType(source, R.id.heard_image, "field 'heard_image'", SimpleDraweeView.class);
    target.rounIMage = Utils.findRequiredViewAsType(source, R.id.rounIMage, "field 'rounIMage'", RoundImageView.class);
    target.tv_activtiText = Utils.findRequiredViewAsType(source, R.id.tv_activtiText, "field 'tv_activtiText'", TextView.class);
    target.tv_huodongbiaoq = Utils.findRequiredViewAsType(source, R.id.tv_huodongbiaoq, "field 'tv_huodongbiaoq'", TextView.class);
    target.tv_dianzanNum = Utils.findRequiredViewAsType(source, R.id.tv_dianzanNum, "field 'tv_dianzanNum'", TextView.class);
    target.tv_pinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglunNum, "field 'tv_pinglunNum'", TextView.class);
    target.iv_islikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_islikeIcon, "field 'iv_islikeIcon'", ImageView.class);
    target.edit_commit = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'edit_commit'", EditText.class);
    // Looked up once as a plain View and then cast, so the same object both fills the activity
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_commit, "field 'tv_send_commit' and method 'OnclickEven'");
    target.tv_send_commit = Utils.castView(view, R.id.tv_send_commit, "field 'tv_send_commit'", TextView.class);
    tvSendCommitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession; each accepted
    // click calls OnclickEven with the clicked view, and all six listeners share that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    target.comm_countAllNum = Utils.findRequiredViewAsType(source, R.id.comm_countAllNum, "field 'comm_countAllNum'", TextView.class);
    // Click-only binding: the view gets a listener and a binding field but no activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnclickEven'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_likeBtn, "method 'OnclickEven'");
    llLikeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglunBtn, "method 'OnclickEven'");
    llPinglunBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goGerenHomeBtn, "method 'OnclickEven'");
    llGoGerenHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goActivityBtn, "method 'OnclickEven'");
    llGoActivityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickEven(v);
      }
    });
  }

  /**
   * Clearing this.target first makes a second call throw IllegalStateException instead of touching
   * a released activity.
   */
  @Override
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields releases its view references, so any activity code that reads
    // them after this point sees null.
    target.recyc_image_view = null;
    target.ll_image_layout = null;
    target.recy_ViewHead = null;
    target.recy_gectcomm_view = null;
    target.smartrefreshlayout = null;
    target.stateLayout = null;
    target.tv_title = null;
    target.tv_dongtaiText = null;
    target.tv_TimeText = null;
    target.tv_Nickname = null;
    target.heard_image = null;
    target.rounIMage = null;
    target.tv_activtiText = null;
    target.tv_huodongbiaoq = null;
    target.tv_dianzanNum = null;
    target.tv_pinglunNum = null;
    target.iv_islikeIcon = null;
    target.edit_commit = null;
    target.tv_send_commit = null;
    target.comm_countAllNum = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, each of which captures the activity.
    tvSendCommitView.setOnClickListener(null);
    tvSendCommitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llLikeBtnView.setOnClickListener(null);
    llLikeBtnView = null;
    llPinglunBtnView.setOnClickListener(null);
    llPinglunBtnView = null;
    llGoGerenHomeBtnView.setOnClickListener(null);
    llGoGerenHomeBtnView = null;
    llGoActivityBtnView.setOnClickListener(null);
    llGoActivityBtnView = null;
  }
}
