/*
 * Fragment form for publishing a group event: it gathers a group name, body text, uploaded image
 * URLs, a date from a server-supplied week list, an event type, either an official joint partner
 * or a picked location, and invited friends, then posts them as JSON and opens the invite screen
 * with the new event id. initView sets the page up only when location and storage permissions are
 * both granted; otherwise it requests them and returns, and onResume runs it again while the date
 * adapter is still null. Picker screens report back through onActivityResult by request code
 * (10001 to 10004) into shared fields that sendOrdeData reads at publish time. Image data arrives
 * from the host activity through addCardImageData, and removals go back to it through
 * ImageCardRemoveListener, which the host activity must implement. Location fixes delivered to
 * MyLonLatListener fill the coordinates, city code and address passed to the address picker.
 */
package com.torteren.raverproject.ui.fragment.dynamic;

import android.Manifest;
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
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AnOptionCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AnOptionCardFragment extends BaseFragment {
    @BindView(R.id.tv_fabuBtn)
    public TextView tv_fabuBtn;

    /**
     * Shows the chosen official partner's name, or the default label once the partner choice is
     * cleared.
     */
    @BindView(R.id.tv_guangfangText)
    public TextView tv_guangfangText;
    @BindView(R.id.iv_guangfanIcon)
    public ImageView iv_guangfanIcon;
    /**
     * Holds either the partner's location, a picked address or the default label; sendOrdeData
     * treats that default text as "no place chosen".
     */
    @BindView(R.id.tv_addressText)
    public TextView tv_addressText;
    @BindView(R.id.iv_addressIcon)
    public ImageView iv_addressIcon;
    /**
     * Must be non-empty before publishing; its text is sent as groupName.
     */
    @BindView(R.id.edit_GroupName)
    public EditText edit_GroupName;//群聊名称
    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments bundle in onCreate; stays null when the fragment was built with
     * the plain constructor.
     */
    public String mParam1;
    public String mParam2;

    //选择好的图片的集合
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Three-column grid bound to selectList; its adapter treats the last element of selectList as
     * the add-photo tile, not as a picture.
     */
    @BindView(R.id.recy_imageView)
    public RecyclerView recy_imageView;
    /**
     * Created in initView, so addCardImageData can only run after initView has completed, or this
     * is still null.
     */
    public BaseRVAdapter baseRVAdapter;

    /**
     * Horizontal row of invited friends' avatars; shown in place of ll_yaoqingBtn once at least
     * one friend is selected.
     */
    @BindView(R.id.recyClerHead)
    public RecyclerView recyClerHead;//参与人头像
    public BaseRVAdapter baseRVAdapterHead;
    @BindView(R.id.ll_yaoqingBtn)
    public LinearLayout ll_yaoqingBtn;//邀请按钮
    /**
     * Horizontal strip of the week's dates, filled from getWeek7Data through mUinonAdapter.
     */
    @BindView(R.id.recy_timeView)
    public RecyclerView recy_timeView;//日期选择
    /**
     * Set only after initView gets past its permission check, so onResume uses "still null" to
     * decide whether setup has to run again.
     */
    public TabCenterAdapter mUinonAdapter;//日期

    @BindView(R.id.edit_commit)
    public EditText edit_commit;//内容
    /**
     * Shows the trimmed length of edit_commit as "n/200".
     */
    @BindView(R.id.tv_TextNum)
    public TextView tv_TextNum;//字数统计

    @BindView(R.id.iv_yaoqingIcon)
    public ImageView iv_yaoqingIcon;//邀请朋友的icon
    @BindView(R.id.tv_yaoqingText)
    public TextView tv_yaoqingText;//是否邀请朋友--按钮
    @BindView(R.id.iv_leixinIcon)
    public ImageView iv_leixinIcon;
    @BindView(R.id.tv_leixingText)
    public TextView tv_leixingText;//--选择分类--

    /**
     * The same list instance is handed to TabCenterAdapter; getWeek7Data refills it in place so
     * the adapter's reference stays current.
     */
    public List<WeekDataBean.DataBean> dataBeansWeek = new ArrayList<>();  // 一周日期

    //数据发起
    public int sendType = -1;
    /**
     * Index into ResultOfficia of the chosen partner, or -1 for none; like sendType (also -1 until
     * a type is picked), it is set from picker results and decides in sendOrdeData whether partner
     * data or the manual address is sent.
     */
    public int positionTypeId = -1;//正常数据是-1
    /**
     * Rebuilt on each friend-picker result from only the entries marked selected; its user ids are
     * joined into inviteUserIds.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean = new ArrayList<>();//选中的好友
    /**
     * Uploaded image URLs set by addCardImageData; publishing needs at least one, and they are
     * joined into imgs.
     */
    public List<String> listUrlTwo = new ArrayList<>();

    /**
     * Loads the selectable dates with a GET carrying access token and timestamp, then swaps them
     * into dataBeansWeek and the date adapter.
     */
    private void getWeek7Data() {
        EasyHttp.get(BaseNetWorkAllApi.APP_common_date)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // Failure only dismisses the loading indicator; the date list keeps
                        // whatever it held.
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response without code or msg throws JSONException, caught below,
                            // so nothing is updated.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Codes other than "200" and "500" neither update the list nor show a
                            // message.
                            if (code.equals("200")) {
                                WeekDataBean resultWeekBen = new Gson().fromJson(response, WeekDataBean.class);
                                // Clearing and refilling the existing list, rather than assigning
                                // a new one, keeps the list shared with TabCenterAdapter.
                                dataBeansWeek.clear();
                                dataBeansWeek.addAll(resultWeekBen.getData());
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
     * The framework recreates fragments through this public no-argument constructor, so arguments
     * must go through newInstance rather than constructor parameters.
     */
    public AnOptionCardFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AnOptionCardFragment.
     */
    public static AnOptionCardFragment newInstance(String param1, String param2) {
        // Stores both values in the arguments bundle so they survive recreation and are read back
        // in onCreate.
        AnOptionCardFragment fragment = new AnOptionCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 自定义接口,容器容纳该布局时,实现该接口,在适配器中监听图片移除事件,并及时传递给容器
     */
    public ImageCardRemoveListener cardRemoveListener;

    /**
     * Implemented by the host activity; RemoveCardListener receives the index of the image tile
     * the user removed.
     */
    public interface ImageCardRemoveListener {
        void RemoveCardListener(int position);
    }
    //要将activity--Context上下文传递过来
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException during attach if the host activity does not implement
        // ImageCardRemoveListener.
        cardRemoveListener = ((ImageCardRemoveListener) getActivity());//获取到activity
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

    /**
     * One handler for the type picker, partner picker, address picker, friend picker and publish
     * button, distinguished by view id.
     */
    @OnClick({R.id.ll_leixingBtn, R.id.ll_fangfaBtn, R.id.ll_dizhiBtn, R.id.rl_yaoqingBtn, R.id.tv_fabuBtn})
    public void OnclickEven(View view){
        switch (view.getId()) {
            case R.id.ll_leixingBtn://选择类型
                // Opens the type picker with the current sendType (-1 if none); the answer comes
                // back as request 10003.
                startActivityForResult(new Intent(getActivity(), SelectiveTypeActivity.class)
                        .putExtra("resultType",sendType),10003);
                break;

            case R.id.ll_fangfaBtn://官方联名
                startActivityForResult(new Intent(getActivity(), FriendListGDActivity.class),10001);
                break;

            case R.id.ll_dizhiBtn://选择地址
                // Same location and storage check as initView; without both, permissions are
                // requested instead of opening the picker.
                int permission = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION);
                int permissionStoredge = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if(permission == PackageManager.PERMISSION_GRANTED && permissionStoredge == PackageManager.PERMISSION_GRANTED){
                    //说明有权限

                    if(positionTypeId >= 0){
                        // A chosen partner supplies its own location, so a manual address is
                        // refused until the partner choice is cleared.
                        ToastUtil.toastLongMessage("请先取消官方联名");
                        return;
                    }

                    // Passes the last location fix; before any fix arrives these are null and 0.0.
                    // The result comes back as request 10002.
                    startActivityForResult(new Intent(getActivity(), SelectionAddressActivity.class)
                            .putExtra("dangqianAddress",dangqianAddress)
                            .putExtra("longitude",longitude)
                            .putExtra("latitude",latitude)
                            .putExtra("cityCode",cityCode),10002);

                }else{
                    //申请定位和存储权限
                    ActivityCompat.requestPermissions(getActivity(),new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },1);

                }

                break;
            case R.id.rl_yaoqingBtn://邀请朋友

                // Opens the friend picker; results come back as request 10004.
                startActivityForResult(new Intent(getActivity(), NewFriendListGDActivity.class),10004);
                break;

            case R.id.tv_fabuBtn://发布
                //请输入群组名称
                if (TextUtils.isEmpty(edit_GroupName.getText().toString())) {
                    // Checks run in this order and the first failing one shows its message and
                    // stops publishing.
                    ToastUtil.toastLongMessage("请输入群聊名称");
                    return;
                }

                if (TextUtils.isEmpty(edit_commit.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入发布内容");
                    return;
                }

                // Tests the uploaded URL list, not selectList, so local picks without URLs do not
                // count.
                if (listUrlTwo.size() <= 0) {
                    ToastUtil.toastLongMessage("请添加订单图片");
                    return;
                }

                // Only confirms that the date list has loaded; which date is used is read from the
                // adapter inside sendOrdeData.
                if (dataBeansWeek.size() <= 0) {
                    ToastUtil.toastLongMessage("请选择活动时间");
                    return;
                }

                // Further checks (place chosen, valid date index) happen while the request body is
                // built.
                sendOrdeData();
                break;
        }
    }

    /**
     * 发起数据
     */
    private void sendOrdeData() {
        // Builds the request body from the form state; any failure while building, or a missing
        // place, ends the method before the loading indicator is shown.
        JSONObject userJsonput = new JSONObject();
        try {
            userJsonput.put("userId", "" + userDataBean.getUserid());
            userJsonput.put("type","2");
            userJsonput.put("title",edit_commit.getText().toString());//内容
            userJsonput.put("groupName",edit_GroupName.getText().toString());//群组名称

            String imgs="";
            //处理imagUrl数据
            for (int j = 0; j < listUrlTwo.size(); j++) {
                imgs += listUrlTwo.get(j) + ",";
            }
            // Joins the URLs with commas and drops the trailing one: ["a","b"] builds "a,b," and
            // is sent as "a,b".
            userJsonput.put("imgs",imgs.substring(0, imgs.length() - 1));

            // The adapter's position is shifted down by one to index dataBeansWeek: a reported
            // position of 3 sends the date of element 2.
            int positionTime = mUinonAdapter.getPositionType() -1;
            userJsonput.put("eventTime",dataBeansWeek.get(positionTime).getDate());//活动时间

            // With no partner chosen, the location comes from the address label and the stored
            // coordinates; otherwise all location fields come from the chosen partner.
            if(positionTypeId < 0){
                userJsonput.put("officialId","");//官方联名编号
                // This is the default label set when the partner choice is cleared, so it means no
                // place has been picked yet.
                if(tv_addressText.getText().toString().equals("在哪聚")){
                    ToastUtil.toastLongMessage("请选择活动地点");
                    return;
                }
                userJsonput.put("location",""+tv_addressText.getText().toString());
                userJsonput.put("longitude",""+longitude);
                userJsonput.put("latitude",""+latitude);
            }else{
                // Reads ResultOfficia at positionTypeId, the list and index stored together by the
                // 10001 result.
                userJsonput.put("officialId",""+ResultOfficia.get(positionTypeId).getId());
                userJsonput.put("location",""+ResultOfficia.get(positionTypeId).getLocation());
                userJsonput.put("longitude",""+ResultOfficia.get(positionTypeId).getLongitude());
                userJsonput.put("latitude",""+ResultOfficia.get(positionTypeId).getLatitude());
            }

            userJsonput.put("eventTypeId",""+sendType);//类型编号
            userJsonput.put("eventTypeName",""+tv_leixingText.getText().toString());//类型

            // With no friends selected, an empty string is sent instead of joining ids.
            if(goodfriendBean.size()>0){
                String idLists="";
                for (int i = 0; i <goodfriendBean.size() ; i++) {
                    idLists += goodfriendBean.get(i).getUserId()+",";
                }
                // Same comma join as imgs: ids 5 and 8 send "5,8".
                userJsonput.put("inviteUserIds",idLists.substring(0,idLists.length()-1));//选中的邀请朋友
            }else{
                userJsonput.put("inviteUserIds","");//选中的邀请朋友
            }
            userJsonput.put("newUrl","");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        System.out.println("=====发布参数=2===" + userJsonput.toString());
        // Both callbacks below call hideLoading, so the indicator is dismissed whatever the
        // outcome.
        showLoading("发布中");
        EasyHttp.post(BaseNetWorkAllApi.APP_event_add)
                .upJson(userJsonput.toString())
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A network or server error only hides the loading indicator; no message
                        // is shown.
                        hideLoading();
                        String message = e.getMessage();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike getWeek7Data, the code is read as an int here.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                ActivityReleseBean resultData = new Gson().fromJson(response, ActivityReleseBean.class);


                                // The new event's id from the response is passed to the invite
                                // screen as a string.
                                startActivity(new Intent(getActivity(),ActivityInviteActivity.class)
                                        .putExtra("activityCPDDId",""+resultData.getData().getId()));
                                ToastUtil.toastLongMessage("发布成功！");
                                // Closes the host activity after handing off, so the form cannot
                                // be sent twice from it.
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

    /**
     * 添加完成图片的数据
     *
     * @param mData
     */
    public void addCardImageData(List<LocalMedia> mData,List<String> listUrl) {
        // Replaces both the local picks and the uploaded URLs; because onBind treats the last
        // element as the add tile, mData should end with that tile for the grid to stay laid out.
        selectList.clear();
        selectList.addAll(mData);
        listUrlTwo.clear();;
        listUrlTwo.addAll(listUrl);
        int sizes = listUrlTwo.size();
        // Rebinds every tile so the add tile and the removal buttons move to their new positions.
        baseRVAdapter.notifyDataSetChanged();
    }

    public List<String> initDatas() {
        return DateWeekUtils.get7week();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_an_option_card;
    }

    //接口收到的数据集合
    public List<OfficialJointBean.DataBean> ResultOfficia;

    /**
     * Filled by a location fix and overwritten by the address picker's result, which falls back to
     * 0 when absent.
     */
    public double longitude ,latitude;
    /**
     * Set only from a location fix and passed on to the address picker.
     */
    public String cityCode ,dangqianAddress;

    /**
     * Location and storage permissions gate the whole setup: with both granted the location
     * request starts and the adapters are built; otherwise only the permission request is made.
     */
    @Override
    public void initView() {

        //地址获取
        //高德地图start

        int permission = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both permissions are required; one alone still triggers the request.
        int permissionStoredge = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(permission == PackageManager.PERMISSION_GRANTED && permissionStoredge == PackageManager.PERMISSION_GRANTED){
            //说明有权限

            new MapUtils().getLonLat(getActivity(), new MyLonLatListener());//获取定位地址
        }else{
            //没有权限时只申请权限,不初始化页面
            ActivityCompat.requestPermissions(getActivity(),new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            },1);
            // Returning here leaves mUinonAdapter null, which is what makes onResume retry setup
            // after the user grants access.
            return;
        }


        //高德地图end

        //选择布局适配
        edit_commit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed text, so "  ab " shows 2/200.
                String textNum =  s.toString().trim();
                if(textNum.length()>0){
                    // The warning fires only when the trimmed length is exactly 200.
                    if(textNum.length() == 200){
                        ToastUtil.toastLongMessage("最多输入200字");
                    }
                    tv_TextNum.setText(""+textNum.length()+"/200");
                }
            }
        });

        //添加图片适配器
        selectList.clear();//清空
        // An empty LocalMedia is the add tile; with no photos the grid shows just this one tile.
        selectList.add(new LocalMedia());
        recy_imageView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        baseRVAdapter = new BaseRVAdapter(getActivity(), selectList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_image = holder.getImageView(R.id.iv_image);
                ImageView iv_remove = holder.getImageView(R.id.iv_remove);
                RelativeLayout rl_all = holder.getView(R.id.rl_all);//整体
                //点击的是加号的时候,则移除的按须要隐藏
                if (position == selectList.size() - 1) {
                    // The add tile has no remove button and shows the add image instead of a
                    // photo.
                    iv_remove.setVisibility(View.GONE);
                    iv_image.setImageResource(R.drawable.image_add_moren);
                } else {
                    String path = selectList.get(position).getPath();
                    iv_remove.setVisibility(View.VISIBLE);//选中之后删除按钮显示
                    HelperGlide.loadRound(getActivity(),path,iv_image,20);//加载图片
                }

                //最后一个隐藏加号
                if(position == 9){
                    // Nine photos plus the add tile make ten items, so index 9 is the add tile and
                    // hiding it stops further adding at nine photos.
                    iv_image.setVisibility(View.GONE);
                }else{
                    iv_image.setVisibility(View.VISIBLE);
                }

                //删除图片回调
                iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position, then passes the same index to the host
                        // activity and rebinds so later tiles get fresh positions.
                        selectList.remove(position);
                        cardRemoveListener.RemoveCardListener(position);
                        notifyDataSetChanged();
                    }
                });

                //图片添加、点击预览
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //有数据，点击预览或添加图片
                        if (selectList.size() > 0) {
                            //跳转到添加图片
                            if (position == selectList.size() - 1) {
                                //选择照片
                                //判断是否有拍照权限和读写权限
                                int permissionCarme = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA);
                                // Capturing from Matisse needs both camera and storage
                                // permissions; without them userCAMERAdialog is shown.
                                // maxSelectable(10 - selectList.size()) counts the add tile: three
                                // photos plus the tile give size 4, so six more may be picked.
                                // Matisse is started from the activity, so its result (request
                                // 1899) goes to the activity's onActivityResult, not this
                                // fragment's.
                                int permissionStoredge = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                if(permissionCarme == PackageManager.PERMISSION_GRANTED
                                        && permissionStoredge == PackageManager.PERMISSION_GRANTED){
                                    //说明有权限

                                    Matisse.from(getActivity())
                                            .choose(MimeType.ofAll(), false)
                                            .countable(true)
                                            .capture(true)
                                            .theme(R.style.Matisse_Dracula)
                                            .captureStrategy(new CaptureStrategy(true, "com.torteren.raverproject.provider", "test"))
                                            //最多能选取的数量
                                            .maxSelectable(10 - selectList.size())
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new NewGlideEngine())
                                            .showSingleMediaType(true)
                                            .originalEnable(true)
                                            .maxOriginalSize(1)
                                            .autoHideToolbarOnSingleTap(true)
                                            .forResult(1899);
                                }else{
                                    //没有权限时弹出提示
                                    userCAMERAdialog();

                                }

                                /**
                                 *
                                 * 判断权限 end
                                 */



                            } else {
                                //进入预览图片页面
                                //预览的图片url路径
                                ArrayList<String> images = new ArrayList<>();
                                // Copies every path except the last element, leaving out the add
                                // tile.
                                images.clear();
                                for (int i = 0; i < selectList.size() - 1; i++) {
                                    images.add(selectList.get(i).getPath());
                                }
                                // Since the add tile is last, the tapped position is also the
                                // photo's index in images.
                                PhotoViewer.INSTANCE
                                        //所有图片的url
                                        .setData(images)
                                        //点击的是第几张图片
                                        .setCurrentPage(position)
                                        //图片下面的指示器样式
                                        .setIndicatorType("INDICATOR_TYPE_TEXT")
                                        .setImgContainer(recy_imageView)
                                        //图片加载器
                                        .setShowImageViewInterface((imageView, url) ->
                                                Glide.with(getActivity())
                                                        .load(url)
                                                        .error(R.mipmap.image_error)
                                                        .into(imageView))
                                        //开启预览
                                        .start((AppCompatActivity) getActivity());

                            }
                        }
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                // Item layout for each tile in the image grid.
                return R.layout.recy_pic_layoutimage;//每个item的样式
            }
        };
        recy_imageView.setAdapter(baseRVAdapter);

        //日期
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        // Dates scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置滚动方向
        recy_timeView.setLayoutManager(layoutManager);
        // Built over dataBeansWeek before getWeek7Data runs, so the fetched dates have an adapter
        // to land in.
        mUinonAdapter = new TabCenterAdapter(getActivity(), dataBeansWeek);
        recy_timeView.setAdapter(mUinonAdapter);

        recyClerHead.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));

        // Avatar row over goodfriendBean; refreshed from the 10004 result.
        baseRVAdapterHead=new BaseRVAdapter(getActivity(),goodfriendBean) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SimpleDraweeView image_head = holder.getView(R.id.simle_image);

                HelperGlide.loadHead(getActivity(),goodfriendBean.get(position).getHeadImg(),image_head);

                image_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any avatar reopens the friend picker so the selection can be
                        // edited.
                        startActivityForResult(new Intent(getActivity(), NewFriendListGDActivity.class),10004);
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.seed_people_yaoqing_item;
            }
        };
        recyClerHead.setAdapter(baseRVAdapterHead);

        // Attaches the adapter's own scroll handling to the date strip.
        mUinonAdapter.bindRecyclerViewScrollListener(recy_timeView);

        // Called last because its success path uses mUinonAdapter, which must already exist.
        getWeek7Data();
    }

    //专门负责位置的监听
    public class MyLonLatListener implements MapUtils.LonLatListener{

        //重写定位监听
        @Override
        public void getLonLat(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 means the fix succeeded; only then are the shared location
                // fields written.
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    int locationType = aMapLocation.getLocationType();

                    // These coordinates become the defaults sent with a manual address until the
                    // address picker returns its own.
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    cityCode = aMapLocation.getCityCode();

                    //获取地址参数
                    double lat = latitude;
                    double lon = longitude;
                    String address = aMapLocation.getAddress();
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    String street = aMapLocation.getStreet();
                    String streetnumber = aMapLocation.getStreetNum();
                    String aoiName = aMapLocation.getAoiName();
                    // The full address string later handed to the address picker.
                    dangqianAddress = aMapLocation.getAddress();

                    float accuracy = aMapLocation.getAccuracy();

                } else {
                    //定位失败
                    aMapLocation.getErrorCode();
                    // On failure nothing is stored, so the fields keep their previous values (null
                    // and 0.0 before any fix).
                    aMapLocation.getErrorInfo();
                }
            }
        }
    }

    /**
     * 解析页面
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns without an Intent, such as after a back press, changes nothing.
        if(data == null){
            return;
        }
        switch (requestCode) {
            case 10001://官方联名结果
                // A missing extra reads as -1, which clears the partner choice.
                positionTypeId = data.getIntExtra("positionTypeId", -1);
                if(positionTypeId >= 0){//正常数据
                    // The full partner list is sent back with the chosen index; name, logo and
                    // location are then shown from that entry.
                    ResultOfficia = (List<OfficialJointBean.DataBean>) data.getSerializableExtra("Result");
                    HelperGlide.loadHead(getActivity(),ResultOfficia.get(positionTypeId).getLogo(),iv_guangfanIcon);
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                    tv_addressText.setText(ResultOfficia.get(positionTypeId).getLocation());
                    tv_guangfangText.setText(ResultOfficia.get(positionTypeId).getName());
                }else{
                    // Resets both labels to their defaults; the "在哪聚" text is what sendOrdeData
                    // checks for a missing place.
                    tv_guangfangText.setText("官方联名");
                    iv_guangfanIcon.setImageResource(R.drawable.guanfanglianming_icon);
                    iv_addressIcon.setImageResource(R.drawable.address_icon_dizhi);
                    tv_addressText.setText("在哪聚");
                }
                int officialCount = ResultOfficia != null ? ResultOfficia.size() : 0;
                break;
            case 10002://选择地址
                String ResultAddress = data.getStringExtra("ResultAddress");
                // Coordinates are overwritten even when the address comes back empty, falling back
                // to 0.
                longitude = data.getDoubleExtra("Longitude",0);
                latitude = data.getDoubleExtra("Latitude",0);
                // The label and icon change only for a non-empty address.
                if(!TextUtils.isEmpty(ResultAddress)){
                    tv_addressText.setText(ResultAddress);
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                }
                break;

            case 10003://类型选择结果
                String resultText = data.getStringExtra("Result");
                // A missing type id reads as -1, and the label shows the returned text.
                sendType = data.getIntExtra("resultType",-1);
                tv_leixingText.setText(resultText);
                iv_leixinIcon.setImageResource(R.drawable.leixing_xuanzhe_icon);
                break;

            case 10004://选择好友
                // The picker returns its whole list; only entries with getIsXuanZhong() equal to 1
                // are kept.
                List<GoodFriendListBean.DataBean.ListBean>  goodfriendBeanResult = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                goodfriendBean.clear();//清空里面的数据好友邀请
                for (int i = 0; i < goodfriendBeanResult.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean listBeanNew = goodfriendBeanResult.get(i);
                    if(goodfriendBeanResult.get(i).getIsXuanZhong() == 1){
                        goodfriendBean.add(listBeanNew);
                    }
                }
                // At least one friend swaps the invite button for the avatar row; none swaps it
                // back.
                if(goodfriendBean.size()>0){
                    ll_yaoqingBtn.setVisibility(View.GONE);
                    recyClerHead.setVisibility(View.VISIBLE);
                }else{
                    ll_yaoqingBtn.setVisibility(View.VISIBLE);
                    recyClerHead.setVisibility(View.GONE);
                }
                // Redraws the avatar row from the rebuilt goodfriendBean.
                baseRVAdapterHead.notifyDataSetChanged();
                int size = goodfriendBean.size();
                break;
        }
    }

}
