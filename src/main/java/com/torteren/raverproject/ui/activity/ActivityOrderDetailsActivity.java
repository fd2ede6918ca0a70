/*
 * Shows one user-created activity: an image banner with a thumbnail strip, the creator, tag, time,
 * a map marker, participant avatars and, when the activity has an official id above 0, a list of
 * sibling official activities that can be switched to in place. initView wires three RecyclerView
 * adapters to list fields, then sends the join-state and details requests. The details callback
 * fills the header, banner, thumbnails and map and in turn requests the official list, while the
 * participant list is requested alongside. Join and exit go to the server first and, on a "200"
 * code, toggle the same three views as the join-state check and join or leave the Tencent IM
 * group. Friend picks for invites and shares come back through onActivityResult with request code
 * 10004, which either calls the invite endpoint or sends a Gson-serialized SendActivityMessage to
 * each friend directly.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.TXKit.chat.ChatActivity;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActivityCanYuRenBean;
import com.torteren.raverproject.entity.ActivityDetailsBean;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.GuanFangDDListBean;
import com.torteren.raverproject.utils.BitmapUtils;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.view.Round15ImageView;
import com.torteren.raverproject.view.Round25ImageView;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.SelectableRoundedImageView;
import com.torteren.raverproject.view.StickyScrollView;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.bean.SendActivityMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the map's info-window adapter, so the marker on aMap shows the avatar layout built in
 * getInfoWindow; the map-click listener registered in initMap has an empty handler.
 */
public class ActivityOrderDetailsActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapClickListener {
    @BindView(R.id.iv_officialLogo)
    public Round25ImageView iv_officialLogo;
    @BindView(R.id.recyView_renyuan)
    public RecyclerView recyView_renyuan;//参与的人员
    @BindView(R.id.mapView)
    public MapView mapView;
    /**
     * Top image banner; its current page is kept in step with the thumbnail strip through
     * bannerPosition, in both directions.
     */
    @BindView(R.id.person_xbnaer)
    public XBanner person_xbnaer;
    @BindView(R.id.scrollView)
    public StickyScrollView scrollView;

    @BindView(R.id.rl_exitView)
    public RelativeLayout rl_exitView;
    @BindView(R.id.rl_tuichuView)
    public RelativeLayout rl_tuichuView;

    @BindView(R.id.ll_ActivityType)
    public LinearLayout ll_ActivityType;
    @BindView(R.id.ll_guanfangView)
    public LinearLayout ll_guanfangView;
    @BindView(R.id.ll_addActivityBtn)
    public LinearLayout ll_addActivityBtn;

    @BindView(R.id.tv_ActivityBQ)
    public TextView tv_ActivityBQ;
    @BindView(R.id.tv_huodongTitle)
    public TextView tv_huodongTitle;
    @BindView(R.id.image_heard)
    public SimpleDraweeView image_heard;
    @BindView(R.id.tv_NameText)
    public TextView tv_NameText;
    @BindView(R.id.tv_weekText)
    public TextView tv_weekText;
    /**
     * Thumbnail strip under the banner, backed by bannerImageBean; the thumbnail at bannerPosition
     * is outlined.
     */
    @BindView(R.id.recy_viewImage)
    public RecyclerView recy_viewImage;
    /**
     * List of other activities under the same official id, backed by GFDDdataBeans; tapping an
     * entry reloads this screen's content in place.
     */
    @BindView(R.id.recy_activityView)
    public RecyclerView recy_activityView;
    //////////////////////////////////////////////
    public UiSettings uiSettings;
    /**
     * Stays null until the first initMap call, and that null check is what keeps the map settings
     * and the marker from being set up twice.
     */
    public AMap aMap;
    /**
     * The single marker for the activity location; created once and moved on later loads.
     */
    public Marker locationMarker; // 选择的点
    //////////////////////////////////////////////
    public BaseRVAdapter baseRVAdapter, baseRVAdapterCYR, baseRVAdapterImage;
    public List<Integer> bannerImageList = new ArrayList<>();
    /**
     * Starts as an empty bean so handlers fired before the first details response have an object;
     * each successful details response replaces it, and the popups, IM messages, info window and
     * click handlers all read the current one.
     */
    public ActivityDetailsBean.DataBean detailsdataBean = new ActivityDetailsBean.DataBean();
    /**
     * Handed to baseRVAdapter in initView, so refreshes clear and refill this same list object
     * rather than assigning a new one; the same holds for canyurenBeanList and bannerImageBean
     * with their adapters.
     */
    public List<GuanFangDDListBean.DataBean> GFDDdataBeans = new ArrayList<>();//官方活动列表
    public List<ActivityCanYuRenBean.DataBean.ListBean> canyurenBeanList = new ArrayList<>();
    public List<String> bannerImageBean = new ArrayList<>();//内页轮播
    /**
     * Friends chosen in the last request-10004 result; only entries whose getIsXuanZhong() is 1
     * are kept, and huodongyaoqing reads this list for both the id string and the message
     * recipients.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean = new ArrayList<>();//好友列表
    /**
     * activityId comes from the launching Intent and is overwritten when an official list entry is
     * tapped; the requests other than getActivityIsAdd read the field at call time. officialId is
     * the string form of the loaded details' official id.
     */
    public String activityId, officialId;//当前活动ID 官方ID
    public View inflateExit, inflateActivity;
    public PopupWindow popupWindowExit, popupWindowActivity;//退出活动窗口 分享活动窗口
    /**
     * Set only from the join-state response; the join and exit callbacks toggle the views directly
     * and leave this field as it was.
     */
    public boolean isAddAActivityd;//是否已加入活动
    /**
     * Index of the banner page shown and of the outlined thumbnail; written by thumbnail taps and
     * by the banner's page listener, and reset to 0 in setBannerUI.
     */
    public int bannerPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initData() {
        columnTitle();
        // initView sends its first requests with this value, so this has to run before initView.
        activityId = getIntent().getStringExtra("activityId");
    }


