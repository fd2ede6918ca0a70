/*
 * Hosts the app's four tab screens plus a center button, and drives the sign-in and location work
 * that starts when the screen opens. initView fetches the user's profile and stores it through
 * greenDAO, then requests a signature and logs into the Tencent IM kit; each step starts only from
 * the previous step's success callback. initData obtains a location once permissions are held,
 * caches it in SharedPreferences and posts the city and district to the server. Tab taps and the
 * map fragment's listener callback swap fragments through showFragment, which tracks the one
 * visible fragment in currentFragment, while the unread watcher keeps the message badge current.
 */
package com.torteren.raverproject.ui;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.TXKit.UserInfo;
import com.torteren.raverproject.TXKit.thirdpush.HUAWEIHmsMessageService;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseTXActivity;
import com.torteren.raverproject.entity.UserDataMessageBean;
import com.torteren.raverproject.ui.activity.ReleaseDynamicActivity;
import com.torteren.raverproject.ui.fragment.CommunityFragment;
import com.torteren.raverproject.ui.fragment.MapModuleFragment;
import com.torteren.raverproject.ui.fragment.MessageFragment;
import com.torteren.raverproject.ui.fragment.MineFragment;
import com.torteren.raverproject.utils.CircleAnimateUtils;
import com.torteren.raverproject.utils.MapUtils;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.bean.MessageListUpdataEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageUnreadWatcher so the IM kit can push unread totals into updateUnread, and
 * TabFragmentListener so MapModuleFragment can ask for a tab switch through CatFragmentValue.
 */
public class MainActivity extends BaseActivity implements ConversationManagerKit.MessageUnreadWatcher, MapModuleFragment.TabFragmentListener {


    @BindView(R.id.iv_tab1)
    public ImageView iv_tab1;
    @BindView(R.id.tv_tab_one)
    public TextView tv_tab_one;
    @BindView(R.id.tv_MessageNum)
    public TextView tv_MessageNum;
    @BindView(R.id.iv_tab2)
    public ImageView iv_tab2;
    @BindView(R.id.tv_tab_two)
    public TextView tv_tab_two;
    @BindView(R.id.iv_tab3)
    public ImageView iv_tab3;
    @BindView(R.id.tv_tab_three)
    public TextView tv_tab_three;
    @BindView(R.id.iv_tab4)
    public ImageView iv_tab4;
    @BindView(R.id.tv_tab_four)
    public TextView tv_tab_four;

    @BindView(R.id.ll_tabLayout)
    public LinearLayout ll_tabLayout;

    public String cityCode;//城市区号


    /**
     * City name from the last successful location fix; it stays null until one arrives and is
     * saved under "city" by getMyAddress.
     */
    public String getCityText;

    /**
     * Both coordinates stay 0.0 until the first successful fix.
     */
    public double longitude;//所在地经度
    public double latitude;//所在地维度

    /**
     * The fragment showFragment treats as visible; it starts as mapModuleFragment and is compared
     * by reference to skip re-showing the same tab.
     */
    public Fragment currentFragment;

    /**
     * Each is created once in initView and reused; apart from the map fragment, each is added to
     * the container only on its first showFragment call.
     */
    public MessageFragment messageFragment;
    public MapModuleFragment mapModuleFragment;
    public CommunityFragment communityFragment;
    public MineFragment mineFragment;

    @Override
    public int getLayoutId() {
                return R.layout.activity_main;
    }

