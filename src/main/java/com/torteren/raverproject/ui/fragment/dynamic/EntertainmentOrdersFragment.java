/*
 * A form for publishing an event order. It collects a group name, a text body and images, a date
 * from a week list fetched from the server, and either a typed address or an official entry. It
 * also collects an event type and invited friends, then posts them as one JSON body. initView
 * builds the image grid, the date strip and the avatar strip, and requests the dates, but only
 * after the location and storage permissions are granted; onResume retries it. Picker screens
 * report back through onActivityResult under request codes 10001 to 10004 and write the shared
 * fields that sendOrdeData later reads. Images arrive only through addImageData.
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

public class EntertainmentOrdersFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String mParam1;
    public String mParam2;
    /**
     * Items drawn by the image grid. initView seeds it with one empty LocalMedia, and the adapter
     * draws whichever item is last as the add tile. The real images are every entry before it, so
     * the image count is size minus one.
     */
    public List<LocalMedia> selectList=new ArrayList<>();
    public BaseRVAdapter baseRVAdapter;
    /**
     * Assigned in onAttach by casting the host activity. The grid's delete button calls it with
     * the position of the removed item, after that item has already left selectList.
     */
    public ImageRemoveListener imageRemoveListener;
    @BindView(R.id.recy_imageView)
    public RecyclerView recy_imageView;
    @BindView(R.id.tv_TextNum)
    public TextView tv_TextNum;
    @BindView(R.id.edit_commit)
    public EditText edit_commit;
    @BindView(R.id.edit_GroupName)
    public EditText edit_GroupName;


    @BindView(R.id.recy_timeView)
    public RecyclerView recy_timeView;


    @BindView(R.id.recyClerHead)
    public RecyclerView recyClerHead;
    @BindView(R.id.tv_fabuBtn)
    public TextView tv_fabuBtn;
    @BindView(R.id.tv_guangfangText)
    public TextView tv_guangfangText;
    @BindView(R.id.iv_guangfanIcon)
    public ImageView iv_guangfanIcon;


    @BindView(R.id.tv_addressText)
    public TextView tv_addressText;
    @BindView(R.id.iv_addressIcon)
    public ImageView iv_addressIcon;


    @BindView(R.id.tv_leixingText)
    public TextView tv_leixingText;
    @BindView(R.id.iv_leixinIcon)
    public ImageView iv_leixinIcon;


    @BindView(R.id.ll_yaoqingBtn)
    public LinearLayout ll_yaoqingBtn;
    @BindView(R.id.iv_yaoqingIcon)
    public ImageView iv_yaoqingIcon;
    @BindView(R.id.tv_yaoqingText)
    public TextView tv_yaoqingText;

    /**
     * Stays -1 until the type screen (request 10003) returns a value. Publishing is refused while
     * it is negative, and the current value is sent to that screen as the resultType extra.
     */
    public int sendType=-1;//选择活动类型

    /**
     * These four are filled from stored preferences in initView and overwritten by the location
     * callback and by the address screen. They are handed to the address screen as its starting
     * point, and they are sent only when no official entry is chosen.
     */
    public String cityCode;//城市编码
    public String dangqianAddress;//当前地址
    public double longitude;//当前经度
    public double latitude;//当前纬度
    /**
     * Created at the end of a permitted initView. onResume uses its null state to tell whether
     * setup still has to run.
     */
    public TabCenterAdapter mUinonAdapter;
    /**
     * Filled by getWeek7Data and shared by reference with mUinonAdapter. Publishing needs it
     * non-empty, and sendOrdeData reads eventTime from it at the adapter's selected index.
     */
    public List<WeekDataBean.DataBean> dataBeansWeek=new ArrayList<>();

    /**
     * Holds only the friends whose getIsXuanZhong() is 1 in the request 10004 result. It backs the
     * avatar strip and becomes the comma-joined inviteUserIds.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean=new ArrayList<>();
    public BaseRVAdapter baseRVAdapterHead;

    /**
     * The list returned with request 10001. It is only read at index positionTypeId, both for the
     * labels in onActivityResult and for the official fields in sendOrdeData.
     */
    public List<OfficialJointBean.DataBean> ResultOfficia;
    /**
     * Stays -1 while no official entry is chosen. While it is 0 or more, the address picker is
     * blocked and sendOrdeData takes the location from ResultOfficia instead of the address
     * fields.
     */
    public int positionTypeId=-1;//选择官方联名的位置

    /**
     * The strings joined into the imgs field when publishing. Only addImageData sets it,
     * separately from selectList, so the grid and the uploaded values can differ. Publishing needs
     * at least one entry.
     */
    public List<String> listUrlOne=new ArrayList<>();//图片集合

    /**
     * The host activity must implement this, because onAttach casts to it. A host that does not
     * implement it fails with a ClassCastException when the fragment attaches.
     */
    public interface ImageRemoveListener{
        void RemoveListener(int position);
    }
    public EntertainmentOrdersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EntertainmentOrdersFragment.
     */
    public static EntertainmentOrdersFragment newInstance(String param1, String param2) {
        // The arguments bundle survives re-creation of the fragment, which is why the parameters
        // travel through it rather than through fields.
        EntertainmentOrdersFragment fragment = new EntertainmentOrdersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }



    //添加图片数据和图片地址
    public void addImageData(List<LocalMedia> selectListData,List<String> listUrlOneAdd){
        // Both lists are replaced wholesale rather than appended to. For example, passing three
        // media items and two strings leaves exactly those, whatever was there before. Because the
        // grid treats the last item as the add tile, the final entry of selectListData is the one
        // drawn as that tile.
        selectList.clear();
        selectList.addAll(selectListData);

        listUrlOne.clear();
        listUrlOne.addAll(listUrlOneAdd);

        baseRVAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.tv_fabuBtn,R.id.ll_dizhiBtn,R.id.ll_leixingBtn,R.id.rl_yaoqingBtn,R.id.ll_fangfaBtn})
    public void OnclickEven(View view){
        // Publishing checks, in order: group name, body text, at least one image value, loaded
        // dates and a chosen type. Each failure shows a toast and stops at the first missing
        // field. The address check happens later, inside sendOrdeData, and only when no official
        // entry is chosen.
        switch (view.getId()) {
            case R.id.tv_fabuBtn:
                if(TextUtils.isEmpty(edit_GroupName.getText().toString())){
                    ToastUtil.toastLongMessage("请输入群聊名称");
                    return;
                }
                if(TextUtils.isEmpty(edit_commit.getText().toString())){
                    ToastUtil.toastLongMessage("请输入发布内容");
                    return;
                }
                if(listUrlOne.size()<=0){
                    ToastUtil.toastLongMessage("请添加订单图片");
                    return;
                }

                if(dataBeansWeek.size()<=0){
                    ToastUtil.toastLongMessage("请选择活动时间");
                    return;
                }
                if(sendType<0){
                    ToastUtil.toastLongMessage("请选择订单类型");
                    return;
                }


                sendOrdeData();



                break;
            // Uses the same permission pair and request code 1 as initView. Without them the tap
            // only triggers the permission request and the address screen stays closed.
            case R.id.ll_dizhiBtn:
                //高德定位权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //请求GPS权限和读写权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }

                // An official entry already supplies the location that sendOrdeData sends, so a
                // typed address is refused until that entry is cleared through request 10001.
                if(positionTypeId>=0){
                    ToastUtil.toastLongMessage("请先取消官方联名");
                    return;
                }
                // The current coordinates, address and city code seed the address screen. Its
                // reply, under 10002, writes longitude and latitude back.
                startActivityForResult(new Intent(getActivity(), SelectionAddressActivity.class).putExtra("longitude",longitude).putExtra("latitude",latitude).putExtra("dangqianAddress",dangqianAddress).putExtra("cityCode",cityCode),10002);

                break;
            case R.id.ll_leixingBtn:
                // The current sendType goes along so the type screen receives the existing choice.
                // A negative value means nothing is chosen yet.
                startActivityForResult(new Intent(getActivity(), SelectiveTypeActivity.class).putExtra("resultType",sendType),10003);//活动类型
                break;
            case R.id.rl_yaoqingBtn:
                // The reply arrives under 10004 and replaces goodfriendBean with the selected
                // friends.
                startActivityForResult(new Intent(getActivity(), NewFriendListGDActivity.class),10004);//邀请好友
                break;
            case R.id.ll_fangfaBtn:
                // Passing positionTypeId gives the list screen the current choice. Its reply under
                // 10001 may clear that choice by returning a negative index.
                startActivityForResult(new Intent(getActivity(), FriendListGDActivity.class).putExtra("positionTypeId",positionTypeId),10001);//官方联名
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copies the factory arguments out only when a bundle exists, so a fragment built through
        // the empty constructor keeps both parameters null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_entertainment_orders;
    }

    @Override
    public void initView() {
        //高德定位权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //请求GPS权限和读写权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            // Returning here leaves mUinonAdapter and both grid adapters unset, and the week data
            // is not requested. addImageData needs baseRVAdapter, so it must not be called before
            // setup has completed.
            return;
        }
        // Starts the location request. Its listener overwrites latitude, longitude, cityCode and
        // dangqianAddress, so the fields hold whichever values, stored or reported, are written
        // last.
        new MapUtils().getLonLat(getActivity(),new MyLonLatListener());//请求地址监听

        // The default handed to the preference lookup is the field's current value as text, for
        // example "0.0" on a first run, so parseDouble still receives a number when nothing is
        // stored.
        latitude = Double.parseDouble(SharedPreferencesUtils.getString(getActivity(),"latitude",latitude+""));
        longitude = Double.parseDouble(SharedPreferencesUtils.getString(getActivity(),"longitude",longitude+""));
        // If cityCode is still null, string concatenation makes the default the text "null" rather
        // than a null reference.
        cityCode= SharedPreferencesUtils.getString(getActivity(),"cityCode",cityCode+"");


        edit_commit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the trimmed text, so leading and trailing spaces are not
                // counted. When the trimmed text is empty, the counter keeps whatever it showed
                // last.
                String newText=s.toString().trim();
                if(newText.length()>0){
                    // The toast fires only when the trimmed length is exactly 200, not above it.
                    // Typing from 199 to 200 characters shows it once.
                    if(newText.length()==200){
                        ToastUtil.toastLongMessage("最多输入200字");
                    }
                    tv_TextNum.setText(newText.length()+"/200");
                }
            }
        });

        // Clearing first makes a repeated initView start from the single add tile instead of
        // stacking a second placeholder.
        selectList.clear();
        selectList.add(new LocalMedia());
        recy_imageView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        baseRVAdapter= new BaseRVAdapter(getActivity(),selectList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.recy_pic_layoutimage;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_image=holder.getImageView(R.id.iv_image);
                ImageView iv_remove=holder.getImageView(R.id.iv_remove);
                RelativeLayout rl_all= holder.getView(R.id.rl_all);


                // The last item is always drawn as the add tile, with no delete button, whatever
                // it contains. Every earlier item is loaded from its path with rounded corners.
                if(position==selectList.size()-1){
                    iv_remove.setVisibility(View.GONE);
                    iv_image.setImageResource(R.drawable.image_add_moren);
                }else{
                    iv_remove.setVisibility(View.VISIBLE);
                    HelperGlide.loadRound(getActivity(),selectList.get(position).getPath(),iv_image,20);
                }

                // Index 9 is the tenth item. When nine images sit before the placeholder, the add
                // tile lands there and is hidden, which stops further picking at nine images.
                if(position==9){
                    iv_image.setVisibility(View.GONE);
                }else{
                    iv_image.setVisibility(View.VISIBLE);
                }

                //删除按钮
                iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is the one captured at bind time. That is why
                        // notifyDataSetChanged follows, so every row is rebound with a fresh index
                        // and no stale position stays behind.
                        selectList.remove(position);
                        imageRemoveListener.RemoveListener(position);
                        notifyDataSetChanged();
                    }
                });
                //图片事件处理
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A tap on the last position opens the picker, and a tap on any other
                        // position opens the preview of the images before the add tile.
                        if(selectList.size()>0){
                            //点击的是添加图片按钮
                            if(position==selectList.size()-1){
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    userCAMERAdialog();
                                    return;
                                }
                                //配置图片选择参数并打开选择页
                                WeakReference<Activity> activityReference = new WeakReference<>(getActivity());
                                // This reference holds null, so the null check further down always
                                // takes the activity branch. The picker result therefore reaches
                                // the host activity, not this fragment's onActivityResult, which
                                // has no branch for request 188.
                                WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                                Set<MimeType> mimeTypes = MimeType.ofImage();
                                // The spec is a shared singleton read by MatisseActivity. The
                                // whole block first resets every field and then applies this
                                // launch's options, so nothing set by an earlier launch carries
                                // over.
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
                                spec.capture = true;
                                spec.themeId = R.style.Matisse_Dracula;
                                spec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                                // Counts the remaining room out of nine images plus the add tile.
                                // For example, three images and the placeholder give 10 - 4 = 6.
                                // With nine images the value would be 0 and the check throws, but
                                // that tile is hidden at index 9.
                                int maxSelectable = 10 - selectList.size();
                                if (maxSelectable < 1) {
                                    throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
                                }
                                // maxImageSelectable and maxVideoSelectable were set to 0 just above, so this passes as written.
                                // Setting either above zero earlier in this block would make every
                                // launch throw.
                                if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0) {
                                    throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                                }
                                spec.maxSelectable = maxSelectable;
                                spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                // The range check tests the same constant that is then stored, so
                                // 0.85 always passes it.
                                if (0.85F <= 0.0F || 0.85F > 1.0F) {
                                    throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                                }
                                spec.thumbnailScale = 0.85F;
                                spec.imageEngine = new NewGlideEngine();
                                spec.showSingleMediaType = true;
                                spec.originalable = true;
                                spec.originalMaxSize = 1;
                                spec.autoHideToobar = true;
                                // A WeakReference is read here instead of the activity directly.
                                // If the activity has already been released, the picker is simply
                                // not opened.
                                Activity hostActivity = activityReference.get();
                                if (hostActivity != null) {
                                    Intent intent = new Intent(hostActivity, MatisseActivity.class);
                                    Fragment fragment = fragmentReference.get();
                                    if (fragment != null) {
                                        fragment.startActivityForResult(intent, 188);
                                    } else {
                                        hostActivity.startActivityForResult(intent, 188);
                                    }
                                }
                            }else{

                                 //图片预览
                                ArrayList<String>  previewImageList=new ArrayList<>();
                                previewImageList.clear();
                                for (int i = 0; i <selectList.size()-1 ; i++) {
                                    previewImageList.add(selectList.get(i).getPath());
                                }

                                PhotoViewer previewer = PhotoViewer.INSTANCE;
                                previewer.setData(previewImageList);
                                // The tapped grid position can be used as the page index because
                                // the preview list keeps the grid's order and only drops the
                                // trailing tile.
                                previewer.setCurrentPage(position);
                                previewer.setIndicatorType("INDICATOR_TYPE_TEXT");
                                previewer.setImgContainer(recy_imageView);
                                previewer.setShowImageViewInterface((targetView, url) -> Glide.with(getActivity()).load(url).error(R.mipmap.image_error).into(targetView));
                                previewer.start((AppCompatActivity) getActivity());
                            }
                        }

                    }
                });

            }
        };
        recy_imageView.setAdapter(baseRVAdapter);

        // The date strip shares dataBeansWeek with its adapter. The list starts empty and is
        // filled once getWeek7Data succeeds.
        recy_timeView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mUinonAdapter=new TabCenterAdapter(getActivity(),dataBeansWeek);
        recy_timeView.setAdapter(mUinonAdapter);


        recyClerHead.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The avatar strip draws goodfriendBean, which holds only the friends selected in the
        // 10004 reply.
        baseRVAdapterHead=new BaseRVAdapter(getActivity(),goodfriendBean) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.seed_people_yaoqing_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SimpleDraweeView simle_image= holder.getView(R.id.simle_image);

                HelperGlide.loadHead(getActivity(),goodfriendBean.get(position).getHeadImg(),simle_image);

                simle_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any avatar reopens the friend picker under the same code, so the
                        // strip and the invite button lead to one reply path.
                        startActivityForResult(new Intent(getActivity(), NewFriendListGDActivity.class),10004);
                    }
                });

            }
        };
        recyClerHead.setAdapter(baseRVAdapterHead);

        // Runs after setAdapter, and the week request starts last, once the adapter that will
        // receive the dates exists.
        mUinonAdapter.bindRecyclerViewScrollListener(recy_timeView);

        getWeek7Data();

    }

    /**
     * 获取下一周数据
     */
    private void getWeek7Data() {
        // The loading indicator is hidden in both callbacks, so it does not stay up on either
        // outcome.
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_common_date)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // A network error shows nothing to the user, and dataBeansWeek stays
                        // empty, so publishing keeps asking for a date.
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Both code and msg are read before branching, so a body missing
                            // either key lands in the JSONException catch and changes nothing.
                            String codeStr = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Here code is compared as a string. A code of 200 refills the shared
                            // list, 500 toasts the server message, and any other code is ignored.
                            if(codeStr.equals("200")){
                                WeekDataBean weekDataBean = new Gson().fromJson(response, WeekDataBean.class);
                                dataBeansWeek.clear();
                                dataBeansWeek.addAll(weekDataBean.getData());
                                // The adapter receives the same list object that was just
                                // refilled, rather than a copy.
                                mUinonAdapter.setWeekData(dataBeansWeek);

                            }else if(codeStr.equals("500")){
                                ToastshowUtils.showToastSafe(msg);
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

        // A picker closed without returning data is ignored, so every choice made earlier stays as
        // it was.
        if(data==null){
            return;
        }
        switch (requestCode) {
            case 10001://官方活动联名
                // A missing extra reads as -1, the same as clearing the choice. That resets the
                // official labels and icons and unblocks the address picker.
                positionTypeId = data.getIntExtra("positionTypeId", -1);

                // The returned list is stored only when the index is 0 or more. The logo, location
                // and name shown all come from that index, and the location replaces the address
                // label.
                if(positionTypeId>=0){
                    ResultOfficia = (List<OfficialJointBean.DataBean>) data.getSerializableExtra("Result");
                    HelperGlide.loadHead(getActivity(),ResultOfficia.get(positionTypeId).getLogo(),iv_guangfanIcon);//加载官方联名头像
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                    tv_addressText.setText(ResultOfficia.get(positionTypeId).getLocation());//官方定位地址
                    tv_guangfangText.setText(ResultOfficia.get(positionTypeId).getName());
                }else{
                    tv_guangfangText.setText("官方联名");
                    iv_guangfanIcon.setImageResource(R.drawable.guanfanglianming_icon);
                    iv_addressIcon.setImageResource(R.drawable.address_icon_dizhi);
                    tv_addressText.setText("在哪聚");

                }

                int officialCount = ResultOfficia.size();

                break;
            case 10002://发布地点
                String ResultAddress = data.getStringExtra("ResultAddress");
                // The coordinates are taken even when no address text comes back, and they fall
                // back to 0.00 if the extras are missing. The label and icon change only for a
                // non-empty address.
                longitude = data.getDoubleExtra("Longitude", 0.00);
                latitude = data.getDoubleExtra("Latitude", 0.00);
                if (!TextUtils.isEmpty(ResultAddress)) {
                    tv_addressText.setText(ResultAddress);
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                }
                break;
            case 10003://活动类型
                String resultText = data.getStringExtra("Result");
                // A missing type reads as -1, which makes the publish check fail again, even
                // though the label is set to whatever text came back.
                sendType = data.getIntExtra("resultType", -1);
                tv_leixingText.setText(resultText);
                iv_leixinIcon.setImageResource(R.drawable.leixing_xuanzhe_icon);

                break;
            case 10004://邀请好友

                List<GoodFriendListBean.DataBean.ListBean> goodfriendBeanResult = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                goodfriendBean.clear();

                for (int i = 0; i < goodfriendBeanResult.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean listBeanOne=goodfriendBeanResult.get(i);
                    // Only entries with getIsXuanZhong() equal to 1 are kept. For example, a
                    // returned list of five with two marked yields two avatars and an
                    // inviteUserIds value of two ids.
                    if(goodfriendBeanResult.get(i).getIsXuanZhong()==1){
                        goodfriendBean.add(listBeanOne);
                    }
                }

                // The invite button and the avatar strip are mutually exclusive. An empty
                // selection brings the button back.
                if(goodfriendBean.size()>0){
                    ll_yaoqingBtn.setVisibility(View.GONE);
                    recyClerHead.setVisibility(View.VISIBLE);
                }else{
                    ll_yaoqingBtn.setVisibility(View.VISIBLE);
                    recyClerHead.setVisibility(View.GONE);
                }

                baseRVAdapterHead.notifyDataSetChanged();
                break;


        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is used here, which at this point in attachment is the same host that was
        // passed as context.
        imageRemoveListener= ((ImageRemoveListener) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView only asked for the permissions when they were missing. Once they are granted
        // (the screen resumes after the system's dialog or the settings page), the page is set up.
        if (mUinonAdapter == null && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initView();
        }
    }

    public List<String> initDatas() {
        // Delegates entirely to DateWeekUtils.get7week(); the server list from getWeek7Data is
        // what actually feeds the date strip.
        return DateWeekUtils.get7week();
    }






    /**
     * 请求：高德地图经纬度和地址
     */

    public class MyLonLatListener implements MapUtils.LonLatListener{


        @Override
        public void getLonLat(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                //可在其中解析amapLocation获取相应内容。
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                    // These four assignments are the only values this method keeps. The remaining
                    // locals are read and then discarded when it returns.
                    latitude=aMapLocation.getLatitude();//获取纬度
                    longitude=aMapLocation.getLongitude();//获取经度
                    cityCode=aMapLocation.getCityCode();//获取城市编码

                    double lat=latitude;//获取纬度
                    double lng=longitude;//获取经度
                    String address = aMapLocation.getAddress();
                    String province = aMapLocation.getProvince();//省信息
                    String city = aMapLocation.getCity();//城市信息
                    String district = aMapLocation.getDistrict();//城区信息
                    String street = aMapLocation.getStreet();//街道信息
                    String streetNumber = aMapLocation.getStreetNum();//街道门牌号信息
                    String aoiName = aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    dangqianAddress=aMapLocation.getAddress();//获取当前地址
                    aMapLocation.getAccuracy();//获取精度信息


                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    aMapLocation.getErrorCode();
                    aMapLocation.getErrorInfo();
                }
            }
        }
    }


    private void sendOrdeData() {
        // Every value is put as a string, including numbers and coordinates. The only fixed values
        // are type "0" and an empty newUrl.
        JSONObject object=new JSONObject();
        try {
            object.put("userId",""+userDataBean.getUserid());
            object.put("type","0");
            object.put("title",edit_commit.getText().toString());
            object.put("groupName",edit_GroupName.getText().toString());
            // Each value gets a trailing comma and the last one is cut off. For example, "a" and
            // "b" become "a,b," and then "a,b". The publish check guarantees at least one entry,
            // so the cut never goes below zero length.
            String imgOne="";
            for (int i = 0; i <listUrlOne.size() ; i++) {
                imgOne=imgOne+listUrlOne.get(i)+",";
            }

            object.put("imgs",imgOne.substring(0,imgOne.length()-1));

            // The adapter's getPositionType() minus one is used as the index into dataBeansWeek.
            // With getPositionType() at 1, the first fetched date is sent.
            int positionTime=mUinonAdapter.getPositionType()-1;
            object.put("eventTime",dataBeansWeek.get(positionTime).getDate());


            // With no official entry, the address label's text is sent as location, and an empty
            // officialId is sent. The placeholder text means no address was chosen, so publishing
            // stops here before any loading indicator appears.
            if(positionTypeId<0){
                object.put("officialId","");
                if(tv_addressText.getText().toString().equals("在哪聚")){
                    ToastUtil.toastLongMessage("请选择活动地点");
                    return;
                }
                object.put("location",""+tv_addressText.getText().toString());
                object.put("longitude",""+longitude);
                object.put("latitude",""+latitude);
            }else{
                // With an official entry, its id, location and coordinates replace the typed
                // address and the location fields entirely.
                object.put("officialId",""+ResultOfficia.get(positionTypeId).getId());
                object.put("location",""+ResultOfficia.get(positionTypeId).getLocation());
                object.put("longitude",""+ResultOfficia.get(positionTypeId).getLongitude());
                object.put("latitude",""+ResultOfficia.get(positionTypeId).getLatitude());
            }

            object.put("eventTypeId",""+sendType);
            object.put("eventTypeName",""+tv_leixingText.getText().toString());

            // Uses the same trailing-comma trim as imgs. An empty selection sends an empty string
            // rather than omitting the key.
            if(goodfriendBean.size()>0){
                String sb="";
                for (int i = 0; i < goodfriendBean.size(); i++) {

                    sb+=goodfriendBean.get(i).getUserId()+",";
                }
                object.put("inviteUserIds",sb.substring(0,sb.length()-1));
            }else{
                object.put("inviteUserIds","");
            }


            object.put("newUrl","");

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the body abandons publishing silently, so no request is
            // sent.
            return;
        }
        System.out.println("=====发布参数===="+object.toString());

        // The request starts only after the body is complete, and both callbacks hide this
        // indicator.
        showLoading("发布中");
        EasyHttp.post(BaseNetWorkAllApi.APP_event_add)
                .upJson(object.toString())
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getMessage();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();

                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Unlike the week request, code is read as an int here. A non-numeric
                            // code therefore falls into the JSONException catch.
                            int code = jsonObject.getInt("code");
                            if(code==200){

                                ActivityReleseBean activityReleseBean = new Gson().fromJson(response, ActivityReleseBean.class);

                                // The new record's id, taken from the parsed reply, is passed as
                                // text to the details screen.
                                startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId",""+activityReleseBean.getData().getId()));

                                ToastUtil.toastLongMessage("发布成功！");
                                // Finishing the host activity closes this form right after the
                                // details screen is launched.
                                getActivity().finish();

                            }else if(code==500){
                                String msg = jsonObject.getString("msg");
                                ToastUtil.toastLongMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


}
