/*
 * Connects PersonageOtherActivity's layout views to its fields, and sends clicks on the chat,
 * follow, more and close views to its single OnclickEven handler, which tells them apart by view
 * id. All lookups happen in the constructor against one root view, so a missing id or a wrong view
 * type fails during construction. The four stored views exist so that unbind can remove their
 * listeners. unbind also nulls every bound field, so the activity no longer holds the views.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class PersonageOtherActivity_ViewBinding implements Unbinder {
  public PersonageOtherActivity target;

  /**
   * These four fields hold the clickable views only for unbind. Three of them also sit in activity
   * fields, but the close view is held nowhere else.
   */
  public View chatBtnView;

  public View isguanzhuBtnView;

  public View moreBtnView;

  public View closeBtnView;

  /**
   * The search starts from the window's decor view, so the activity's content view must already be
   * set or the first required lookup fails.
   */
  public PersonageOtherActivity_ViewBinding(PersonageOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is cast to its declared type, for example tvName to TextView. If the layout changes
   * a view to another class, construction throws here instead of failing later.
   */
  public PersonageOtherActivity_ViewBinding(final PersonageOtherActivity target, View source) {
    this.target = target;

    target.recy_viewImage = Utils.findRequiredViewAsType(source, R.id.recy_viewImage, "field 'recy_viewImage'", RecyclerView.class);
    target.image_heard = Utils.findRequiredViewAsType(source, R.id.image_heard, "field 'image_heard'", SimpleDraweeView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.recy_viewDT = Utils.findRequiredViewAsType(source, R.id.recy_viewDT, "field 'recy_viewDT'", RecyclerView.class);
    target.rl_topBanner = Utils.findRequiredViewAsType(source, R.id.rl_topBanner, "field 'rl_topBanner'", RelativeLayout.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, and the description names both uses
    // so that a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.ll_chatBtn, "field 'll_chatBtn' and method 'OnclickEven'");
    target.ll_chatBtn = Utils.castView(view, R.id.ll_chatBtn, "field 'll_chatBtn'", LinearLayout.class);
    chatBtnView = view;
    // The debouncing listener filters rapid repeat clicks, then forwards the clicked view so that
    // OnclickEven can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isguanzhuBtn, "field 'll_isguanzhuBtn' and method 'OnclickEven'");
    target.ll_isguanzhuBtn = Utils.castView(view, R.id.ll_isguanzhuBtn, "field 'll_isguanzhuBtn'", LinearLayout.class);
    isguanzhuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    target.tv_guanzhuText = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuText, "field 'tv_guanzhuText'", TextView.class);
    target.iv_isguanIcon = Utils.findRequiredViewAsType(source, R.id.iv_isguanIcon, "field 'iv_isguanIcon'", ImageView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_moreBtn, "field 'iv_moreBtn' and method 'OnclickEven'");
    target.iv_moreBtn = Utils.castView(view, R.id.iv_moreBtn, "field 'iv_moreBtn'", ImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
    // The close view is bound only for its click, so no activity field is set and closeBtnView is
    // its sole reference.
    view = Utils.findRequiredView(source, R.id.iv_closeBtn, "method 'OnclickEven'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEven(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonageOtherActivity target = this.target;
    // Nulling target first makes any later unbind throw at this check, so the cleanup runs only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_viewImage = null;
    target.image_heard = null;
    target.smartrefreshlayout = null;
    target.scrollView = null;
    target.person_xbnaer = null;
    target.tvName = null;
    target.recy_viewDT = null;
    target.rl_topBanner = null;
    target.tv_userid = null;
    target.tv_address = null;
    target.tv_age = null;
    target.ll_chatBtn = null;
    target.ll_isguanzhuBtn = null;
    target.tv_guanzhuText = null;
    target.iv_isguanIcon = null;
    target.stateLayout = null;
    target.iv_moreBtn = null;

    // Listeners are removed through the stored views, not the activity fields, because those
    // fields were just nulled and the close view never had one.
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    isguanzhuBtnView.setOnClickListener(null);
    isguanzhuBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
