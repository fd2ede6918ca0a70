/*
 * Displays a party's location on a night-style map with a row of member avatars, and lets the
 * viewer open one member's entry in a popup that shows its images in a banner and its text.
 * initData reads the intent extras, and initView builds the avatar list and fetches the members
 * into dataBeanList. A tap on an avatar or on the send button stores the chosen index in
 * posstionLeft and fetches that member's details. ShowOtherDialog then opens in edit mode when
 * that member is the logged-in user, and in read-only mode otherwise. In edit mode, picked images
 * come back through onActivityResult, updataImage uploads each one and collects its URL in
 * listUrlTwo, and the done button posts the text and URLs through sendPartyData.
 */
package com.torteren.raverproject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.PaiDuiListBean;
import com.torteren.raverproject.entity.PaiDuiXiangGerenBean;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.torteren.raverproject.utils.SoftKeyBoardListener;
import com.torteren.raverproject.view.RoundImageView;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

public class PartyEditActivity extends BaseActivity {
    @BindView(R.id.tv_titleText)
    public TextView tv_titleText;
    @BindView(R.id.mapView)
    public MapView mapView;

    @BindView(R.id.bt_sendDTBtn)
    public Button bt_sendDTBtn;

    @BindView(R.id.recy_viewImage)
    public RecyclerView recyClerView;

    /**
     * Starting point for both markers and the camera. It is built in onCreate from the saved
     * latitude and longitude preferences before initMap reads it.
     */
    public LatLonPoint latLonPoint;
    public AMap aMap;
    public UiSettings uiSettings;
    public Marker locationMarker;
    /**
     * Set once in initMap to the pulsing marker's position, which is the point from latLonPoint.
     */
    public LatLng mFinalChoosePosition;//中心点坐标

    public String eventTypeName;
    public String activityId;
    public String officialId;

    /**
     * Index into dataBeanList of the member whose entry is shown. getUserListActivity reads it
     * when it sends and again when its response arrives, and sendPartyData reads it for the id it
     * saves.
     */
    public int posstionLeft = 0;

    public BaseRVAdapter baseRVAdapterCYR;

    /**
     * Party members, replaced as a whole on each successful member-list response and shown by
     * baseRVAdapterCYR.
     */
    public List<PaiDuiListBean.DataBean> dataBeanList = new ArrayList<>();

    public BaseRVAdapter baseRVAdapterImage;
    /**
     * In edit mode this holds server URLs, local paths of picked images still uploading, and the
     * literal "add" as the last entry for the picker tile. In read-only mode it holds only the
     * member's images or head image. The thumbnail adapter and the banner both read it.
     */
    public List<String> BannerListImage = new ArrayList<>();//上传的图片

    /**
     * Paths from the most recent picker result; each result replaces the list rather than adding
     * to it.
     */
    public List<String> mCurrentSelectedPath = new ArrayList<>();