    //声明定位回调监听器
    public class MyLonLatListener implements MapUtils.LonLatListener {
        @Override
        public void getLonLat(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getLocationType();
                    latitude = aMapLocation.getLatitude();//纬度
                    longitude = aMapLocation.getLongitude();//经度
                    cityCode = aMapLocation.getCityCode();//城市区号
                    getCityText = aMapLocation.getCity();

                    // Coordinates are saved as decimal strings built by concatenation; a null city
                    // code is saved as the text "null".
                    SharedPreferencesUtils.saveString(MainActivity.this, "latitude", latitude + "");//纬度
                    SharedPreferencesUtils.saveString(MainActivity.this, "longitude", longitude + "");//经度
                    SharedPreferencesUtils.saveString(MainActivity.this, "cityCode", cityCode + "");//区号

                    // This must follow the field updates above, since getMyAddress reads
                    // getCityText.
                    getMyAddress(aMapLocation);
                } else {
                    //定位失败,错误码
                    aMapLocation.getErrorCode();
                    //定位失败的错误信息
                    aMapLocation.getErrorInfo();
                }
            }
        }
    }

    /**
     * Saves the full address and city name, then uploads city plus district; concatenating a null
     * part yields the text "null", so city "A" with a null district uploads "Anull".
     */
    private void getMyAddress(AMapLocation aMapLocation) {

        SharedPreferencesUtils.saveString(MainActivity.this, "JQAddress", "" + aMapLocation.getAddress());//俱全地址
        SharedPreferencesUtils.saveString(MainActivity.this, "city", "" + getCityText);

        String addrStr = aMapLocation.getAddress();//地址
        String province = aMapLocation.getProvince();//省
        String city = aMapLocation.getCity();//市
        String district = aMapLocation.getDistrict();//区
        String street = aMapLocation.getStreet();//街道
        String streetNumber = aMapLocation.getStreetNum();//门牌号
        String cityName = getCityText;//不带区的市
        String upAddressStr = aMapLocation.getCity()+aMapLocation.getDistrict();
        upAddressData(upAddressStr);
        aMapLocation.getAccuracy();
    }

    /**
     * Posts the user id from SharedPreferences key "UserID" (an empty string if absent) and the
     * address as a JSON body, with access token and timestamp enabled; the reply code is parsed,
     * but neither "200" nor "500" changes any state.
     */
    private void upAddressData(String upAddressStr) {
        String id = SharedPreferencesUtils.getString(MainActivity.this, "UserID", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("address", upAddressStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_user_update).upJson(jsonObject.toString())
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String tengxuncode = userDataBean.getTengxuncode();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            // A reply without a "code" key throws JSONException, which is only
                            // printed.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {

                            } else if (code.equals("500")) {
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //登录
    private void TXKitLogin(String userSig) {
        final String logincode = userDataBean.getTengxuncode();
        TUIKit.login(logincode, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                // Any login failure sends the user out through the shared logout routine.
                BaseTXActivity.logout(MainActivity.this);
            }

            @Override
            public void onSuccess(Object data) {
                // 登录建立会话列表回调
                ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // Tells subscribers on the default EventBus that the conversation list has
                        // loaded; a load error is ignored.
                        EventBus.getDefault().post(new MessageListUpdataEvent());
                    }

                    @Override
                    public void onError(String module, int code, String desc) {


                    }
                });

                // Registers this activity for unread counts; onResume registers it again after
                // onStop's destroyConversation.
                ConversationManagerKit.getInstance().addUnreadWatcher(MainActivity.this);
                UserInfo.getInstance().setUserId(logincode);
                UserInfo.getInstance().setAutoLogin(true);

                //存储userId
                UserModel userModel = new UserModel();
                userModel.userId = logincode;
                userModel.userAvatar = userDataBean.getPic();
                userModel.userName = userDataBean.getNick();
                // The phone field is filled with the IM login code, not the profile's phone.
                userModel.phone = logincode;
                userModel.userSig = userSig;
                ProfileManager.getInstance().setUserModel(userModel);

                //修改个人信息
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();

                // Only a non-empty avatar and nickname are copied in; an empty one is left unset
                // on the info object passed to setSelfInfo.
                if (!TextUtils.isEmpty(userDataBean.getPic())) {
                    v2TIMUserFullInfo.setFaceUrl(userDataBean.getPic());
                    UserInfo.getInstance().setAvatar(userDataBean.getPic());
                }

                if (!TextUtils.isEmpty(userDataBean.getNick())) {
                    v2TIMUserFullInfo.setNickname(userDataBean.getNick());
                }
                // 将新的用户资料信息传入设置接口
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        String s = logincode;
                    }
                });
            }
        });

    }

    /**
     * First step of the sign-in chain, started from initView: fetches the profile for the saved
     * UserID.
     */
    private void getUserIsNew() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", SharedPreferencesUtils.getString(this, "UserID", ""));

        EasyHttp.get(BaseNetWorkAllApi.APP_user_info).params(httpParams)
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
                        try {
                            hideLoading();
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // msg is read before the code is checked, so a reply missing it goes
                            // to the catch block and skips both branches, including the login.
                            String msg = jsonObject.getString("msg");
                            if (code.equals("200")) {
                                UserDataMessageBean userDataMessageBean = new Gson().fromJson(response, UserDataMessageBean.class);
                                //userDao
                                AbstractDao userDataDao = DaoMaster.newDevSession(getBaseContext(), "USER_DATA_BEAN").getUserDataBeanDao();

                                userDataBean.setStates(1);
                                userDataBean.setToken(userDataBean.getToken());
                                // Values joined with "" become strings, and a null one becomes the
                                // text "null".
                                userDataBean.setUserid(userDataMessageBean.getData().getId() + "");
                                userDataBean.setPhone(userDataMessageBean.getData().getPhone());

                                userDataBean.setNick(userDataMessageBean.getData().getNickName());
                                userDataBean.setSex(userDataMessageBean.getData().getSex());
                                userDataBean.setPic(userDataMessageBean.getData().getHeadImg());
                                userDataBean.setUserType(userDataMessageBean.getData().getType() + "");
                                userDataBean.setBirthday(userDataMessageBean.getData().getBirthday() + "");
                                userDataBean.setUserAge(userDataMessageBean.getData().getAge() + "");
                                userDataBean.setTengxuncode(userDataMessageBean.getData().getNumberNo() + "");
                                userDataBean.setAddress(userDataMessageBean.getData().getAddress() + "");
                                // The bean is filled before getUserSig because getUserSig and
                                // TXKitLogin read tengxuncode, pic and nick from it.
                                userDataDao.insertOrReplace(userDataBean);
                                //获取获取腾讯云用户签名，  登录腾讯云系统
                                getUserSig();

                            } else if (code.equals("500")) {
                                // A "500" reply logs out and shows the server's msg; any other
                                // code does nothing.
                                BaseTXActivity.logout(MainActivity.this);
                                ToastshowUtils.showToastSafe(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // Starts the network sign-in chain; the fragments below are set up without waiting for it.
        getUserIsNew();
        messageFragment = new MessageFragment();
        mapModuleFragment=new MapModuleFragment();
        // The map fragment receives the location fields as they are right now; later fixes from
        // MyLonLatListener update only this activity's fields.
        mapModuleFragment = MapModuleFragment.newInstance(longitude, latitude, cityCode, getCityText);
        communityFragment = new CommunityFragment();

        mineFragment = new MineFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentFragment = mapModuleFragment;
        statusbar(true);

        // The initial icons mark the second tab as selected, matching the map fragment shown
        // first.
        iv_tab1.setImageResource(R.drawable.main_one_icon_w_two);
        iv_tab2.setImageResource(R.drawable.main_two_icon_dtxz);
        iv_tab3.setImageResource(R.drawable.main_four_icon_sq_two);
        iv_tab4.setImageResource(R.drawable.mine_five_icon_two);

        // Only the map fragment is added here; the others are added on first use by showFragment.
        transaction.add(R.id.fragment_Layout, mapModuleFragment);
        transaction.show(mapModuleFragment);
        transaction.commit();


    }

    /**
     * Requests the IM signature for the user's tengxuncode; only a "200" reply continues to
     * TXKitLogin, using the data field as the signature.
     */
    private void getUserSig() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", "" + userDataBean.getTengxuncode());
        EasyHttp.get(BaseNetWorkAllApi.APP_im_userSig).params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String tengxuncode = userDataBean.getTengxuncode();
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("200")) {
                                String userSig = jsonObject.getString("data");
                                TXKitLogin(userSig);

                            } else if (code.equals("500")) {
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles four tab containers and the center button; each tab branch resets all four icons,
     * sets its own selected icon, animates it and swaps fragments.
     */
    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab_center, R.id.ll_tab3, R.id.ll_tab4})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                iv_tab1.setImageResource(R.drawable.main_one_icon_x);
                iv_tab2.setImageResource(R.drawable.main_two_icon_dt_w_two);
                iv_tab3.setImageResource(R.drawable.main_four_icon_sq_two);
                iv_tab4.setImageResource(R.drawable.mine_five_icon_two);
                CircleAnimateUtils.handleAnimate(iv_tab1);
                showFragment(messageFragment);
                statusbar(true);
                break;
            case R.id.ll_tab2:
                iv_tab1.setImageResource(R.drawable.main_one_icon_w_two);
                iv_tab2.setImageResource(R.drawable.main_two_icon_dtxz);
                iv_tab3.setImageResource(R.drawable.main_four_icon_sq_two);
                iv_tab4.setImageResource(R.drawable.mine_five_icon_two);
                CircleAnimateUtils.handleAnimate(iv_tab2);
                showFragment(mapModuleFragment);
                statusbar(true);
                break;
            case R.id.ll_tab3:
                iv_tab1.setImageResource(R.drawable.main_one_icon_w_two);
                iv_tab2.setImageResource(R.drawable.main_two_icon_dt_w_two);
                iv_tab3.setImageResource(R.drawable.main_share_four);
                iv_tab4.setImageResource(R.drawable.mine_five_icon_two);
                CircleAnimateUtils.handleAnimate(iv_tab3);
                showFragment(communityFragment);
                statusbar(true);
                communityFragment.getMessageSQNum();//每次切换到社区界面  刷新一下新消息 数量

                break;
            case R.id.ll_tab4:
                iv_tab1.setImageResource(R.drawable.main_one_icon_w_two);
                iv_tab2.setImageResource(R.drawable.main_two_icon_dt_w_two);
                iv_tab3.setImageResource(R.drawable.main_four_icon_sq_two);
                iv_tab4.setImageResource(R.drawable.mine_five_iconxz);
                CircleAnimateUtils.handleAnimate(iv_tab4);
                showFragment(mineFragment);
                statusbar(true);
                break;
            // The center button opens ReleaseDynamicActivity and leaves the current tab and icons
            // unchanged.
            case R.id.ll_tab_center:
                startActivity(new Intent(MainActivity.this, ReleaseDynamicActivity.class));
                break;
            default:
                break;

        }

    }

    /**
     * Switches the visible fragment inside fragment_Layout by hiding the current one and showing
     * the next; tapping the current tab returns at once.
     */
    private void showFragment(Fragment nextFragment) {
        if (currentFragment == nextFragment) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.hide(currentFragment);
        // currentFragment changes before the commit runs, so it names the target even while an
        // asynchronous commit is pending.
        currentFragment = nextFragment;
        // On first display the fragment is added and committed synchronously with commitNow, so
        // isAdded() is true on the next switch.
        if (!nextFragment.isAdded()) {
            ft.add(R.id.fragment_Layout, nextFragment);
            ft.show(nextFragment);
            ft.commitNow();
        } else {
            ft.show(nextFragment);
            ft.commit();
            // Every switch to an already-added fragment calls the map fragment's getCPDDHead,
            // whichever fragment it is: going map, then messages (first time, added), then back to
            // map triggers it, as does going from map to messages a second time.
            if (mapModuleFragment != null) {
                mapModuleFragment.getCPDDHead();
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows it.
     */
    public long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms finish the activity: a press at t=10000 toasts and
        // records 10000, a press at 11500 (1500 ms later) finishes, and one at 12500 would toast
        // again. Both paths consume the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // getGPSPermission runs first; location is then started only if coarse location and
        // external storage write are both already granted.
        getGPSPermission();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requests both permissions with request code 1 and returns without starting location.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        } else {

            MapUtils mapUtils = new MapUtils();
            // Fix results from this MapUtils instance reach MyLonLatListener.
            mapUtils.getLonLat(this, new MyLonLatListener());
        }

    }

    @Override
    public void CatFragmentValue(String s) {
        switch (s) {
            case "mine":
                iv_tab1.setImageResource(R.drawable.main_one_icon_w_two);
                iv_tab2.setImageResource(R.drawable.main_two_icon_dt_w_two);
                iv_tab3.setImageResource(R.drawable.main_four_icon_sq_two);
                iv_tab4.setImageResource(R.drawable.mine_five_iconxz);
                CircleAnimateUtils.handleAnimate(iv_tab4);
                showFragment(mineFragment);
                statusbar(true);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onStop's destroyConversation drops the unread watchers; watch again on coming back.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }


    @Override
    public void onStop() {
        // Runs before super.onStop, so the kit stops reporting unread counts to this screen until
        // onResume registers it again.
        ConversationManagerKit.getInstance().destroyConversation();
        super.onStop();
    }

    @Override
    public void updateUnread(int count) {

        if (count > 0) {
            tv_MessageNum.setVisibility(View.VISIBLE);
        } else {
            tv_MessageNum.setVisibility(View.GONE);
        }
        String text = "" + count;

        if (count > 99) {
            text = "99+";
        }
        tv_MessageNum.setText(text);
        HUAWEIHmsMessageService.updateBadge(this, count);
    }

    /**
     * Registers a separate anonymous watcher that ignores the count passed in and reads
     * getUnreadTotal itself, with the same 99+ cap and hide-on-zero rule as updateUnread.
     */
    private void updataMessageNum() {
        ConversationManagerKit.getInstance().addUnreadWatcher(new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                //收到消息后刷新界面
                //当前会话的总未读数
                int unreadTotal = ConversationManagerKit.getInstance().getUnreadTotal();

                if (unreadTotal > 0) {
                    tv_MessageNum.setVisibility(View.VISIBLE);
                    if (unreadTotal > 99) {
                        tv_MessageNum.setText("99+");
                    } else {
                        tv_MessageNum.setText(unreadTotal + "");
                    }
                } else {
                    tv_MessageNum.setVisibility(View.GONE);
                }
            }
        });

    }
}
