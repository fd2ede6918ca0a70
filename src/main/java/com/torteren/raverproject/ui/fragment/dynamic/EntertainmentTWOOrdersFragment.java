/*
 * Builds and publishes an event order from a form with a group name, a text body with a
 * 200-character counter, up to nine pictures, a date from a server-supplied week list, a venue, an
 * event type and invited friends. initView sets everything up only when coarse location and
 * storage permissions are already granted; otherwise it asks for them, and onResume runs it once
 * both are granted. Each choice screen returns through onActivityResult by request code (10001
 * official joint, 10002 address, 10003 type, 10004 friends) and fills shared fields. The publish
 * button checks the inputs in order, then sendOrdeData posts one JSON body and, on success, opens
 * the order details and finishes the host activity.
 */
package com.torteren.raverproject.ui.fragment.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.permissions.PermissionChecker;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActivityReleseBean;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.LocalMedia;
import com.torteren.raverproject.entity.OfficialJointBean;
import com.torteren.raverproject.entity.WeekDataBean;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
import com.torteren.raverproject.ui.activity.FriendListGDActivity;
import com.torteren.raverproject.ui.activity.NewFriendListGDActivity;
import com.torteren.raverproject.ui.activity.SelectionAddressActivity;
import com.torteren.raverproject.ui.activity.SelectiveTypeActivity;
import com.torteren.raverproject.ui.fragment.tab.TabCenterAdapter;
import com.torteren.raverproject.utils.DateWeekUtils;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.MapUtils;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The host activity must implement ImageRemoveListenerTWO, because onAttach casts getActivity() to
 * it and the cast fails with ClassCastException otherwise.
 */
public class EntertainmentTWOOrdersFragment extends BaseFragment {

    /**
     * Fragment参数
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.edit_GroupName)
    public EditText edit_GroupName;
    @BindView(R.id.iv_guangfanIcon)
    public ImageView iv_guangfanIcon;
    @BindView(R.id.tv_guangfangText)
    public TextView tv_guangfangText;
    @BindView(R.id.iv_addressIcon)
    public ImageView iv_addressIcon;
    @BindView(R.id.tv_addressText)
    public TextView tv_addressText;

    @BindView(R.id.iv_leixinIcon)
    public ImageView iv_leixinIcon;
    @BindView(R.id.tv_leixingText)
    public TextView tv_leixingText;

    @BindView(R.id.recy_imageView)
    public RecyclerView recy_imageView;
    @BindView(R.id.recy_timeView)
    public RecyclerView recy_timeView;
    @BindView(R.id.edit_commit)
    public EditText edit_commit;
    @BindView(R.id.tv_TextNum)
    public TextView tv_TextNum;
    /**
     * Besides showing the week dates, this doubles as the set-up marker: it stays null until
     * initView has passed its permission check, and onResume uses that to decide whether to run
     * initView.
     */
    public TabCenterAdapter mUinonAdapter;
    public String mParam1;
    public String mParam2;
    public BaseRVAdapter baseRVAdapter;
    /**
     * Picture cells for recy_imageView; onBind treats the last entry as the "add" placeholder,
     * which initView creates as an empty LocalMedia.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.ll_yaoqingBtn)
    public LinearLayout ll_yaoqingBtn;
    @BindView(R.id.iv_yaoqingIcon)
    public ImageView iv_yaoqingIcon;
    @BindView(R.id.tv_yaoqingText)
    public TextView tv_yaoqingText;
    @BindView(R.id.recyClerHead)
    public RecyclerView recyClerHead;
    public BaseRVAdapter baseRVAdapterHead;
    /**
     * Chosen event type id; -1 means none, and publishing is refused while it is negative. Set
     * from the 10003 result.
     */
    public int sendType = -1;

    /**
     * 定位 top
     *
     */
    public String cityCode;
    public double longitude;
    public double latitude;
    public String dangqianAddress;
    /**
     * 获取日期
     *
     */
    public List<WeekDataBean.DataBean> dataBeansWeek = new ArrayList<>();