    /**
     * Details of the selected member. It starts empty and each successful getUserListActivity
     * response replaces it before the popup is built from it.
     */
    public PaiDuiXiangGerenBean.DataBean paiDuiXiangGerenBean = new PaiDuiXiangGerenBean.DataBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String latitude = SharedPreferencesUtils.getString(PartyEditActivity.this, "latitude", "");
        String longitude = SharedPreferencesUtils.getString(PartyEditActivity.this, "longitude", "");
        // Before any location is saved both preferences are empty, and the map starts at 0, 0.
        latLonPoint = new LatLonPoint(TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude), TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude));

        // The map view is created here with the saved state, before initMap asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This override and the pause, save-state and destroy overrides below pass each lifecycle
        // step on to the map view, so the map follows the activity's state.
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

    @Override
    public void initData() {
        columnTitle();
        // Each of the three extras is null if absent; eventTypeName only changes the title and its
        // left icon when it is present and non-empty.
        eventTypeName = getIntent().getStringExtra("eventTypeName");
        activityId = getIntent().getStringExtra("activityId");
        officialId = getIntent().getStringExtra("officialId");
        //赋值活动名
        if (!TextUtils.isEmpty(eventTypeName)) {
            tv_titleText.setText(eventTypeName + "");
            Drawable drawable = getResources().getDrawable(R.drawable.dizhi_icon_xuanzhogn);
            tv_titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    public void initView() {
        //成员列表
        recyClerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each row loads the member's head image with a corner radius of 18. A tap stores the
        // row's bound position in posstionLeft before requesting that member's details.
        baseRVAdapterCYR = new BaseRVAdapter(this, dataBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                RoundImageView iv_imageOne = holder.getView(R.id.iv_imageOne);
                iv_imageOne.setRectAdius(18);
                HelperGlide.loadRound(PartyEditActivity.this, dataBeanList.get(position).getHeadImg() + "", iv_imageOne, 18);

                holder.getView(R.id.rl_itemBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        posstionLeft = position;
                        //通过接口返回给我个人详情
                        getUserListActivity();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_oarty_item_layout;
            }
        };
        recyClerView.setAdapter(baseRVAdapterCYR);

        //获取派对成员列表
        getPaiDuiListActivity();
    }

    @OnClick({R.id.rl_backBtn, R.id.bt_sendDTBtn})
    public void OnclickEven(View v) {
        switch (v.getId()) {
            case R.id.rl_backBtn:
                finish();
                break;

            case R.id.bt_sendDTBtn:
                //通过接口返回给我个人详情
                for (int i = 0; i < dataBeanList.size(); i++) {
                    // Compares every member's user id with the logged-in user's id, parsed from a
                    // string to an int. Each match sets posstionLeft and sends its own detail
                    // request; with no match the tap does nothing.
                    if (dataBeanList.get(i).getUserId() == Integer.parseInt(userDataBean.getUserid())) {
                        posstionLeft = i;
                        getUserListActivity();
                    }
                }
                break;
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check runs the map and marker setup only once per activity, while the camera
        // move after it runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            //不显示比例尺
            uiSettings.setScaleControlsEnabled(false);
            //不显示缩放控件
            uiSettings.setZoomControlsEnabled(false);

            // Night map type, with the scale bar and zoom buttons turned off above.
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);

            // Two markers share latLonPoint, both anchored at their centre. This one is the circle
            // that pulses; the pin added below is drawn above it through its zIndex of 2.
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.marker_circle_64)))
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));


            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                    .zIndex(2.0f).anchor(0.5f, 0.5f).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.marker)));


            // Each 2000 ms cycle fades the circle from half opacity to transparent while scaling
            // it from 1 to 3.5 times its size, with linear timing; both parts get a repeat count
            // of -1.
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0f);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setRepeatCount(-1);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 3.5f, 1.0f, 3.5f);
            scaleAnimation.setDuration(2000);
            scaleAnimation.setRepeatCount(-1);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setInterpolator(new LinearInterpolator());

            locationMarker.setAnimation(animationSet);
            locationMarker.startAnimation();
            mFinalChoosePosition = locationMarker.getPosition();
        }


        // Centres the camera on latLonPoint at zoom level 20.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 20));
    }


    public View inflateActivity;
    public PopupWindow popupWindowActivity;

    /**
     * Builds a new popup on each call and overwrites inflateActivity and popupWindowActivity. When
     * isShangChuan is true the popup is in edit mode: the text can change, thumbnails show remove
     * buttons, and images can be picked and saved. When it is false the popup is read-only and the
     * done and upload buttons are hidden.
     */
    private void ShowOtherDialog(boolean isShangChuan) {
        inflateActivity = View.inflate(PartyEditActivity.this, R.layout.share_activity_other_layout, null);
        popupWindowActivity = new PopupWindow(inflateActivity, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowActivity.setFocusable(true);
        popupWindowActivity.setOutsideTouchable(true);
        popupWindowActivity.setClippingEnabled(false);
        popupWindowActivity.setAnimationStyle(R.style.anim_popup_centerbar);

        // The window's alpha is set to full opacity on open and again on dismiss, so the activity
        // behind the popup is not dimmed.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);

        popupWindowActivity.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });

        //轮播
        XBanner Banner_xbnaer = inflateActivity.findViewById(R.id.Banner_xbnaer);
        LinearLayout ll_MessageView = inflateActivity.findViewById(R.id.ll_MessageView);
        LinearLayout ll_shangchuanBtn = inflateActivity.findViewById(R.id.ll_shangchuanBtn);
        RecyclerView recyViewImage = inflateActivity.findViewById(R.id.recy_viewImage);
        EditText et_contentText = inflateActivity.findViewById(R.id.et_contentText);
        Button bt_wancheng = inflateActivity.findViewById(R.id.bt_wancheng);
        LinearLayout ll_inputShuru = inflateActivity.findViewById(R.id.ll_inputShuru);

        // Adds 90 dp of bottom padding to the message area while the soft keyboard is up and
        // removes it when the keyboard hides, keeping the 20 dp left and 15 dp top padding.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘弹起
                ll_MessageView.setPadding(ActivityUiUtil.dp2px(20), ActivityUiUtil.dp2px(15), 0, ActivityUiUtil.dp2px(90));
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘关闭
                ll_MessageView.setPadding(ActivityUiUtil.dp2px(20), ActivityUiUtil.dp2px(15), 0, 0);
            }
        });

        //图片列表
        recyViewImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (isShangChuan) {
            //能上传
            et_contentText.setEnabled(true);
            // The URLs to save start as the images the server holds; earlier popups' uploads go.
            listUrlTwo.clear();
            // Existing images hide the large upload button, because the "add" tile appended after
            // them opens the picker. Example: server images u1 and u2 give BannerListImage [u1,
            // u2, add] and listUrlTwo [u1, u2].
            if (!TextUtils.isEmpty(paiDuiXiangGerenBean.getImgs())) {
                ll_shangchuanBtn.setVisibility(View.GONE);
                //清除需要上传的集合
                BannerListImage.clear();
                BannerListImage.addAll(paiDuiXiangGerenBean.getListImg());//当前后台返回的imgs
                listUrlTwo.addAll(paiDuiXiangGerenBean.getListImg());
                BannerListImage.add("add");
                //最后一个显示可点击文本 add
            } else {
                // With no server images the list holds only the "add" tile, and the large upload
                // button is shown instead.
                ll_shangchuanBtn.setVisibility(View.VISIBLE);
                //图片
                BannerListImage.clear();
                BannerListImage.add("add");
            }
        } else {
            //不能上传
            bt_wancheng.setVisibility(View.GONE);
            ll_shangchuanBtn.setVisibility(View.GONE);
            et_contentText.setEnabled(false);
            // Read-only mode has no "add" tile; a member with no images shows their head image in
            // its place.
            if (!TextUtils.isEmpty(paiDuiXiangGerenBean.getImgs())) {
                BannerListImage.clear();
                BannerListImage.addAll(paiDuiXiangGerenBean.getListImg());//当前后台返回的imgs
            } else {
                //展示默认头像
                BannerListImage.clear();
                BannerListImage.add(paiDuiXiangGerenBean.getHeadImg());//当前后台返回的headImg
            }
        }

        // An empty title shows placeholder text. That placeholder also passes the done button's
        // emptiness check unless the user clears it.
        if (!TextUtils.isEmpty(paiDuiXiangGerenBean.getTitle())) {
            et_contentText.setText(paiDuiXiangGerenBean.getTitle() + "");
        } else {
            et_contentText.setText("暂无内容");
        }

        // Binds the thumbnails over BannerListImage. Each bind also refreshes the banner and sets
        // that row's remove and tap handlers.
        baseRVAdapterImage = new BaseRVAdapter(PartyEditActivity.this, BannerListImage) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_imageView = holder.getView(R.id.iv_imageView);
                ImageView iv_remove = holder.getImageView(R.id.iv_remove);

                HelperGlide.loadRound(PartyEditActivity.this, BannerListImage.get(position), iv_imageView, 15);

                // The last entry is drawn as the add image with no remove button. Glide first
                // starts the entry's own load, and the later drawable load on the same view takes
                // its place.
                if (position == BannerListImage.size() - 1) {
                    iv_remove.setVisibility(View.GONE);
                    HelperGlide.loadRound(PartyEditActivity.this, R.drawable.image_add_moren, iv_imageView, 15);
                } else {
                    if (isShangChuan) {
                        iv_remove.setVisibility(View.VISIBLE);
                    } else {
                        iv_remove.setVisibility(View.GONE);
                    }
                    HelperGlide.loadRound(PartyEditActivity.this, BannerListImage.get(position), iv_imageView, 15);
                }

                // An entry at index 9 hides its thumbnail. Example: three images plus "add" make a
                // list of 4. The picker then allows 10 - 4 = 6 more, and picking all six gives ten
                // entries with the "add" tile at index 9.
                if (position == 9) {
                    iv_imageView.setVisibility(View.GONE);
                } else {
                    iv_imageView.setVisibility(View.VISIBLE);
                }

                if (isShangChuan) {
                    // Once anything besides the "add" tile exists, the banner gets every entry
                    // except "add". Because "add" is last, thumbnail index i and banner index i
                    // name the same image. This runs on each row bind, so the banner is reset
                    // every time a row is bound.
                    if (BannerListImage.size() > 1) {
                        ll_shangchuanBtn.setVisibility(View.GONE);
                        //默认加载图片
                        List<String> BannerList = new ArrayList<>();
                        for (int i = 0; i < BannerListImage.size(); i++) {
                            if (!BannerListImage.get(i).equals("add")) {
                                BannerList.add(BannerListImage.get(i));
                            }
                        }
                        Banner_xbnaer.setData(BannerList, null);
                        // A page loads its own model: pages made as setData lands may still meet
                        // the adapter of an earlier bind, whose list is shorter.
                        Banner_xbnaer.setmAdapter((banner, model, view, ItemPosition) -> HelperGlide.loadRound(PartyEditActivity.this, (String) model, ((ImageView) view), 15));
                    }
                } else {
                    //轮播图片
                    Banner_xbnaer.setData(BannerListImage, null);
                    // In read-only mode the banner reads BannerListImage by page index. Each
                    // thumbnail is then hidden, so only the banner shows the images.
                    Banner_xbnaer.setmAdapter((banner, model, view, ItemPosition) -> HelperGlide.loadRound(PartyEditActivity.this, BannerListImage.get(ItemPosition), ((ImageView) view), 15));

                    iv_imageView.setVisibility(View.GONE);
                }

                Banner_xbnaer.setClipToOutline(true);

                iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bound index. notifyDataSetChanged rebinds every row so
                        // the indices stay consistent after removal. A thumbnail holds its URL once
                        // held or uploaded, so that URL is no longer saved.
                        listUrlTwo.remove(BannerListImage.remove(position));
                        notifyDataSetChanged();
                    }
                });

                iv_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the last entry opens the image picker; a tap on any other entry
                        // scrolls the banner to the same index.
                        if (BannerListImage.size() > 0) {
                            if (position == BannerListImage.size() - 1) {
                                // Needs both camera and storage-write permission; if either is
                                // missing, userCAMERAdialog is called instead of the picker.
                                if (ContextCompat.checkSelfPermission(PartyEditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(PartyEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    userCAMERAdialog();
                                } else {
                                    // Request code 1899 routes the result to onActivityResult.
                                    // maxSelectable counts the "add" entry as well, so [u1, u2,
                                    // add] allows 10 - 3 = 7 more images.
                                    Matisse.from(PartyEditActivity.this).choose(MimeType.ofImage(), false)
                                            .showSingleMediaType(true)
                                            .countable(true)
                                            .capture(true)
                                            .theme(R.style.Matisse_Dracula)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.torteren.raverproject.provider", "test"))
                                            .maxSelectable(10 - BannerListImage.size())
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new NewGlideEngine())
                                            .originalEnable(true)
                                            .maxOriginalSize(1)
                                            .autoHideToolbarOnSingleTap(true)
                                            .forResult(1899);
                                }
                            } else {
                                Banner_xbnaer.setBannerCurrentItem(position);
                            }
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_image_shangchuan_layout;
            }
        };

        recyViewImage.setAdapter(baseRVAdapterImage);

        bt_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty text first, then at least one saved URL. The
                // entry is posted and the popup dismissed only if both pass.
                if (TextUtils.isEmpty(et_contentText.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入文本内容");
                    return;
                }

                // listUrlTwo holds the URLs of the images shown: those the server held when the
                // popup opened and those updataImage uploaded since. An upload still in flight is
                // not counted until its response arrives.
                if (listUrlTwo.size() <= 0) {
                    ToastUtil.toastLongMessage("请上传图片");
                    return;
                }

                // The popup is dismissed right after the request is sent, without waiting for the
                // response; the outcome appears only as a toast.
                sendPartyData(et_contentText.getText().toString());
                popupWindowActivity.dismiss();
            }
        });

        ll_shangchuanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same permission check and picker as the "add" tile, with the same
                // request code 1899.
                if (ContextCompat.checkSelfPermission(PartyEditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(PartyEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    userCAMERAdialog();
                } else {
                    Matisse.from(PartyEditActivity.this).choose(MimeType.ofImage(), false)
                            .showSingleMediaType(true)
                            .countable(true)
                            .capture(true)
                            .theme(R.style.Matisse_Dracula)
                            .captureStrategy(
                                    new CaptureStrategy(true, "com.torteren.raverproject.provider", "test"))
                            .maxSelectable(10 - BannerListImage.size())
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new NewGlideEngine())
                            .originalEnable(true)
                            .maxOriginalSize(1)
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(1899);
                }
            }
        });

        inflateActivity.findViewById(R.id.tv_cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowActivity.dismiss();
            }
        });

        // Shown at the top of the activity's root layout with no offset. Because the popup is
        // focusable and outside-touchable, a touch outside it closes it and runs the dismiss
        // listener.
        popupWindowActivity.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.TOP, 0, 0);
    }

    /**
     * 活动详情里面的成员（队员）列表
     */
    private void getPaiDuiListActivity() {
        HttpParams params = new HttpParams();
        // officialId from the intent selects the party. It is joined with an empty string, so a
        // null officialId is sent as the text null; initData must have read it first.
        params.put("officialId", officialId + "");

        System.out.println("==派对列表=" + params.toString());
        showLoading();
        // Loading is shown before the request and hidden in both callbacks. Only code "200"
        // replaces dataBeanList and refreshes the avatars, and "500" shows the server's msg. Any
        // other code, or a body that cannot be parsed, leaves the list unchanged.
        EasyHttp.get(BaseNetWorkAllApi.APP_egetEventId_info_All)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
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
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                PaiDuiListBean paiDuiListBean = new Gson().fromJson(response, PaiDuiListBean.class);
                                dataBeanList.clear();
                                dataBeanList.addAll(paiDuiListBean.getData());
                                baseRVAdapterCYR.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 返回给我个人活动列表数据详情
     */
    private void getUserListActivity() {
        // posstionLeft is read at send time, so the caller must first set it to a valid index into
        // dataBeanList.
        HttpParams params = new HttpParams();
        params.put("id", dataBeanList.get(posstionLeft).getId() + "");

        System.out.println("==派对详情=" + params.toString());
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_egetEventId_info)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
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
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // The response's data becomes paiDuiXiangGerenBean. The popup mode is
                            // then chosen by comparing the member at posstionLeft, as it stands
                            // when the response arrives, with the logged-in user.
                            if (code.equals("200")) {
                                paiDuiXiangGerenBean = new Gson().fromJson(response, PaiDuiXiangGerenBean.class).getData();

                                //userId是否等当前用户
                                if (dataBeanList.get(posstionLeft).getUserId() == Integer.parseInt(userDataBean.getUserid())) {
                                    ShowOtherDialog(true);
                                } else {
                                    ShowOtherDialog(false);
                                }
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 已有后台返回的url地址
     */
    public List<String> listUrlTwo = new ArrayList<>();

    /**
     * Uploads one local image as the multipart field imgFile, named after the file, with a loading
     * text shown until a callback hides it. onActivityResult calls this once per picked image, so
     * several uploads are started in a row.
     */
    private void updataImage(String path) {
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long progress = bytesRead * 100 / contentLength;
            }
        };

        HttpParams params = new HttpParams();
        params.put("imgFile", new File(path), new File(path).getName(), progressCallBack);

        showLoading("上传中");
        EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String message = e.getMessage();
                        ToastUtil.toastLongMessage("图片上传失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // On code 200, data holds the uploaded image's URL. Example: picked
                            // path p1 returns u3, so listUrlTwo gains u3 and the entry p1 in
                            // BannerListImage becomes u3.
                            if (code == 200) {
                                String data = jsonObject.getString("data");
                                // Each successful upload appends its returned URL. These URLs are
                                // what sendPartyData joins into "imgs". The image's thumbnail now
                                // names the URL, which its removal takes out.
                                listUrlTwo.add(data);
                                // indexOf finds only the first equal entry. If the entry was
                                // removed before the response arrived, the index is -1 and
                                // BannerListImage is left unchanged, while the URL is still added
                                // to listUrlTwo.
                                int index = BannerListImage.indexOf(path);
                                if (index >= 0) {
                                    BannerListImage.set(index, data);
                                }
                            } else if (code == 500) {
                                // For code 500, the server's message is read from data rather than
                                // from msg.
                                ToastUtil.toastLongMessage(jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 派对活动发布，一个id 一条数据
     */
    private void sendPartyData(String text) {
        // Builds the body from the selected member's id, the text and the joined URLs. A failure
        // while building is only printed, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", dataBeanList.get(posstionLeft).getId() + "");
            jsonObject.put("title", text);
            String imgs = "";
            // Example: URLs u1 and u2 build "u1,u2,", and cutting the last character gives
            // "u1,u2". The done button only calls this method with at least one URL in listUrlTwo.
            for (int i = 0; i < listUrlTwo.size(); i++) {
                imgs += listUrlTwo.get(i) + ",";
            }
            jsonObject.put("imgs", imgs.substring(0, imgs.length() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=====保存=2===" + jsonObject.toString());
        showLoading("保存中");
        // Posts the JSON body to the update endpoint. Code 200 shows a success toast, code 500
        // shows msg, and a failed request shows a save-failed toast.
        EasyHttp.post(BaseNetWorkAllApi.APP_notice_update)
                .upJson(jsonObject.toString())
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String message = e.getMessage();
                        ToastUtil.toastLongMessage("保存失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                ToastUtil.toastLongMessage("保存成功！");
                            } else if (code == 500) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent returns early and leaves the image list unchanged.
        if (data == null) {
            return;
        }
        // Only request code 1899, which both picker launches use, is handled here.
        if (requestCode == 1899) {
            List<String> BannerImageTmp = new ArrayList<>();
            mCurrentSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
            //返回选择的图片地址 多张
            for (String item : mCurrentSelectedPath) {
                // Each picked path starts its upload at once and is placed ahead of the existing
                // entries. Example: [u1, add] with picks p1 and p2 becomes [p1, p2, u1, add],
                // which keeps "add" last.
                BannerImageTmp.add(item);
                updataImage(item);
            }
            //原始图片
            for (int i = 0; i < BannerListImage.size(); i++) {
                BannerImageTmp.add(BannerListImage.get(i));
            }
            // The list is refilled in place. onBind reads this field directly, so refilling it and
            // notifying the adapter redraws the thumbnails.
            BannerListImage.clear();
            BannerListImage.addAll(BannerImageTmp);
            baseRVAdapterImage.notifyDataSetChanged();
            int realindex = BannerListImage.size() - 1;
        }
    }
}
