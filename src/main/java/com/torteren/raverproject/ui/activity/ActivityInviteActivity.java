/*
 * Shows one activity's details, with an image banner and a synced thumbnail strip, along with
 * three lists: the main invitation list, a grid of participants and a popup list of people the
 * viewer can invite. initData reads the activity id from the launching intent. initView builds the
 * adapters and starts the details, invitation-list and participant requests, and every one of them
 * uses that id. The details response fills detailsdataBean, which the share popup, the invite
 * popup and the list rows later read for owner id, title, images and names. The share popup sends
 * a custom IM message to friends picked in another screen (request 10004), and the participant
 * screen can trigger a grid reload (request 10005). The two paged lists keep separate page
 * counters, pageno for the main list and pageNum for the popup list.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActivityDetailsBean;
import com.torteren.raverproject.entity.CPDDYaiYaoQBean;
import com.torteren.raverproject.entity.CPDDYaoQingLIstBean;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.InviteListNewDataBean;
import com.torteren.raverproject.utils.BitmapUtils;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.Round15ImageView;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.SelectableRoundedImageView;
import com.torteren.raverproject.view.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.api.NetworkManage;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.bean.SendActivityMessage;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one activity's invitations; BaseActivity calls initData, initView and getLayoutId,
 * and the result of child screens comes back through onActivityResult.
 */
public class ActivityInviteActivity extends BaseActivity {

    @BindView(R.id.iv_cpddUserhead)
    public RoundImageView iv_cpddUserhead;

    @BindView(R.id.tv_cpddUserName)
    public TextView tv_cpddUserName;

    @BindView(R.id.tv_huodongTitle)
    public TextView tv_huodongTitle;

    @BindView(R.id.ll_ActivityType)
    public LinearLayout ll_ActivityType;

    @BindView(R.id.tv_ActivityBQ)
    public TextView tv_ActivityBQ;

    @BindView(R.id.person_xbnaer)
    public XBanner person_xbnaer;

    @BindView(R.id.rou_guanFLM)
    public SelectableRoundedImageView rou_guanFLM;

    @BindView(R.id.scrollView)
    public StickyScrollView scrollView;

    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;

    @BindView(R.id.tv_yaoqing1)
    public TextView tv_yaoqing1;

    @BindView(R.id.ll_yaoqingtwo)
    public LinearLayout ll_yaoqingtwo;
    @BindView(R.id.ll_yaoqingBTn)
    public LinearLayout ll_yaoqingBTn;


    @BindView(R.id.recy_viewImage)
    public RecyclerView recy_viewImage;

    @BindView(R.id.recy_viewyaoqing)
    public RecyclerView recy_viewyaoqing;

    @BindView(R.id.tv_AddressText)
    public TextView tv_AddressText;

    @BindView(R.id.recyInviteView)
    public RecyclerView recyInviteView;

    /**
     * Root view of the invite popup, inflated again each time showPopSendActivity runs.
     */
    public View inflateTQ;
    /**
     * Invite popup window; it replaces the previous instance on every showPopSendActivity call,
     * and its dismiss listener restores full window alpha.
     */
    public PopupWindow popupWindowTQ;

    /**
     * Root view of the share popup, inflated again each time ShowInviteActivityDialog runs.
     */
    public View inflateActivity;
    /**
     * Share popup window, dismissed by its cancel button or after the friends button launches the
     * picker.
     */
    public PopupWindow popupWindowActivity;

    /**
     * Starts as an empty bean and is replaced by the data of a successful details response; header
     * views, row binds, popups and the share message all read their user id, title, images and
     * names from here.
     */
    public ActivityDetailsBean.DataBean detailsdataBean = new ActivityDetailsBean.DataBean();

    /**
     * Activity id taken from the intent in initData; it goes to every request in this screen, into
     * the share message, and to the participant screen.
     */
    public String activityCPDDId;
    /**
     * Page of the main invitation list; 1 makes the next response replace the list, anything
     * higher makes it append.
     */
    public int pageno = 1;

    /**
     * Index of the banner page on show; the thumbnail at this index gets the highlighted
     * background, and both the banner's page listener and a thumbnail click update it.
     */
    public int bannerPosition;
    /**
     * Image URLs backing the thumbnail strip, copied from the details image list once details
     * arrive.
     */
    public List<String> bannerImageBean = new ArrayList<>();
    public BaseRVAdapter baseRVAdapterImage;