    @Override
    public void initView() {
        //内页轮播
        recy_viewImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        baseRVAdapterImage = new BaseRVAdapter<String>(this, bannerImageBean) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.gere_itemiamge_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                Round15ImageView image_image = holder.getView(R.id.image_image);
                // Thumbnails load with corner radius 10 from the same URL list the banner shows.
                HelperGlide.loadRound(ActivityOrderDetailsActivity.this, bannerImageBean.get(position), image_image, 10);
                RelativeLayout rl_imageBg = holder.getView(R.id.rl_imageBg);
                // Only the cell whose position equals bannerPosition gets the outline; every other
                // cell clears its background because a recycled cell may still carry it.
                if (bannerPosition == position) {
                    rl_imageBg.setBackground(getResources().getDrawable(R.drawable.whitetouming_line_2_bg));
                } else {
                    rl_imageBg.setBackground(null);
                }
                // A tap only records the index and moves the banner; the outline is redrawn when
                // this adapter is notified, which happens in the banner's onPageSelected listener
                // set in setBannerUI.
                rl_imageBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerPosition = position;
                        person_xbnaer.setBannerCurrentItem(position);
                    }
                });
            }
        };
        recy_viewImage.setAdapter(baseRVAdapterImage);
        /////////////////////////////
        recyView_renyuan.setLayoutManager(new GridLayoutManager(this, 7));//参与人员
        baseRVAdapterCYR = new BaseRVAdapter<ActivityCanYuRenBean.DataBean.ListBean>(this, canyurenBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_detail_item_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView image_heardItem = holder.getView(R.id.image_heardItem);
                if (canyurenBeanList != null) {
                    if (canyurenBeanList.get(position).getHeadImg() != null) {
                        HelperGlide.loadHead(ActivityOrderDetailsActivity.this, "" + canyurenBeanList.get(position).getHeadImg(), image_heardItem);
                    }
                }
                // Pairs with the 7-column grid set on recyView_renyuan. Once there are 7 or more
                // participants, the cell at the last index shows a blurred placeholder with the
                // total count instead of that person's avatar. With 10 participants the grid has
                // rows of 7 and 3, and the cell at index 9 shows "10". The blur is decoded and
                // computed again every time that cell is bound.
                // A rebound cell that once was the last one drops its count.
                holder.getTextView(R.id.tv_textNum).setText("");
                if (canyurenBeanList.size() >= 7) {////大于7人以上进行更改最后的
                    if (position == canyurenBeanList.size() - 1) {
                        Bitmap blurred = BitmapUtils.doBlur(BitmapFactory.decodeResource(getResources(), R.drawable.activity_image_item2), 40, false);
                        HelperGlide.loadHead(ActivityOrderDetailsActivity.this, blurred, image_heardItem);
                        TextView tv_textNum = holder.getTextView(R.id.tv_textNum);
                        tv_textNum.setText("" + canyurenBeanList.size());
                    }
                }
                image_heardItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the creator's id with the logged-in user's id parsed from
                        // userDataBean; the extra named isAddAActivityd sent to the participant
                        // screen carries this creator check, not the join state held in the field
                        // of the same name. Request code 10005 routes the result to
                        // onActivityResult, which reloads the participants.
                        if (detailsdataBean.getUserId() == Integer.parseInt(userDataBean.getUserid())) {//判断是否是自己发起的
                            startActivityForResult(new Intent(ActivityOrderDetailsActivity.this, ActivityParticipantActivity.class).putExtra("activityId", activityId).putExtra("isAddAActivityd", true), 10005);
                        } else {
                            startActivityForResult(new Intent(ActivityOrderDetailsActivity.this, ActivityParticipantActivity.class).putExtra("activityId", activityId).putExtra("isAddAActivityd", false), 10005);
                        }
                    }
                });
            }
        };
        recyView_renyuan.setAdapter(baseRVAdapterCYR);
        ///////////////////////////////////////////////////////活动版块列表
        recy_activityView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));//官方活动列表
        baseRVAdapter = new BaseRVAdapter<GuanFangDDListBean.DataBean>(this, GFDDdataBeans) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_item_list_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                RoundImageView iv_imageItem = holder.getView(R.id.iv_imageItem);
                iv_imageItem.setRectAdius(14);
                TextView tv_TitleText = holder.getTextView(R.id.tv_TitleText);
                TextView tv_textBiaoH = holder.getTextView(R.id.tv_textBiaoH);
                tv_TitleText.setText(GFDDdataBeans.get(position).getTitle());
                tv_textBiaoH.setText(GFDDdataBeans.get(position).getNumberNo());
                // Each entry shows only the first image of its own image list, with corner 14 to
                // match setRectAdius(14) above.
                HelperGlide.loadRound(ActivityOrderDetailsActivity.this, GFDDdataBeans.get(position).getImgList().get(0), iv_imageItem, 14);

                View ll_ItemBtn = holder.getView(R.id.ll_ItemBtn);
                ll_ItemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching to another official activity: activityId is replaced first
                        // because both requests below depend on it, then the join state and
                        // details are fetched again and the page scrolls back to the top so the
                        // new header is visible.
                        activityId = "" + GFDDdataBeans.get(position).getId();
                        getActivityIsAdd("" + activityId);//判断活动状态
                        getActivityXQ();//获取活动详情
                        scrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        };
        recy_activityView.setAdapter(baseRVAdapter);

        // The two requests run concurrently and their responses may arrive in either order; each
        // callback updates only its own views.
        getActivityIsAdd(activityId);//判断活动状态
        getActivityXQ();//获取活动详情
    }


    @OnClick({R.id.rl_back, R.id.btn_exitActivity, R.id.rl_YaoqingBtn, R.id.ll_activityHYBtn, R.id.tv_shareBtn, R.id.ll_qunChatBtn,
            R.id.ll_paiduiBtn, R.id.ll_addActivityBtn, R.id.rl_jubaoBtn, R.id.image_heard})
    public void OnEvenView(View view) {
        // One handler for all the bound click targets; the view id picks the action.
        switch (view.getId()) {
            case R.id.rl_back://关闭页面
                finish();
                break;
            case R.id.btn_exitActivity://退出活动
                exitShow();
                break;
            case R.id.rl_jubaoBtn://点击举报
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.ll_activityHYBtn://点击活动好友邀请
                startActivity(new Intent(this, RecallHDActivity.class).putExtra("activityId", activityId));
                break;
            case R.id.rl_YaoqingBtn://点击好友邀请
                // Opened without the shareActivity extra, so its result goes down the invite
                // branch of onActivityResult, not the share branch.
                startActivityForResult(new Intent(this, NewFriendListGDActivity.class), 10004);
                break;
            case R.id.tv_shareBtn://点击屏幕分享
                ShowInviteActivityDialog();
                break;
            case R.id.ll_qunChatBtn://点击群聊
                // Opens the activity's group chat: the group id and event type name from the
                // loaded details become the chat id and title, so it depends on a details response
                // having arrived.
                ChatInfo chat = new ChatInfo();
                chat.setType(2);
                chat.setId("" + detailsdataBean.getGroupId());
                chat.setChatName("" + detailsdataBean.getEventTypeName());
                Intent chatInten = new Intent(this, ChatActivity.class);
                chatInten.putExtra("chatInfo", chat);
                chatInten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chatInten);
                break;
            case R.id.ll_paiduiBtn://点击官方跳转
                // The party edit screen receives the event type name, official id and current
                // activity id as extras.
                startActivity(new Intent(this, PartyEditActivity.class).putExtra("eventTypeName", detailsdataBean.getEventTypeName()).putExtra("officialId", officialId).putExtra("activityId", activityId));
                break;
            case R.id.ll_addActivityBtn://加入活动
                // The server join comes first; the IM group join happens only after a 200
                // response.
                getAddActivity();
                break;


            case R.id.image_heard://个人详情页面
                if (detailsdataBean != null) {
                    startActivity(new Intent(this, PersonageOtherActivity.class).putExtra("userId", "" + detailsdataBean.getUserId()));
                }
                break;

        }
    }

    /**
     * 退出和删除活动的的弹窗
     */
    private void exitShow() {
        // A fresh layout and popup are built on every call and stored in the fields;
        // getExitActivity uses popupWindowExit to close whichever popup is showing when the exit
        // succeeds.
        inflateExit = View.inflate(this, R.layout.exit_activity_layout, null);
        popupWindowExit = new PopupWindow(inflateExit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets a touch outside the content or the back key close
        // the popup.
        popupWindowExit.setFocusable(true);
        popupWindowExit.setOutsideTouchable(true);//点击外围可消失
        // With clipping disabled the full-screen popup may extend past the screen edges.
        popupWindowExit.setClippingEnabled(false);
        popupWindowExit.setAnimationStyle(R.style.anim_popup_centerbar);

        columnTitle();
        // Window alpha is set to 1 both before showing and on dismiss, so the page behind the
        // popup is left undimmed.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

        popupWindowExit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // The exit button does not close the popup itself; it stays up until the server answers
        // 200.
        inflateExit.findViewById(R.id.tv_exitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getExitActivity();
            }
        });
        inflateExit.findViewById(R.id.tv_cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowExit.dismiss();
            }
        });
        // Anchored at the top of the root layout with zero offsets; combined with MATCH_PARENT it
        // covers the whole window.
        popupWindowExit.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.TOP, 0, 0);
        //参数:
        //panrent:PopupWindow的父控件
        // gravity:PopupWindow的对齐方式
        //x与y:相对于窗口左边的偏移量
    }


    private void ShowInviteActivityDialog() {//分享到屏幕
        // Share popup, built per call like exitShow and stored in popupWindowActivity so the
        // option handlers can dismiss it.
        inflateActivity = View.inflate(this, R.layout.share_activity_lnvite_layout, null);
        popupWindowActivity = new PopupWindow(inflateActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowActivity.setFocusable(true);
        popupWindowActivity.setOutsideTouchable(true);//点击外围可消失
        popupWindowActivity.setClippingEnabled(false);
        popupWindowActivity.setAnimationStyle(R.style.anim_popup_centerbar);

        columnTitle();
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

        popupWindowActivity.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        RoundImageView icon_logo = inflateActivity.findViewById(R.id.icon_logo);
        icon_logo.setRectAdius(24);
        HelperGlide.loadHead(this, R.mipmap.ic_launcher, icon_logo);
        SelectableRoundedImageView iv_imageBg = inflateActivity.findViewById(R.id.iv_imageBg);
        iv_imageBg.setCornerRadiiDP(24, 24, 0, 0);
        final ImageView iv_ShareBg = inflateActivity.findViewById(R.id.iv_ShareBg);
        // Both image loads need at least one image; with an empty list the card keeps its layout
        // defaults.
        if (detailsdataBean.getImgList().size() > 0) {
            HelperGlide.loadImg(ActivityOrderDetailsActivity.this, detailsdataBean.getImgList().get(0), iv_imageBg);
            // The first image is loaded a second time as a 159 by 159 bitmap so it can be blurred
            // with the same arguments (40, false) as the participant placeholder and used as the
            // card's backdrop.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(detailsdataBean.getImgList().get(0));
            requestBuilder.into(new SimpleTarget<Bitmap>(159, 159) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    getResources();
                    Bitmap blurred = BitmapUtils.doBlur(resource, 40, false);
                    iv_ShareBg.setImageBitmap(blurred);
                }
            });

        }
        //textContent
        TextView tv_textContent = inflateActivity.findViewById(R.id.tv_textContent);
        tv_textContent.setText(detailsdataBean.getTitle());
        //image_heard
        SimpleDraweeView sdv_headd = inflateActivity.findViewById(R.id.image_heard);
        HelperGlide.loadHead(this, detailsdataBean.getHeadImg(), sdv_headd);
        // Friend sharing reuses the friend picker with request 10004 but adds shareActivity, which
        // onActivityResult checks on the returned Intent to choose the share branch.
        inflateActivity.findViewById(R.id.ll_haoyoubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ActivityOrderDetailsActivity.this, NewFriendListGDActivity.class).putExtra("shareActivity", "Yes"), 10004);
                popupWindowActivity.dismiss();
            }
        });
        // This option only closes the popup.
        inflateActivity.findViewById(R.id.ll_weixinBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowActivity.dismiss();
            }
        });
        inflateActivity.findViewById(R.id.tv_cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowActivity.dismiss();
            }
        });
        popupWindowActivity.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.TOP, 0, 0);

    }

    ////////////////////////////////////////////////////////////////////活动退出
    private void getExitActivity() {
        // Leaves the activity on the server, then mirrors the result locally. Parameters are the
        // activity id and the logged-in user id; the loading indicator shown here is hidden in
        // both callbacks.
        HttpParams params = new HttpParams();
        params.put("id", "" + activityId);
        params.put("userId", "" + userDataBean.getUserid());
        System.out.println("==退出活动=" + params.toString());
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_infoOut).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            // Only codes 200 and 500 are handled; 500 shows the server's msg,
                            // while any other code or a JSON parse error leaves the screen
                            // unchanged.
                            if (code.equals("200")) {

                                if (popupWindowExit != null) {
                                    popupWindowExit.dismiss();
                                }
                                // The not-joined state, as in getActivityIsAdd: exit row hidden,
                                // join button and nickname shown.
                                rl_tuichuView.setVisibility(View.GONE);
                                ll_addActivityBtn.setVisibility(View.VISIBLE);
                                tv_NameText.setVisibility(View.VISIBLE);
                                // The IM group is left only after the server confirms; the IM
                                // callbacks are empty, so an IM failure does not undo the
                                // server-side exit.
                                V2TIMManager.getInstance().quitGroup(""+detailsdataBean.getGroupId(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });

                                // The participant grid is refetched so it reflects the exit.
                                CanYuRenMingDan();//参与列表


                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////活动加入
    private void getAddActivity() {
        // Joins on the server with the same id and userId parameters as getExitActivity.
        HttpParams params = new HttpParams();
        params.put("id", "" + activityId);
        params.put("userId", "" + userDataBean.getUserid());
        System.out.println("===" + params.toString());
        showLoading();
       EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_infoJoin).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            if (code.equals("200")) {
                                // The joined state, matching getActivityIsAdd: exit row shown,
                                // join button and nickname hidden.
                                rl_tuichuView.setVisibility(View.VISIBLE);
                                ll_addActivityBtn.setVisibility(View.GONE);
                                tv_NameText.setVisibility(View.GONE);
                                ToastUtil.toastLongMessage("加入成功");
                                // After the server join, the user joins the activity's IM group
                                // and posts a greeting built from their nickname to it.
                                V2TIMManager.getInstance().joinGroup(detailsdataBean.getGroupId(), "", new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        V2TIMManager.getInstance().sendGroupTextMessage("我是"+userDataBean.getNick(), ""+detailsdataBean.getGroupId(), 3, new V2TIMValueCallback<V2TIMMessage>() {
                                            @Override
                                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                            }
                                            @Override
                                            public void onError(int i, String s) {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int errorCode, String desc) {
                                        // For error code 10013 the greeting is still sent, the
                                        // same as on success; other join errors send nothing.
                                        if (errorCode==10013){
                                            V2TIMManager.getInstance().sendGroupTextMessage("我是"+userDataBean.getNick(), ""+detailsdataBean.getGroupId(), 3, new V2TIMValueCallback<V2TIMMessage>() {
                                                @Override
                                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                                }
                                                @Override
                                                public void onError(int i, String s) {
                                                }
                                            });
                                        }
                                    }
                                });
                               // Runs right after starting the IM join, without waiting for it.
                               CanYuRenMingDan();//参与列表


                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////获取详情页面是否参与活动
    private void getActivityIsAdd(String activityId) {
        // The parameter shadows the field, so the list click handler passes the new id explicitly;
        // no loading indicator is shown for this check.
        HttpParams params = new HttpParams();
        params.put("id", "" + activityId);
        params.put("userId", userDataBean.getUserid());
        System.out.println("==是否加入活动=" + params.toString());
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_isJion).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            if (code.equals("200")) {
                                // The response's boolean data field decides the state; a missing
                                // or non-boolean field throws JSONException and leaves the views
                                // as they were.
                                isAddAActivityd = js.getBoolean("data");
                                if (isAddAActivityd == true) {
                                    rl_tuichuView.setVisibility(View.VISIBLE);
                                    ll_addActivityBtn.setVisibility(View.GONE);
                                    tv_NameText.setVisibility(View.GONE);
                                } else {
                                    rl_tuichuView.setVisibility(View.GONE);
                                    ll_addActivityBtn.setVisibility(View.VISIBLE);
                                    tv_NameText.setVisibility(View.VISIBLE);
                                }

                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////点好友邀请
    private void huodongyaoqing() {
        // Sends the selected friends to the invite endpoint and, on success, also messages each of
        // them the activity card.
        HttpParams params = new HttpParams();
        String userId = userDataBean.getUserid();
        params.put("userId", "" + userId);
        params.put("eventId", "" + activityId);
        // Ids are joined with commas and the trailing comma is cut. Example: friends with ids 12
        // and 40 give "12,40," and then "12,40"; with no friends the parameter is an empty string.
        String userIds = "";
        if (goodfriendBean.size() > 0) {
            for (int i = 0; i < goodfriendBean.size(); i++) {
                userIds = userIds + goodfriendBean.get(i).getUserId() + ",";
            }
            params.put("toInviteUserIds", userIds.substring(0, userIds.length() - 1));
        } else {
            params.put("toInviteUserIds", "");
        }
        String s1 = params.toString();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_cpddInvite).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            if (code.equals("200")) {
                                ToastUtil.toastLongMessage("邀请成功");
                                // The card carries code 1001, activity type 1 and the msgType
                                // marker set below; the share branch of onActivityResult builds
                                // the same fields, so a change to the card has to be made in both
                                // places.
                                SendActivityMessage message = new SendActivityMessage();
                                message.setCode(1001);
                                message.setActivityType(1);//这是活动、
                                List<String> imgList = new ArrayList<>();
                                imgList.clear();
                                // Only the first three images go into the card; with five images,
                                // indices 0 to 2 are copied.
                                for (int i = 0; i < detailsdataBean.getImgList().size(); i++) {
                                    if (i < 3) {
                                        imgList.add(detailsdataBean.getImgList().get(i));
                                    }
                                }
                                message.setActivityImg(imgList);
                                message.setActivityGroupId(activityId);
                                message.setActivityHead(detailsdataBean.getHeadImg());
                                message.setActivityTitle(detailsdataBean.getTitle());
                                message.setActivityTime(detailsdataBean.getWeekEg());
                                message.setMsgType("@@@@@***!!");
                                message.setActivityUserName(detailsdataBean.getNickName());
                                message.setActivitylabel(detailsdataBean.getEventTypeName());
                                // Serialized once and sent as the same byte payload to every
                                // friend.
                                String share = new Gson().toJson(message);
                                if (goodfriendBean.size() > 0) {
                                    for (int i = 0; i < goodfriendBean.size(); i++) {
                                        // Each friend's getNumberNo is used as the C2C receiver;
                                        // send results are ignored here.
                                        V2TIMManager.getInstance().sendC2CCustomMessage(share.getBytes(), goodfriendBean.get(i).getNumberNo(), new V2TIMValueCallback<V2TIMMessage>() {
                                            @Override
                                            public void onSuccess(V2TIMMessage v2TIMMessage) {

                                            }

                                            @Override
                                            public void onError(int i, String s) {

                                            }
                                        });
                                    }
                                }

                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////地图标记///////////////////
    private void initMap() {
        // Map settings and the marker are created only on the first call. Later calls, such as
        // after switching to another official activity, move the marker and the camera.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false); //隐藏比例尺
            uiSettings.setZoomControlsEnabled(false); //隐藏缩放按钮
            aMap.setOnMapClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setMapType(3);

            // Details with a latitude put the marker there; otherwise the latitude and longitude
            // stored in SharedPreferences are used.
            if (!TextUtils.isEmpty(detailsdataBean.getLatitude())) {
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dingwei_icon_marker)))
                        .position(new LatLng(Double.parseDouble(detailsdataBean.getLatitude()), Double.parseDouble(detailsdataBean.getLongitude()))));
            } else {
                double latitude = Double.parseDouble(SharedPreferencesUtils.getString(this,
                        "latitude", ""));
                double longitude = Double.parseDouble(SharedPreferencesUtils.getString(this,
                        "longitude", ""));
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dingwei_icon_marker)))
                        .position(new LatLng(latitude, longitude)));
            }
        }
        // The marker moves and the camera zooms to level 16 only when the details carry
        // coordinates; the fallback marker is placed without moving the camera.
        if (!TextUtils.isEmpty(detailsdataBean.getLatitude())) {
            locationMarker.setPosition(new LatLng(Double.parseDouble(detailsdataBean.getLatitude()), Double.parseDouble(detailsdataBean.getLongitude())));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(detailsdataBean.getLatitude()), Double.parseDouble(detailsdataBean.getLongitude())), 16f));
        }
        // Opening the info window calls back into getInfoWindow, which draws the creator's avatar.
        locationMarker.showInfoWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The marker argument is not read; the avatar comes from the currently loaded details.
     */
    private void showRender(Marker marker, View view) {
        ImageView iv_headView = view.findViewById(R.id.iv_headView);
        HelperGlide.loadHead(this, detailsdataBean.getHeadImg(), iv_headView);


    }


    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.address_head_info_window, null);
        showRender(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.address_head_info_window, null);
        showRender(marker, view);
        return view;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }
    ///////////////////////////////////////////////////////////////////////

    /**
     * 获取活动详情
     */
    private void getActivityXQ() {
        // Fetches the details for the current activityId and refreshes header, banner, thumbnails,
        // map and exit visibility from them; the participant list is requested at the end of this
        // method, alongside.
        HttpParams params = new HttpParams();
        params.put("id", "" + activityId);
        System.out.println("==活动详情=" + params.toString());
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_info).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            if (code.equals("200")) {
                                // The whole response is parsed again with Gson once the code check
                                // passes.
                                ActivityDetailsBean detailsBean = new Gson().fromJson(response, ActivityDetailsBean.class);
                                detailsdataBean = detailsBean.getData();
                                // Views are left alone when the screen is finishing;
                                // detailsdataBean is still replaced before this check.
                                if (!isFinishing()){
                                    officialId = "" + detailsdataBean.getOfficialId();
                                    // Only ids above 0 load the official list; with 0 or less the
                                    // list keeps whatever it held.
                                    if (detailsdataBean.getOfficialId() > 0) {
                                        GetGuanFangDingList("" + officialId);
                                    }
                                    // setBannerUI resets bannerPosition to 0 before the thumbnails
                                    // are refilled and redrawn, so the first thumbnail is outlined
                                    // after each load.
                                    setBannerUI();//设置第一排轮播图
                                    bannerImageBean.clear();
                                    bannerImageBean.addAll(detailsdataBean.getImgList());//内页轮播
                                    baseRVAdapterImage.notifyDataSetChanged();//轮播
                                    // Runs after detailsdataBean is replaced because initMap reads
                                    // the new coordinates.
                                    initMap();
                                    // The creator of the activity does not get the exit view;
                                    // everyone else does.
                                    if (detailsdataBean.getUserId() == Integer.parseInt(userDataBean.getUserid())) {//判断是否是自己发起的
                                        rl_exitView.setVisibility(View.GONE);
                                    } else {
                                        rl_exitView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Called outside the callback, so the participant request goes out immediately rather than
        // after the details arrive.
        CanYuRenMingDan();//参与列表
    }

    /**
     * 官方活动内容
     */
    private void GetGuanFangDingList(String guanfangId) {
        // Loads the activities sharing the given official id into the list under the details.
        HttpParams params = new HttpParams();
        params.put("officialId", "" + guanfangId);
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoininfoEventList).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();

                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            if (code.equals("200")) {
                                GuanFangDDListBean guanFangDDListBean = new Gson().fromJson(response, GuanFangDDListBean.class);
                                // Cleared and refilled in place, then the adapter is notified.
                                GFDDdataBeans.clear();
                                GFDDdataBeans.addAll(guanFangDDListBean.getData());
                                baseRVAdapter.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * 获取参与的人员
     */
    private void CanYuRenMingDan() {
        // Requests the participant avatars for the current activityId with an empty nickName
        // filter.
        HttpParams params = new HttpParams();
        params.put("id", "" + activityId);
        params.put("nickName", "");
       EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_headImgList).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.getString("code");
                            if (code.equals("200")) {
                                ActivityCanYuRenBean canYuRenBean = new Gson().fromJson(response, ActivityCanYuRenBean.class);
                                // Replaced in place, which also moves the count cell in onBind to
                                // the new last index.
                                canyurenBeanList.clear();
                                canyurenBeanList.addAll(canYuRenBean.getData().getList());
                                baseRVAdapterCYR.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(js.getString("msg"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 设置轮播图及活动信息
     */
    private void setBannerUI() {//设置轮播图
        // Each details load starts the thumbnail outline at the first image.
        bannerPosition = 0;
        HelperGlide.loadHead(this, detailsdataBean.getHeadImg(), image_heard);//主图
        if (!TextUtils.isEmpty(detailsdataBean.getEventTypeName())) {
            tv_ActivityBQ.setText(detailsdataBean.getEventTypeName());//活动
            ll_ActivityType.setVisibility(View.VISIBLE);
        } else {
            ll_ActivityType.setVisibility(View.GONE);
        }

        tv_NameText.setText(detailsdataBean.getNickName());
        tv_huodongTitle.setText("" + detailsdataBean.getTitle());//标题
        tv_weekText.setText(detailsdataBean.getWeekEg());//时间
        // The banner's data is the raw image URL list; loadBanner below reads the URL again from
        // detailsdataBean by position.
        person_xbnaer.setData(detailsdataBean.getImgList(), null);

        if (!TextUtils.isEmpty(detailsdataBean.getOfficialLogo())) {
            ll_guanfangView.setVisibility(View.VISIBLE);
            HelperGlide.loadRound(this, detailsdataBean.getOfficialLogo(), iv_officialLogo, 25);
        } else {
            ll_guanfangView.setVisibility(View.GONE);
        }

        // Images are centre-cropped and fall back to image_error when loading fails.
        person_xbnaer.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(ActivityOrderDetailsActivity.this).load(detailsdataBean.getImgList().get(position)).error(R.mipmap.image_error)
                        .apply(new RequestOptions().centerCrop());
                requestBuilder.into((ImageView) view);//设置背景
            }

        });
        // Keeps the thumbnail strip following swipes: each selected page becomes bannerPosition
        // and the strip redraws its outline.
        person_xbnaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
                baseRVAdapterImage.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clips the banner's content to its view outline.
        person_xbnaer.setClipToOutline(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10004:
                // Result holds the picker's whole list; only entries with getIsXuanZhong() equal
                // to 1 are kept as the selection.
                List<GoodFriendListBean.DataBean.ListBean> beanList = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                goodfriendBean.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean listBean = beanList.get(i);
                    if (beanList.get(i).getIsXuanZhong() == 1) {
                        goodfriendBean.add(listBean);
                    }
                }
                // Nothing is sent when no friend was selected.
                if (goodfriendBean.size() > 0) {//转发还是邀请?

                    // A non-empty shareActivity extra in the returned Intent selects the share
                    // branch, which sends the card to each friend directly; without it the
                    // selection goes to huodongyaoqing as an invite.
                    if (!TextUtils.isEmpty(data.getStringExtra("shareActivity"))) {
                        SendActivityMessage message = new SendActivityMessage();
                        message.setCode(1001);
                        message.setActivityType(1);//这是活动、
                        List<String> imgList = new ArrayList<>();
                        imgList.clear();
                        for (int i = 0; i < detailsdataBean.getImgList().size(); i++) {
                            if (i < 3) {
                                imgList.add(detailsdataBean.getImgList().get(i));
                            }
                        }
                        message.setActivityImg(imgList);
                        message.setActivityGroupId(activityId);
                        message.setActivityHead(detailsdataBean.getHeadImg());
                        message.setActivityTitle(detailsdataBean.getTitle());
                        message.setActivityTime(detailsdataBean.getWeekEg());
                        message.setMsgType("@@@@@***!!");
                        message.setActivityUserName(detailsdataBean.getNickName());
                        message.setActivitylabel(detailsdataBean.getEventTypeName());
                        String share = new Gson().toJson(message);
                        if (goodfriendBean.size() > 0) {
                            for (int i = 0; i < goodfriendBean.size(); i++) {
                                V2TIMManager.getInstance().sendC2CCustomMessage(share.getBytes(), goodfriendBean.get(i).getNumberNo(), new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        // One toast per successful send, so sharing with three
                                        // friends can show it three times.
                                        ToastUtil.toastLongMessage("分享成功");
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                    }
                                });
                            }
                        }

                    } else {
                        // Invite path: the server is called first and the card is sent only on
                        // success.
                        huodongyaoqing();
                    }
                }
                goodfriendBean.size();
                break;
            case 10005://参加活动列表
                // The participant list is reloaded only when the participant screen returned a
                // non-empty Result.
                if (!TextUtils.isEmpty(data.getStringExtra("Result"))) {
                    CanYuRenMingDan();
                }
                break;
            default:
                break;
        }
    }

}
