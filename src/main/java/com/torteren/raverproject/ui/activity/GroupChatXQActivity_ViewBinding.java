/*
 * Connects the group chat details screen to its layout. It finds the title, group name, notice
 * text and member grid in a root view and stores them in GroupChatXQActivity. Taps on the back,
 * rename, notice and report rows all go to the activity's single OnClickEven handler, which
 * switches on the view id. unbind clears the fields and listeners and may run only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

//群聊详情
public class GroupChatXQActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  public GroupChatXQActivity target;

  /**
   * The four clickable views are kept in these fields because the activity has no fields for them,
   * and unbind needs them to detach the listeners.
   */
  public View viewRlBack;

  public View viewLlAmendGroupName;

  public View viewLlAmendGongGao;

  public View viewLlBtnTousu;

  public GroupChatXQActivity_ViewBinding(GroupChatXQActivity target) {
    // Uses the decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The debouncing listeners drop a tap that comes right after an earlier debounced
   * click, which keeps a double tap from opening a screen twice.
   */
  public GroupChatXQActivity_ViewBinding(final GroupChatXQActivity target, View source) {
    this.target = target;

    target.tv_titleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tv_titleText'", TextView.class);
    target.tv_NameText = Utils.findRequiredViewAsType(source, R.id.tv_NameText, "field 'tv_NameText'", TextView.class);
    target.tv_chatGG = Utils.findRequiredViewAsType(source, R.id.tv_chatGG, "field 'tv_chatGG'", TextView.class);
    target.recyViewImage = Utils.findRequiredViewAsType(source, R.id.recyViewImage, "field 'recyViewImage'", RecyclerView.class);
    viewRlBack = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClickEven'");
    ((View)viewRlBack).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEven(v);
      }
    });
    viewLlAmendGroupName = Utils.findRequiredView(source, R.id.ll_amendGroupName, "method 'OnClickEven'");
    ((View)viewLlAmendGroupName).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEven(v);
      }
    });
    viewLlAmendGongGao = Utils.findRequiredView(source, R.id.ll_AmendGongGao, "method 'OnClickEven'");
    ((View)viewLlAmendGongGao).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEven(v);
      }
    });
    viewLlBtnTousu = Utils.findRequiredView(source, R.id.ll_btnTousu, "method 'OnClickEven'");
    ((View)viewLlBtnTousu).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEven(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatXQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleText = null;
    target.tv_NameText = null;
    target.tv_chatGG = null;
    target.recyViewImage = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlAmendGroupName.setOnClickListener(null);
    viewLlAmendGroupName = null;
    viewLlAmendGongGao.setOnClickListener(null);
    viewLlAmendGongGao = null;
    viewLlBtnTousu.setOnClickListener(null);
    viewLlBtnTousu = null;
  }
}