    /**
     * Adapter for the main invitation list; it rebinds from YQlistBeanList after each page from
     * getCPDDYQList.
     */
    public BaseRVAdapter baseRVAdapterYQ;
    public List<CPDDYaoQingLIstBean.DataBean.ListBean> YQlistBeanList = new ArrayList<>();

    /**
     * Four-column participant grid adapter over dataBeanListNew, which is fully replaced on each
     * participant response.
     */
    public BaseRVAdapter baseRVAdapterInveite;
    public List<InviteListNewDataBean.DataBean> dataBeanListNew = new ArrayList<>();


    /**
     * Adapter of the invite popup list, recreated with each popup but always over the same
     * listBeanListCPDDYQ.
     */
    public BaseRVAdapter baseRVAdapterYQlist;
    /**
     * Refresh layout and empty-state view inside the invite popup; both stay null until the first
     * popup is shown, which is why the popup-list callback checks them for null.
     */
    public SmartRefreshLayout smartRefreshLayoutCP;
    public StateLayout stateLayoutYQList;
    /**
     * Page of the invite popup list, kept apart from pageno so the popup and the main list page on
     * their own.
     */
    public int pageNum = 1;
    public List<CPDDYaiYaoQBean.DataBean.ListBean> listBeanListCPDDYQ = new ArrayList<>();
    /**
     * Callback of the invite popup list, rebuilt on each getActivityYQList call.
     */
    public SimpleCallBack<String> simpleCallBackYQ;

    //邀请点击位置
    public int posstionCpddYQ;
    //邀请点击位置
    public int possyionYQ;

    //参与人数
    public SimpleCallBack<String> simpleCallBackCYMD;