    /**
     * Loads the selectable dates; on code "200" the list is refilled and given to the adapter, on
     * "500" the server message is shown, and any other code or a network error only hides the
     * loading view.
     */
    private void getWeek7Data() {
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_common_date).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int errCode = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (code.equals("200")) {
                        WeekDataBean weekDataBean = new Gson().fromJson(s, WeekDataBean.class);
                        // Clear-then-add keeps the list instance that mUinonAdapter already holds.
                        dataBeansWeek.clear();
                        dataBeansWeek.addAll(weekDataBean.getData());
                        mUinonAdapter.setWeekData(dataBeansWeek);
                    } else if (code.equals("500")) {
                        ToastshowUtils.showToastSafe(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取日期end
     *
     */

    public static EntertainmentTWOOrdersFragment newInstance(String param1, String param2) {
        EntertainmentTWOOrdersFragment fragment = new EntertainmentTWOOrdersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Location callback; only when the error code is 0 does it overwrite latitude, longitude,
     * cityCode and dangqianAddress, which the address picker later receives.
     */
    public class MyLonLatListener implements MapUtils.LonLatListener {

        @Override
        public void getLonLat(AMapLocation location) {
            if (location != null) {

                if (location.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    latitude = location.getLatitude();//获取纬度
                    longitude = location.getLongitude();//获取经度
                    cityCode = location.getCityCode();

                    String address = location.getAddress();
                    String Province = location.getProvince();
                    String City = location.getCity();
                    String District = location.getDistrict();
                    String Street = location.getStreet();
                    String StreetNum = location.getStreetNum();
                    String aoiName = location.getAoiName();
                    dangqianAddress = location.getAddress();


                    float dingweiprecision = location.getAccuracy();

                } else {
                    //定位失败
                    location.getErrorCode();
                    location.getErrorInfo();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_entertainment_orders;
    }

    @Override
    public void initView() {

        // If either permission is missing, only the request is made and the rest of the set-up is
        // skipped, leaving mUinonAdapter null so onResume can retry.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 1);
        } else {
            // The location request runs in the background, so the stored values below fill the
            // fields first and the listener may overwrite them later.
            new MapUtils().getLonLat(getActivity(), new MyLonLatListener());
            // The stored text is parsed as a double, and the default is the field's current value
            // turned into text, e.g. 0.0 becomes "0.0" and parses back to 0.0.
            latitude = Double.parseDouble(SharedPreferencesUtils.getString(getActivity(), "latitude", "" + latitude));
            longitude = Double.parseDouble(SharedPreferencesUtils.getString(getActivity(), "longitude", "" + longitude));
            cityCode = SharedPreferencesUtils.getString(getActivity(), "cityCode", "" + cityCode);




            // Updates the counter from the trimmed text; with 200 characters it shows a toast and
            // "200/200". An empty or all-blank text leaves the counter as it was.
            edit_commit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String trim = s.toString().trim();
                    int length = trim.length();
                    if (length > 0) {
                        if (length == 200) {  //限制条数
                            ToastUtil.toastLongMessage("最多输入200字");
                        }
                        tv_TextNum.setText(trim.length() + "/200");
                    }
                }
            });

            // Starts the grid with just the placeholder, so the first cell is the add button.
            selectList.clear();
            selectList.add(new LocalMedia());

            // Three pictures per row.
            recy_imageView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            baseRVAdapter = new BaseRVAdapter<LocalMedia>(getActivity(), selectList) {
                @Override
                public void onBind(final BaseViewHolder holder, final int position) {
                    ImageView iv_image = holder.getImageView(R.id.iv_image);
                    ImageView iv_remove = holder.getImageView(R.id.iv_remove);
                    RelativeLayout rl_all = holder.getView(R.id.rl_all);

                    // The last cell is the add button: no remove icon and the default add image
                    // instead of a loaded path.
                    if (position == selectList.size() - 1) {
                        iv_remove.setVisibility(View.GONE);
                        iv_image.setImageResource(R.drawable.image_add_moren);
                    } else {
                        iv_remove.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(getActivity(), selectList.get(position).getPath(), iv_image, 20);
                    }

                    // Index 9 is the tenth cell; it exists only when nine pictures plus the
                    // placeholder are listed, and then the add image is hidden, matching the limit
                    // of 10 minus the list size.
                    if (position == 9) {
                        iv_image.setVisibility(View.GONE);
                    } else {
                        iv_image.setVisibility(View.VISIBLE);
                    }

                    iv_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured at bind time, tells the host which
                            // index went away, then rebinds every cell so the captured positions
                            // are current again; listUrlOne is not changed here.
                            selectList.remove(position);
                            imageRemoveListenerTWO.RemoveListenerTWO(position);
                            notifyDataSetChanged();
                        }
                    });

                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the last cell opens the picker; a tap on any other cell
                            // opens the full-screen viewer.
                            if (selectList.size() > 0) {
                                if (position == selectList.size() - 1) { //点击添加图片
                                    // Camera and storage are both required; if either is missing,
                                    // userCAMERAdialog is shown instead of the picker.
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        userCAMERAdialog();
                                    } else {
                                        WeakReference<Activity> activityReference = new WeakReference<>(getActivity());
                                        WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                                        Set<MimeType> mimeTypes = MimeType.ofImage();

                                        // 重置选图配置
                                        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
                                        spec.mimeTypeSet = null;
                                        spec.mediaTypeExclusive = true;
                                        spec.showSingleMediaType = false;
                                        spec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                                        spec.orientation = 0;
                                        spec.countable = false;
                                        spec.maxSelectable = 1;
                                        spec.maxImageSelectable = 0;
                                        spec.maxVideoSelectable = 0;
                                        spec.filters = null;
                                        spec.capture = false;
                                        spec.captureStrategy = null;
                                        spec.spanCount = 3;
                                        spec.gridExpectedSize = 0;
                                        spec.thumbnailScale = 0.5F;
                                        spec.imageEngine = new GlideEngine();
                                        spec.hasInited = true;
                                        spec.originalable = false;
                                        spec.autoHideToobar = false;
                                        spec.originalMaxSize = Integer.MAX_VALUE;
                                        spec.showPreview = true;

                                        spec.mimeTypeSet = mimeTypes;
                                        spec.mediaTypeExclusive = false;
                                        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                                        spec.countable = true;
                                        spec.capture = true;//打开相机
                                        spec.themeId = R.style.Matisse_Dracula;
                                        spec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");

                                        // Limits new picks to the free slots: with three pictures
                                        // and the placeholder, size 4 gives 10 - 4 = 6. A size of
                                        // 10 or more would throw here.
                                        int maxSelectable = 10 - selectList.size();
                                        if (maxSelectable < 1) {
                                            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
                                        }
                                        // Both counts were set to 0 in the reset above, so this
                                        // check does not fire on this path.
                                        if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0) {
                                            throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                                        }
                                        spec.maxSelectable = maxSelectable;
                                        // Replaces the unspecified orientation set a few lines
                                        // earlier, so the picker is locked to portrait.
                                        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                        // 0.85 lies inside (0.0, 1.0], so the range check passes.
                                        float thumbnailScale = 0.85F;
                                        if (thumbnailScale <= 0.0F || thumbnailScale > 1.0F) {
                                            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                                        }
                                        spec.thumbnailScale = thumbnailScale;
                                        spec.imageEngine = new NewGlideEngine();
                                        spec.showSingleMediaType = true;
                                        spec.originalable = true;
                                        spec.originalMaxSize = 1;
                                        spec.autoHideToobar = true;

                                        // 打开选图界面
                                        Activity startingActivity = activityReference.get();
                                        if (startingActivity != null) {
                                            Intent intent = new Intent(startingActivity, MatisseActivity.class);
                                            Fragment fragment = fragmentReference.get();
                                            if (fragment != null) {
                                                fragment.startActivityForResult(intent, 189);
                                            } else {
                                                startingActivity.startActivityForResult(intent, 189);
                                            }
                                        }

                                    }
                                } else {
                                    // Builds the preview from every path except the trailing
                                    // placeholder and opens it at the tapped index, so index 0
                                    // shows the first picture.
                                    ArrayList<String> images = new ArrayList<>();
                                    images.clear();
                                    for (int i = 0; i < selectList.size() - 1; i++) {
                                        images.add(selectList.get(i).getPath());
                                    }
                                    PhotoViewer imageViewer = PhotoViewer.INSTANCE;
                                    imageViewer.setData(images);//传入图片集合
                                    imageViewer.setCurrentPage(position);//传入默认显示的位置
                                    imageViewer.setIndicatorType("INDICATOR_TYPE_TEXT");//角标样式
                                    imageViewer.setImgContainer(recy_imageView);//指定RecyclerView，传递后可使用过渡动画
                                    // Each page is loaded with Glide and shows the error image
                                    // when the path cannot be loaded.
                                    imageViewer.setShowImageViewInterface((imageView, src) -> Glide.with(getActivity()).load(src).error(R.mipmap.image_error).into(imageView));
                                    imageViewer.start((AppCompatActivity) getActivity());
                                }
                            }
                        }
                    });
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.recy_pic_layoutimage;
                }
            };
            recy_imageView.setAdapter(baseRVAdapter);

            /**
             * 时间显示 top
             *
             */
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            // Horizontal row of dates fed by dataBeansWeek.
            recy_timeView.setLayoutManager(layoutManager);
            mUinonAdapter = new TabCenterAdapter(getActivity(), dataBeansWeek);
            recy_timeView.setAdapter(mUinonAdapter);

            /**
             * 助阵好友列表 top
             *
             */
            recyClerHead.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            // The avatar row is bound to goodfriendBean, so it shows whatever the 10004 result
            // left in that list; tapping any avatar reopens the friend picker.
            baseRVAdapterHead = new BaseRVAdapter<GoodFriendListBean.DataBean.ListBean>(getActivity(), goodfriendBean) {
                @Override
                public void onBind(BaseViewHolder holder, int position) {
                    SimpleDraweeView simpleDraweeView = holder.getView(R.id.simle_image);
                    HelperGlide.loadHead(getActivity(), goodfriendBean.get(position).getHeadImg(), simpleDraweeView);

                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(new Intent(getActivity(), NewFriendListGDActivity.class), 10004);
                        }
                    });

                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.seed_people_yaoqing_item;
                }
            };
            recyClerHead.setAdapter(baseRVAdapterHead);


            /**
             * 依赖接口
             *
             */
            mUinonAdapter.bindRecyclerViewScrollListener(recy_timeView);
            getWeek7Data();


        }
    }

    /**
     * Index into ResultOfficia of the chosen official joint, or -1 for none. While it is 0 or
     * more, own-address picking is blocked and sendOrdeData takes the venue from that entry.
     */
    public int positionTypeId = -1;

    @OnClick({R.id.ll_fangfaBtn, R.id.ll_leixingBtn, R.id.ll_dizhiBtn, R.id.rl_yaoqingBtn, R.id.tv_fabuBtn})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.ll_fangfaBtn://进入到官方联名界面
                // Passes the current choice so the official-joint screen can start from it.
                startActivityForResult(new Intent(getActivity(), FriendListGDActivity.class).putExtra("positionTypeId", positionTypeId), 10001);
                break;

            case R.id.ll_dizhiBtn://获取定位
                // Address picking needs the same two permissions as initView; if one is missing,
                // only the request is made.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 1);
                } else {
                    // An official joint fixes the venue, so it has to be cleared before an own
                    // address can be chosen.
                    if (positionTypeId >= 0) {
                        ToastUtil.toastLongMessage("请先取消官方联名");
                    } else {
                        startActivityForResult(new Intent(getActivity(), SelectionAddressActivity.class).putExtra("longitude", longitude).putExtra("latitude", latitude).putExtra("dangqianAddress", dangqianAddress).putExtra("cityCode", cityCode), 10002);
                    }

                }


                break;

            case R.id.ll_leixingBtn://选择类型
                // Sends the current type so the type screen can start from it; -1 means none yet.
                startActivityForResult(new Intent(getActivity(), SelectiveTypeActivity.class).putExtra("resultType", sendType), 10003);
                break;

            case R.id.rl_yaoqingBtn: //邀请好友
                startActivityForResult(new Intent(getActivity(), NewFriendListGDActivity.class), 10004);
                break;

            case R.id.tv_fabuBtn: //发布
                // Checks run in this order and stop at the first failure, so only one toast
                // appears per tap.
                if (TextUtils.isEmpty(edit_GroupName.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入群聊名称");
                    break;
                }
                if (TextUtils.isEmpty(edit_commit.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入发布内容");
                    break;
                }
                // Pictures are checked through listUrlOne, which only addTWOImageData fills, not
                // through the picture cells.
                if (listUrlOne.size() <= 0) {
                    ToastUtil.toastLongMessage("请添加订单图片");
                    break;
                }
                // This tests only that the date list has loaded; the chosen date is read from
                // mUinonAdapter inside sendOrdeData.
                if (dataBeansWeek.size() <= 0) {
                    ToastUtil.toastLongMessage("请选择活动时间");
                    break;
                }
                if (sendType < 0) {
                    ToastUtil.toastLongMessage("请选择订单类型");
                    break;
                }
                sendOrdeData();
                break;
        }
    }

    /**
     * 监听imagechange所需方法 top
     *
     */
    public ImageRemoveListenerTWO imageRemoveListenerTWO;

    /**
     * Lets the host drop its own copy of a picture when the cell at the given index is removed.
     */
    public interface ImageRemoveListenerTWO {
        void RemoveListenerTWO(int number);
    }

    /**
     * Replaces both the picture cells and the URL list in place, so the grid adapter, which holds
     * selectList, shows the new cells after the notify.
     */
    public void addTWOImageData(List<LocalMedia> mlist, List<String> listUrl) {
        selectList.clear();
        selectList.addAll(mlist);

        listUrlOne.clear();
        listUrlOne.addAll(listUrl);
        baseRVAdapter.notifyDataSetChanged();
    }
    /**
     * 监听imagechange所需方法 end
     *
     */


    /**
     * 近七天的日期列表
     */
    public List<String> initDatas() {
        return DateWeekUtils.get7week();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, leaves all fields unchanged.
        if (null == data) return;
        switch (requestCode) {
            case 10001:  //官方联名结果返回
                // A missing extra gives -1, which clears the official joint below.
                positionTypeId = data.getIntExtra("positionTypeId", -1);
                if (positionTypeId >= 0) {
                    // The whole returned list is kept so sendOrdeData can later read id, location
                    // and coordinates at positionTypeId.
                    ResultOfficia = (List<OfficialJointBean.DataBean>) data.getSerializableExtra("Result");
                    // Shows the chosen entry's logo and name, and puts its location in the address
                    // label with the selected address icon.
                    HelperGlide.loadHead(getActivity(), ResultOfficia.get(positionTypeId).getLogo(), iv_guangfanIcon);
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                    tv_addressText.setText(ResultOfficia.get(positionTypeId).getLocation());
                    tv_guangfangText.setText(ResultOfficia.get(positionTypeId).getName());
                } else {
                    // Restores the default labels; "在哪聚" is also the text sendOrdeData treats as
                    // "no address chosen".
                    tv_guangfangText.setText("官方联名");
                    iv_guangfanIcon.setImageResource(R.drawable.guanfanglianming_icon);
                    iv_addressIcon.setImageResource(R.drawable.address_icon_dizhi);
                    tv_addressText.setText("在哪聚");
                }

                if (ResultOfficia != null) {
                    int size = ResultOfficia.size();
                }
                break;
            case 10002:  //自身选择地点 top
                // Missing coordinates fall back to 0; the label and icon change only when an
                // address text came back.
                String ResultAddress = data.getStringExtra("ResultAddress");
                longitude = data.getDoubleExtra("Longitude", 0);
                latitude = data.getDoubleExtra("Latitude", 0);

                if (!TextUtils.isEmpty(ResultAddress)) {
                    tv_addressText.setText(ResultAddress);
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                }
                break;    //自身选择地点end
            case 10003:
                String resultText = data.getStringExtra("Result");
                // A missing type id gives -1, which the publish check rejects.
                sendType = data.getIntExtra("resultType", -1);
                tv_leixingText.setText(resultText);
                iv_leixinIcon.setImageResource(R.drawable.leixing_xuanzhe_icon);
                break;


            case 10004:  //助阵好友列表 top
                // Keeps only the entries flagged with getIsXuanZhong() equal to 1, refilling
                // goodfriendBean in place because the avatar adapter holds that list.
                List<GoodFriendListBean.DataBean.ListBean> goodfriendBeanResult = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                goodfriendBean.clear();
                for (int i = 0; i < goodfriendBeanResult.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean listBean = goodfriendBeanResult.get(i);
                    if (goodfriendBeanResult.get(i).getIsXuanZhong() == 1) {
                        goodfriendBean.add(listBean);
                    }
                }

                // With at least one friend the avatar row replaces the invite button; with none
                // the button comes back.
                if (goodfriendBean.size() > 0) {
                    ll_yaoqingBtn.setVisibility(View.GONE);
                    recyClerHead.setVisibility(View.VISIBLE);
                } else {
                    ll_yaoqingBtn.setVisibility(View.VISIBLE);
                    recyClerHead.setVisibility(View.GONE);
                }
                baseRVAdapterHead.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Official joint list from the last 10001 result; it is only read while positionTypeId is 0 or
     * more.
     */
    public List<OfficialJointBean.DataBean> ResultOfficia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to implement ImageRemoveListenerTWO; otherwise attaching fails
        // with ClassCastException.
        imageRemoveListenerTWO = (ImageRemoveListenerTWO) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView only asked for the permissions when they were missing. Once they are granted
        // (the screen resumes after the system's dialog or the settings page), the page is set up.
        if (mUinonAdapter == null && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
            && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Once initView has created mUinonAdapter, later resumes skip this, so the set-up runs
            // only once.
            initView();
        }
    }





    /**
     * top 发布内容
     *
     */
    @BindView(R.id.tv_fabuBtn)
    public TextView tv_fabuBtn;//发布按钮

    /**
     * Invited friends, shared with the avatar adapter and refilled by the 10004 result.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean = new ArrayList<>();

    // 发布 发布基本信息
    public List<String> listUrlOne = new ArrayList<>();

    /**
     * Builds the request body; any exception while filling it, or an unchosen address, stops
     * before the request is sent.
     */
    private void sendOrdeData() {
        JSONObject infojson = new JSONObject();
        try {
            infojson.put("userId", "" + userDataBean.getUserid());
            infojson.put("type", "1");
            infojson.put("title", edit_commit.getText().toString()); //内容,
            infojson.put("groupName", edit_GroupName.getText().toString()); //群名,
            String imgs = "";
            // Joins the URLs with commas and then cuts the trailing one, e.g. "a" and "b" give
            // "a,b," and then "a,b". This needs a non-empty list, which the publish check ensures.
            for (int i = 0; i < listUrlOne.size(); i++) {
                imgs += listUrlOne.get(i) + ",";
            } // 多个,分隔
            imgs = imgs.substring(0, imgs.length() - 1);
            infojson.put("imgs", imgs);
            // The adapter's value minus one is used as the index into dataBeansWeek, e.g. 3 reads
            // the date at index 2.
            int positionTime = mUinonAdapter.getPositionType() - 1;
            infojson.put("eventTime", dataBeansWeek.get(positionTime).getDate()); // 活动时间
            // Without an official joint the venue comes from the address label and the stored
            // coordinates, and officialId is sent empty.
            if (positionTypeId < 0) {
                infojson.put("officialId", "");
                String addStr = tv_addressText.getText().toString();
                // The label still shows the default text, so no venue was picked and the request
                // is abandoned.
                if (addStr.equals("在哪聚")) {
                    ToastUtil.toastLongMessage("请选择活动地点");
                    return;
                }
                infojson.put("location", "" + tv_addressText.getText().toString()); // 场地位置,
                infojson.put("longitude", "" + longitude); // 经度,
                infojson.put("latitude", "" + latitude);
            } else {
                // With an official joint, id, location and coordinates all come from the chosen
                // ResultOfficia entry.
                infojson.put("officialId", "" + ResultOfficia.get(positionTypeId).getId());
                infojson.put("location", "" + ResultOfficia.get(positionTypeId).getLocation()); // 场地位置,
                infojson.put("longitude", "" + ResultOfficia.get(positionTypeId).getLongitude()); // 经度,
                infojson.put("latitude", "" + ResultOfficia.get(positionTypeId).getLatitude()); // 纬度
            }


            infojson.put("eventTypeId", "" + sendType);  // 活动类型id,
            infojson.put("eventTypeName", "" + tv_leixingText.getText().toString());


            // Friend ids are joined in the same way as the pictures, e.g. 5 and 8 give "5,8"; with
            // no friends an empty string is sent.
            if (goodfriendBean.size() > 0) {
                String inviteUserIds = "";
                for (int i = 0; i < goodfriendBean.size(); i++) {
                    inviteUserIds += goodfriendBean.get(i).getUserId() + ",";
                }

                inviteUserIds = inviteUserIds.substring(0, inviteUserIds.length() - 1);
                infojson.put("inviteUserIds", inviteUserIds); //邀请用户id，多个以,分隔
            } else {
                infojson.put("inviteUserIds", "");
            }

            infojson.put("newUrl", "");

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        System.out.println("=====发布参数====" + infojson.toString());
        showLoading("发布中");
        // Posts the JSON text as the body; the loading view stays until one of the callbacks below
        // hides it.
        EasyHttp.post(BaseNetWorkAllApi.APP_event_add).upJson(infojson.toString())
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On a network error the loading view is hidden and nothing else happens,
                        // so the form keeps its values and can be sent again.
                        hideLoading();
                        e.getMessage();

                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // On 200 the new event id opens the details screen and the host
                            // activity is finished; on 500 the server message is shown and the
                            // form stays open.
                            if (code == 200) {
                                ActivityReleseBean releseResult = new Gson().fromJson(s, ActivityReleseBean.class);
                                startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId", "" + releseResult.getData().getId()));
                                ToastUtil.toastLongMessage("发布成功！");
                                getActivity().finish();
                            } else if (code == 500) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