    /**
     * Builds the full-screen share popup. The first activity image goes into the header, and a
     * 159x159 decode of the same image is passed through BitmapUtils.doBlur and shown as the
     * backdrop. The friends button opens the friend picker for request 10004, and onActivityResult
     * sends the message.
     */
    private void ShowInviteActivityDialog() {

        inflateActivity = View.inflate(this, R.layout.share_activity_lnvite_layout, null);

        popupWindowActivity = new PopupWindow(inflateActivity,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindowActivity.setFocusable(true);
        popupWindowActivity.setOutsideTouchable(true);
        popupWindowActivity.setClippingEnabled(false);
        popupWindowActivity.setAnimationStyle(R.style.anim_popup_centerbar);
        columnTitle();
        // Alpha stays at 1, so unlike the invite popup this one does not dim the screen behind it;
        // the dismiss listener sets the same value.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
        popupWindowActivity.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {  //popupWindow隐藏时恢复屏幕正常透明度
                final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });

        SelectableRoundedImageView iv_imageBg = inflateActivity.findViewById(R.id.iv_imageBg);
        // Only the top corners of the header image are rounded, at 24dp.
        iv_imageBg.setCornerRadiiDP(24, 24, 0, 0);
        ImageView iv_ShareBg = inflateActivity.findViewById(R.id.iv_ShareBg);

        RoundImageView icon_logo = inflateActivity.findViewById(R.id.icon_logo);
        icon_logo.setRectAdius(24);
        HelperGlide.loadHead(this, R.mipmap.ic_launcher, icon_logo);
        // With an empty image list both the header and the backdrop keep their layout defaults,
        // and no Glide request is made.
        if (detailsdataBean.getImgList().size() > 0) {
            HelperGlide.loadImg(this, detailsdataBean.getImgList().get(0), iv_imageBg);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(detailsdataBean.getImgList().get(0));
            // The explicit 159x159 size makes Glide decode a small bitmap, and that smaller bitmap
            // is what doBlur receives.
            requestBuilder.into(new SimpleTarget<Bitmap>(159, 159) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);

                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    getResources();
                    Bitmap bitmap = BitmapUtils.doBlur(resource, 40, false);

                    iv_ShareBg.setImageBitmap(bitmap);

                }
            });

        }

        TextView tv_textContent = inflateActivity.findViewById(R.id.tv_textContent);
        tv_textContent.setText(detailsdataBean.getTitle());

        SimpleDraweeView image_heard = inflateActivity.findViewById(R.id.image_heard);
        HelperGlide.loadHead(this, detailsdataBean.getHeadImg(), image_heard);

        // The "shareActivity" extra with "Yes" marks the picker launch as a share, and
        // onActivityResult checks that the picker returns it before sending anything.
        inflateActivity.findViewById(R.id.ll_haoyoubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 10004 routes the picker result to the share branch of
                // onActivityResult.
                startActivityForResult(new Intent(ActivityInviteActivity.this, NewFriendListGDActivity.class).
                        putExtra("shareActivity", "Yes"), 10004);

                popupWindowActivity.dismiss();
            }
        });

        // The WeChat-style button only shows a toast and does not share.
        inflateActivity.findViewById(R.id.ll_weixinBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastshowUtils.showToastSafe("暂未开放");
            }
        });

        inflateActivity.findViewById(R.id.tv_cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowActivity.dismiss();
            }
        });

        // Anchored to the root layout at the top; the popup is MATCH_PARENT in both directions, so
        // it covers the whole screen.
        popupWindowActivity.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.TOP, 0, 0);

    }

    /**
     * Handles two child results. For 10004 it collects the friends whose isXuanZhong is 1, builds
     * one SendActivityMessage from the details, and sends it as a custom C2C message to each
     * friend. For 10005 a non-empty "Result" reloads the participant grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that finishes without an intent, such as a back press with no result set, ends
        // here, so neither branch runs.
        if (data == null) {
            return;
        }

        if (requestCode == 10004) {
            if (data != null) {
                // The picker returns its whole friend list as a Serializable under "Result"; only
                // entries with isXuanZhong equal to 1 count as chosen.
                List<GoodFriendListBean.DataBean.ListBean> listBeanList = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                // Cleared first so friends picked in an earlier share are not sent the message
                // again.
                goodfriendBean.clear();
                for (int i = 0; i < listBeanList.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean listBean = listBeanList.get(i);
                    if (listBeanList.get(i).getIsXuanZhong() == 1) {
                        goodfriendBean.add(listBean);
                    }
                }
                if (goodfriendBean.size() > 0) {
                    // Nothing is sent unless the picker echoes back a non-empty "shareActivity"
                    // extra, even when friends were chosen.
                    if (!TextUtils.isEmpty(data.getStringExtra("shareActivity"))) {
                        SendActivityMessage message = new SendActivityMessage();
                        message.setCode(1001);
                        message.setActivityType(2);
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.clear();
                        // At most the first three images go into the message; with five images,
                        // indexes 0, 1 and 2 are added and 3 and 4 are skipped.
                        for (int i = 0; i < detailsdataBean.getImgList().size(); i++) {
                            if (i < 3) {
                                arrayList.add(detailsdataBean.getImgList().get(i));
                            }
                        }
                        message.setActivityImg(arrayList);
                        message.setActivityGroupId(activityCPDDId);
                        message.setActivityHead(detailsdataBean.getHeadImg());
                        message.setActivityTitle(detailsdataBean.getTitle());
                        message.setActivityTime(detailsdataBean.getWeekEg());
                        // Fixed message-type marker placed in the JSON payload along with the
                        // activity fields.
                        message.setMsgType("@@@@@***!!");
                        message.setActivityUserName(detailsdataBean.getNickName());
                        message.setActivitylabel(detailsdataBean.getEventTypeName());

                        // Gson serializes the whole message once, and every recipient gets the
                        // same bytes; getBytes() with no argument uses the platform default
                        // charset.
                        String dataText = new Gson().toJson(message);

                        if (goodfriendBean.size() > 0) {
                            for (int i = 0; i < goodfriendBean.size(); i++) {
                                // One independent send per chosen friend, addressed by the
                                // friend's getNumberNo; each success shows its own toast, so three
                                // friends can give three toasts, and failures are silent.
                                V2TIMManager.getInstance().sendC2CCustomMessage(dataText.getBytes(), goodfriendBean.get(i).getNumberNo(), new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                                        ToastUtil.toastLongMessage("分享成功");

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                            }
                        }
                    }
                }
                goodfriendBean.size();
            }
        } else if (requestCode == 10005) {
            if (!TextUtils.isEmpty(data.getStringExtra("Result"))) {
                // Reuses the participant callback that initView created, so the grid is cleared
                // and refilled from the new response.
                NetworkManage.getCPDDInviteList(activityCPDDId + "", "", simpleCallBackCYMD);
            }
        }
    }

    /**
     * Click dispatch for the header avatar, the share button, the invite-popup button and back.
     */
    @OnClick({R.id.iv_cpddUserhead, R.id.iv_yaoqingBtn, R.id.ll_yaoqingBTn, R.id.rl_back})
    public void OnEvenView(View view) {
        switch (view.getId()) {
            case R.id.iv_cpddUserhead:
                // Before details load, the profile screen gets the empty bean's user id turned
                // into a string.
                if (detailsdataBean != null) {
                    startActivity(new Intent(ActivityInviteActivity.this, PersonageOtherActivity.class)
                            .putExtra("userId", "" + detailsdataBean.getUserId()));
                }
                break;
            case R.id.iv_yaoqingBtn:
                ShowInviteActivityDialog();
                break;
            // Only non-owners see ll_yaoqingBTn, because the details response sets its visibility
            // by comparing the current user with the activity owner.
            case R.id.ll_yaoqingBTn:
                showPopSendActivity();
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取此次活动邀请人名单列表
     */

    private void getActivityYQList() {
        // The callback decides between replacing and appending by reading pageNum when the
        // response arrives. It closes the popup's refresh or load-more state and shows the empty
        // view when the adapter ends up with no rows.
        simpleCallBackYQ = new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
                // On failure only the running gesture is closed, refresh on page 1 and load-more
                // otherwise, so the list itself is left unchanged.
                if (pageNum == 1) {
                    if (smartRefreshLayoutCP != null) {
                        smartRefreshLayoutCP.finishRefresh(true);
                    }
                } else {
                    if (smartRefreshLayoutCP != null) {
                        smartRefreshLayoutCP.finishLoadMore();
                    }
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Only code "200" touches the data. For example, page 1 returns 10 rows and
                    // page 2 appends 10 more, giving 20; an empty page 3 marks the footer as
                    // having no more data and the count stays 20.
                    if (code.equals("200")) {
                        CPDDYaiYaoQBean cpddYaiYaoQBean = new Gson().fromJson(s, CPDDYaiYaoQBean.class);
                        List<CPDDYaiYaoQBean.DataBean.ListBean> dataBeanList = cpddYaiYaoQBean.getData().getList();
                        if (pageNum == 1) {
                            listBeanListCPDDYQ.clear();
                            listBeanListCPDDYQ.addAll(dataBeanList);
                            if (smartRefreshLayoutCP != null) {
                                smartRefreshLayoutCP.finishRefresh(true);
                            }
                        } else {
                            if (dataBeanList.size() == 0) {
                                if (smartRefreshLayoutCP != null) {
                                    smartRefreshLayoutCP.finishLoadMoreWithNoMoreData();
                                }
                            }
                            listBeanListCPDDYQ.addAll(dataBeanList);
                            if (smartRefreshLayoutCP != null) {
                                smartRefreshLayoutCP.finishLoadMore();
                            }
                        }
                        baseRVAdapterYQlist.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        if (pageNum == 1) {
                            if (smartRefreshLayoutCP != null) {
                                smartRefreshLayoutCP.finishRefresh(true);
                            }
                        } else {
                            if (smartRefreshLayoutCP != null) {
                                smartRefreshLayoutCP.finishLoadMore();
                            }
                        }

                        String msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }
                    // Runs after every parsed response, whatever its code, so a failed first page
                    // with no earlier rows still shows the empty view.
                    if (baseRVAdapterYQlist.getItemCount() == 0) {
                        if (stateLayoutYQList != null) {
                            stateLayoutYQList.setVisibility(View.VISIBLE);
                            stateLayoutYQList.showEmptyView();
                        }
                    } else {
                        if (stateLayoutYQList != null) {
                            stateLayoutYQList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A body that is not JSON or lacks "code" lands here, and the empty-state
                    // check is skipped.
                    e.printStackTrace();
                }

            }
        };
        // The request sends the activity owner's id from the details, the current user's id, the
        // activity id and the page as strings.
        NetworkManage.getCPDDActivityYQList(detailsdataBean.getUserId() + "", userDataBean.getUserid() + "",
                activityCPDDId, pageNum + "", simpleCallBackYQ);
    }

    /**
     * 获取群邀请 Ui弹窗
     */
    private void showPopSendActivity() {
        // Builds the invite popup each time it opens, with a fresh adapter over the shared
        // candidate list. Rows marked isInviteFlag show a disabled button. Tapping an enabled one
        // sends the invite for that row's id and, on success, reloads the main list from page 1.
        inflateTQ = View.inflate(this, R.layout.show_activity_yaoqing_layout, null);
        // 4、设置弹出窗体的宽和高
        popupWindowTQ = new PopupWindow(inflateTQ,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 5、设置弹出窗体可点击
        popupWindowTQ.setFocusable(true);
        popupWindowTQ.setOutsideTouchable(true);

        popupWindowTQ.setAnimationStyle(R.style.anim_menu_bottombar);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Dims the activity window to 0.6 alpha while the popup is up; the dismiss listener below
        // sets it back to 1.
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindowTQ.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {  //popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });

        RecyclerView recy_yaoqingView = inflateTQ.findViewById(R.id.recy_yaoqingView);
        recy_yaoqingView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        stateLayoutYQList = inflateTQ.findViewById(R.id.state_layout);
        baseRVAdapterYQlist = new BaseRVAdapter(this, listBeanListCPDDYQ) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_cpdd_item_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView rou_headIMage = holder.getView(R.id.rou_headIMage);
                // The head view is cast to RoundImageView so its corner radius can be set; the
                // layout has to declare that type or the cast throws.
                RoundImageView rou_headIMageOne = (RoundImageView) rou_headIMage;
                rou_headIMageOne.setRectAdius(18);
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);
                HelperGlide.loadRound(ActivityInviteActivity.this, listBeanListCPDDYQ.
                        get(position).getHeadImg(), rou_headIMageOne, 18);
                tv_NameText.setText(listBeanListCPDDYQ.get(position).getNickName());
                TextView tv_yaoqingBtn = holder.getTextView(R.id.tv_yaoqingBtn);
                // Both branches set the enabled state, text and background, because a recycled row
                // keeps whatever the previous row left on the button.
                if (listBeanListCPDDYQ.get(position).isInviteFlag()) {
                    tv_yaoqingBtn.setEnabled(false);
                    tv_yaoqingBtn.setText("已邀请");
                    tv_yaoqingBtn.setBackground(getResources().getDrawable(R.drawable.yaqqing_meiyoubt_bg));
                } else {
                    tv_yaoqingBtn.setText("邀请");
                    tv_yaoqingBtn.setEnabled(true);
                    tv_yaoqingBtn.setBackground(getResources().getDrawable(R.drawable.yaqqing_bt_bg));
                }

                holder.getView(R.id.rou_headIMage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ActivityInviteActivity.this, PersonageOtherActivity.class)
                                .putExtra("userId", listBeanListCPDDYQ.get(position).getUserId() + ""));
                    }
                });

                tv_yaoqingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The row index goes into a field, and the response callback reads the row
                        // through that field rather than through the bound position.
                        posstionCpddYQ = position;
                        // The loading indicator is hidden in both callbacks of the invite request.
                        showLoading();
                        NetworkManage.getCPDDActivityYQBtn(detailsdataBean.getUserId() + "",
                                userDataBean.getUserid() + "", listBeanListCPDDYQ.
                                        get(posstionCpddYQ).getId() + "", activityCPDDId, new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        hideLoading();
                                        int code = e.getCode();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        try {
                                            hideLoading();
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            if (code.equals("200")) {
                                                // On success only this row's flag is flipped, and
                                                // the button turns to the disabled "invited" style
                                                // on rebind. The main invitation list is then
                                                // reloaded from page 1, as its refresh does, so
                                                // the screen behind the popup reflects the new
                                                // invitation.
                                                listBeanListCPDDYQ.get(posstionCpddYQ).setInviteFlag(true);
                                                baseRVAdapterYQlist.notifyDataSetChanged();
                                                pageno = 1;
                                                getCPDDYQList();
                                            } else if (code.equals("500")) {
                                                // A "500" leaves the flag false, so the row can be
                                                // tapped again.
                                                String msg = jsonObject.getString("msg");
                                                ToastUtil.toastLongMessage(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
            }
        };
        recy_yaoqingView.setAdapter(baseRVAdapterYQlist);

        // Looked up after the first getActivityYQList call is built but before its response, so
        // the callback finds this layout when it finishes the refresh.
        smartRefreshLayoutCP = inflateTQ.findViewById(R.id.smartrefreshlayout);
        // A new popup starts from page 1, so its first response replaces the list.
        pageNum = 1;
        getActivityYQList();
        // Pull to refresh resets the popup list to page 1; pull up asks for the next page and
        // appends it.
        smartRefreshLayoutCP.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                pageNum = 1;
                getActivityYQList();

            }
        });
        smartRefreshLayoutCP.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getActivityYQList();
            }
        });
        // Closing runs the dismiss listener, which restores the window alpha.
        inflateTQ.findViewById(R.id.iv_closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowTQ.dismiss();
            }
        });

        if (popupWindowTQ.isShowing()) {
            return;
        }
        // Anchored to the root layout at the bottom, and it uses the bottom-bar animation set
        // above.
        popupWindowTQ.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initData() {
        columnTitle();
        activityCPDDId = getIntent().getStringExtra("activityCPDDId");
    }

    /**
     * Fills the header from detailsdataBean and binds the banner to its image list. The event-type
     * label is hidden when the type name is empty. A page change stores the new index and rebinds
     * the thumbnail strip, so the highlight follows the swipe.
     */
    private void setBannerUI() {
        // Reset to 0 so the first thumbnail is highlighted for newly loaded details.
        bannerPosition = 0;
        HelperGlide.loadRound(this, detailsdataBean.getHeadImg(), iv_cpddUserhead, 20);
        tv_cpddUserName.setText("" + detailsdataBean.getNickName());
        tv_huodongTitle.setText(detailsdataBean.getTitle());
        tv_AddressText.setText(detailsdataBean.getLocation());
        if (!TextUtils.isEmpty(detailsdataBean.getEventTypeName())) {
            tv_ActivityBQ.setText(detailsdataBean.getEventTypeName());
            ll_ActivityType.setVisibility(View.VISIBLE);
        } else {
            ll_ActivityType.setVisibility(View.GONE);
        }

        person_xbnaer.setData(detailsdataBean.getImgList(), null);
        person_xbnaer.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner page loads the image at its position with centerCrop and shows
                // image_error when the load fails.
                RequestBuilder<Drawable> requestBuilder = Glide.with(ActivityInviteActivity.this).load(
                        detailsdataBean.getImgList().get(position)).error(R.mipmap.image_error);
                requestBuilder.apply(new RequestOptions().centerCrop()).into((ImageView) view);
            }
        });
        person_xbnaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                bannerPosition = position;
                // The whole strip is rebound so the old highlight is cleared and the new one
                // drawn.
                baseRVAdapterImage.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clips the banner's content to its outline, so images follow the outline's shape, such as
        // rounded corners from its background.
        person_xbnaer.setClipToOutline(true);

    }

    /**
     * 获取CPDD邀请列表
     */
    private void getCPDDYQList() {
        // Loads one page of the main invitation list for the current user and this activity. Page
        // 1 replaces YQlistBeanList and later pages append, and an empty later page marks no more
        // data. The state layout shows the empty view whenever the adapter is left with no rows.
        NetworkManage.getCPDDYQList(userDataBean.getUserid() + "", activityCPDDId, pageno + "",
                new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                        // On failure both refresh and load-more are closed, since this callback
                        // does not track which gesture started the request.
                        if (smartrefreshlayout != null) {
                            smartrefreshlayout.finishRefresh(true);
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            hideLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                CPDDYaoQingLIstBean cpddYaoQingLIstBean = new Gson().fromJson(s, CPDDYaoQingLIstBean.class);
                                List<CPDDYaoQingLIstBean.DataBean.ListBean> listBeanList = cpddYaoQingLIstBean.getData().getList();
                                if (pageno == 1) {
                                    YQlistBeanList.clear();
                                    YQlistBeanList.addAll(listBeanList);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    if (listBeanList.size() == 0) {
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    YQlistBeanList.addAll(listBeanList);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                baseRVAdapterYQ.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                String msg = jsonObject.getString("msg");
                                ToastUtil.toastLongMessage(msg);
                            }
                            // The empty check runs after any parsed response, so a failed first
                            // load with no rows shows the empty view.
                            if (baseRVAdapterYQ.getItemCount() == 0) {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmptyView();
                                }
                            } else {
                                if (stateLayout != null) {

                                    stateLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Friends chosen in the picker, rebuilt from each 10004 result and read when the share message
     * is sent.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean = new ArrayList<>();


    /**
     * Sets up the main list's paging, the thumbnail strip, the participant grid and the invitation
     * list. It then starts the details, invitation-list and participant requests, in that order.
     * Each adapter's backing list stays empty until its response arrives.
     */
    @Override
    public void initView() {
        rou_guanFLM.setCornerRadiiDP(10, 0, 10, 0);
        // Load-more starts only on an explicit pull up, not automatically when the list scrolls to
        // its end.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads from page 1, so the response clears the list before adding rows.
                pageno = 1;
                getCPDDYQList();
                smartrefreshlayout.finishRefresh(true);
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; the response appends its rows, or marks no more data
                // when the page is empty.
                pageno++;
                getCPDDYQList();
                smartrefreshlayout.finishLoadMore();
            }
        });

        recy_viewImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        baseRVAdapterImage = new BaseRVAdapter(this, bannerImageBean) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.gere_itemiamge_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                Round15ImageView image_image = holder.getView(R.id.image_image);
                HelperGlide.loadRound(ActivityInviteActivity.this,
                        bannerImageBean.get(position), image_image, 10);
                RelativeLayout rl_imageBg = holder.getView(R.id.rl_imageBg);
                // Only the thumbnail at bannerPosition gets the bordered background, and every
                // other one is cleared, so recycled views carry no stale highlight.
                if (bannerPosition == position) {
                    rl_imageBg.setBackground(getResources().getDrawable(R.drawable.whitetouming_line_2_bg));
                } else {
                    rl_imageBg.setBackground(null);
                }

                rl_imageBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the banner to the tapped image; the strip is rebound from the
                        // banner's page-change listener, not here.
                        bannerPosition = position;
                        person_xbnaer.setBannerCurrentItem(position);

                    }
                });

            }
        };
        recy_viewImage.setAdapter(baseRVAdapterImage);


        // Four avatars per row; a tap on any of them opens the full participant screen.
        recyInviteView.setLayoutManager(new GridLayoutManager(this, 4));
        baseRVAdapterInveite = new BaseRVAdapter(this, dataBeanListNew) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_invitelist_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SimpleDraweeView image_yqheard = holder.getView(R.id.image_yqheard);
                HelperGlide.loadHead(ActivityInviteActivity.this, dataBeanListNew.get(position).getHeadImg() + "", image_yqheard);
                holder.setTextView(R.id.tv_nameYQ, dataBeanListNew.get(position).getNickName() + "");
                image_yqheard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Request code 10005 lets onActivityResult reload the grid when the
                        // participant screen returns a non-empty "Result".
                        startActivityForResult(new Intent(ActivityInviteActivity.this,
                                CPDDActivityParticipantActivity.class).
                                putExtra("activityCPDDId", activityCPDDId).putExtra("isAddAActivityd", false), 10005);

                    }
                });
            }
        };
        recyInviteView.setAdapter(baseRVAdapterInveite);
        recy_viewyaoqing.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        baseRVAdapterYQ = new BaseRVAdapter(this, YQlistBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.yaoqing_recy_item_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SimpleDraweeView image_heardOne = holder.getView(R.id.image_heardOne);
                SimpleDraweeView image_heardTwo = holder.getView(R.id.image_heardTwo);
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);
                TextView tv_yaoqingOne = holder.getTextView(R.id.tv_yaoqingOne);
                TextView tv_yaoqingTwo = holder.getTextView(R.id.tv_yaoqingTwo);
                LinearLayout ll_addBtn = holder.getView(R.id.ll_addBtn);
                tv_NameText.setText(YQlistBeanList.get(position).getNickName());

                // The activity owner sees tv_yaoqingOne and the add button on every row, and
                // anyone else sees tv_yaoqingTwo; the check compares the user id string with the
                // details' user id turned into text.
                if (userDataBean.getUserid().equals(detailsdataBean.getUserId() + "")) {
                    tv_yaoqingOne.setVisibility(View.VISIBLE);
                    tv_yaoqingTwo.setVisibility(View.GONE);
                    ll_addBtn.setVisibility(View.VISIBLE);
                } else {
                    tv_yaoqingOne.setVisibility(View.GONE);
                    tv_yaoqingTwo.setVisibility(View.VISIBLE);
                    ll_addBtn.setVisibility(View.GONE);
                }

                // Flag 0 shows the head in image_heardTwo and any other value uses image_heardOne;
                // the unused view is hidden so only one head appears.
                if (YQlistBeanList.get(position).getFlag() == 0) {
                    image_heardOne.setVisibility(View.GONE);
                    image_heardTwo.setVisibility(View.VISIBLE);
                    HelperGlide.loadRound(ActivityInviteActivity.this, YQlistBeanList.get(position).getHeadImg(), image_heardTwo, 10);
                } else {
                    image_heardTwo.setVisibility(View.GONE);
                    image_heardOne.setVisibility(View.VISIBLE);
                    HelperGlide.loadRound(ActivityInviteActivity.this, YQlistBeanList.get(position).getHeadImg(), image_heardOne, 10);
                }

                // The two head views and the whole item all open the order-details screen for the
                // row's event id.
                holder.getView(R.id.image_heardOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(ActivityInviteActivity.this, ActivityOrderDetailsActivity.class)
                                .putExtra("activityId", "" + YQlistBeanList.get(position).getEventId()));

                    }
                });

                holder.getView(R.id.image_heardTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(ActivityInviteActivity.this, ActivityOrderDetailsActivity.class)
                                .putExtra("activityId", "" + YQlistBeanList.get(position).getEventId()));


                    }
                });


                holder.getView(R.id.ll_ItemBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ActivityInviteActivity.this, ActivityOrderDetailsActivity.class)
                                .putExtra("activityId", "" + YQlistBeanList.get(position).getEventId()));

                    }
                });

                // Sends the add request for the tapped row; on "200" that row is removed from the
                // list by the index stored in possyionYQ and the list is rebound.
                ll_addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        possyionYQ = position;


                        showLoading();
                        NetworkManage.getCPDDActivityXQADD(YQlistBeanList.get(possyionYQ).getId() + "",
                                new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        hideLoading();
                                        int code = e.getCode();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        try {
                                            hideLoading();
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            if (code.equals("200")) {

                                                // Removing by index shifts the following rows up,
                                                // and notifyDataSetChanged rebinds them all, so each
                                                // click listener picks up its new position.
                                                YQlistBeanList.remove(possyionYQ);
                                                ToastUtil.toastLongMessage("加入成功");
                                                baseRVAdapterYQ.notifyDataSetChanged();
                                            } else if (code.equals("500")) {
                                                String msg = jsonObject.getString("msg");
                                                ToastUtil.toastLongMessage(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }
                });

            }
        };
        recy_viewyaoqing.setAdapter(baseRVAdapterYQ);
        // A single loading indicator covers several concurrent requests; the details and
        // invitation-list callbacks each hide it, so the first response to arrive clears it.
        showLoading();
        NetworkManage.getActivityCpddXQ(activityCPDDId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                int code = e.getCode();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        // On success the details replace detailsdataBean even when the activity is
                        // finishing; only the UI updates are skipped then.
                        ActivityDetailsBean activityDetailsBean = new Gson().fromJson(s, ActivityDetailsBean.class);
                        detailsdataBean = activityDetailsBean.getData();

                        if (isFinishing()) {

                        } else {
                            setBannerUI();
                            // The thumbnail list is filled after setBannerUI has reset
                            // bannerPosition to 0, so the rebind highlights the first thumbnail.
                            bannerImageBean.clear();
                            bannerImageBean.addAll(detailsdataBean.getImgList());
                            baseRVAdapterImage.notifyDataSetChanged();

                            // The owner sees ll_yaoqingtwo, and other users see tv_yaoqing1 and
                            // the button that opens the invite popup.
                            if (userDataBean.getUserid().equals("" + detailsdataBean.getUserId())) {
                                tv_yaoqing1.setVisibility(View.GONE);
                                ll_yaoqingtwo.setVisibility(View.VISIBLE);
                                ll_yaoqingBTn.setVisibility(View.GONE);

                            } else {
                                tv_yaoqing1.setVisibility(View.VISIBLE);
                                ll_yaoqingtwo.setVisibility(View.GONE);
                                ll_yaoqingBTn.setVisibility(View.VISIBLE);
                            }
                        }

                    } else if (code.equals("500")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Initial load of the main invitation list; pageno is still 1 here, so the response
        // replaces the list.
        getCPDDYQList();

        // Kept in a field so onActivityResult can reload the participant grid with the same
        // handling. Each "200" clears and refills the grid and hides the view when it comes back
        // empty.
        simpleCallBackCYMD = new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        InviteListNewDataBean inviteListNewDataBean = new Gson().fromJson(s, InviteListNewDataBean.class);
                        dataBeanListNew.clear();
                        dataBeanListNew.addAll(inviteListNewDataBean.getData());
                        baseRVAdapterInveite.notifyDataSetChanged();
                        if (dataBeanListNew.size() > 0) {
                            recyInviteView.setVisibility(View.VISIBLE);
                        } else {
                            recyInviteView.setVisibility(View.GONE);
                        }
                    } else if (code.equals("500")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Initial participant load for this activity, with an empty string as the second argument;
        // request 10005 repeats this call.
        NetworkManage.getCPDDInviteList(activityCPDDId + "", "", simpleCallBackCYMD);

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; the bound views above and the all_linyout popup anchor
        // must exist in it.
        return R.layout.activity_invite;
    }

}
