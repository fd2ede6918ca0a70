/*
 * Collects a nickname, a sex choice and an optional head image, then registers a new user or
 * updates an existing one. Tapping the head image configures the shared Matisse SelectionSpec and
 * opens its picker. onActivityResult shows the chosen image and uploads it at once, and a
 * successful upload stores the returned server path in headPath. The finish button validates the
 * form and, depending on the updataUser extra, posts to the add or the update endpoint. A
 * successful save writes the user locally and opens MainActivity. setType, headPath and phone are
 * state shared between the click handler, the upload callback and the two submit methods.
 */
package com.torteren.raverproject.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.ui.MainActivity;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.base.TXAppLication;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

public class ImageSetingActivity extends BaseActivity {
    @BindView(R.id.rl_boyBtn)
    public RelativeLayout rl_boyBtn;
    @BindView(R.id.rl_girlBtn)
    public RelativeLayout rl_girlBtn;
    @BindView(R.id.image_heard)
    public SimpleDraweeView image_heard;
    @BindView(R.id.et_Name)
    public EditText et_Name;
    @BindView(R.id.CheckXYBtn)
    public CheckBox CheckXYBtn;
    public String phone;

    /**
     * Request code that ties the picker launch to its branch in onActivityResult. Both places must
     * use this same value (0x11, decimal 17).
     */
    public final int REQUEST_CODE_CHOOSE_Head = 0x11;
    /**
     * onActivityResult replaces this list wholesale with the picker's result list, so the list
     * created here is used only until the first result arrives.
     */
    public List<String> mCurrentSelectedPath = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_seting;
    }

    /**
     * Server-side path of the uploaded head image. It stays null until updataImage gets code 200,
     * and if several uploads succeed, the last one to finish wins.
     */
    public String headPath;
    /**
     * Sex code sent as a string. 2 means nothing is chosen yet and blocks submission; rl_boyBtn
     * sets 0 and rl_girlBtn sets 1.
     */
    public int setType = 2;
    /**
     * Selects the submit path: exactly "0" calls completeMessage, and any other value calls
     * UpdatacompleteMessage.
     */
    public String updataUser;

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // Both extras are read once here. A missing extra leaves the field null, and phone is then
        // sent as the text "null" because it is concatenated with an empty string.
        updataUser = getIntent().getStringExtra("updataUser");
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * One handler serves every bound click: the binding class routes all listed ids here, and the
     * switch tells them apart by view id.
     */
    @OnClick({R.id.image_heard, R.id.rl_boyBtn, R.id.rl_girlBtn, R.id.tv_wanchengBtn, R.id.tv_yinsiBtn, R.id.tv_yonghuBTn, R.id.rl_back})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.tv_yinsiBtn:
                startActivity(new Intent(ImageSetingActivity.this, AgreementXYActivity.class).putExtra("title", "隐私协议"));
                break;
            case R.id.tv_yonghuBTn:
                startActivity(new Intent(ImageSetingActivity.this, AgreementXYActivity.class).putExtra("title", "用户协议"));
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_wanchengBtn:
                // Checks run in the order sex, nickname, agreement, so each tap shows one message
                // for the first unmet rule. The sex and nickname checks return early; the
                // agreement check only skips the request.
                if (setType == 2) {
                    ToastUtil.toastLongMessage("请选择性别！");
                    return;
                }
                // TextUtils.isEmpty rejects only null or zero-length text, so a name made only of
                // spaces passes.
                if (TextUtils.isEmpty(et_Name.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入昵称！");
                    return;
                }

                // With the box unticked, a toast is shown and no request is made. No check
                // requires the image, so headPath may still be null when a request is sent.
                if (!CheckXYBtn.isChecked()){
                    ToastshowUtils.showToastSafe("请您勾选并确认已经阅读过服务协议");
                }else {
                    if (updataUser.equals("0")) {
                        completeMessage();
                    } else {
                        UpdatacompleteMessage();
                    }
                }
                break;
            case R.id.rl_boyBtn:
                // Highlighting the chosen box and resetting the other keeps both backgrounds in
                // step with setType.
                setType = 0;
                rl_boyBtn.setBackground(getResources().getDrawable(R.drawable.yuanxing_xuxian_blue));
                rl_girlBtn.setBackground(getResources().getDrawable(R.drawable.white_xuxian_yuan_bg));

                break;
            case R.id.rl_girlBtn:
                setType = 1;
                rl_boyBtn.setBackground(getResources().getDrawable(R.drawable.white_xuxian_yuan_bg));
                rl_girlBtn.setBackground(getResources().getDrawable(R.drawable.yuanxing_xuxian_blue));
                break;

            case R.id.image_heard:
                // Camera and storage must both already be granted, and requestPermission() must
                // also return true, before the picker opens. If either grant is missing,
                // userCAMERAdialog is shown; if requestPermission() returns false, the tap does
                // nothing.
                if (ContextCompat.checkSelfPermission(ImageSetingActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (requestPermission()) {
                        // With the fragment reference empty, the launch below always goes through
                        // this activity, so the result comes back to this class's
                        // onActivityResult.
                        WeakReference<Activity> activityReference = new WeakReference<>(this);
                        WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                        Set<MimeType> mimeTypes = MimeType.ofImage();

                        // reset the shared picker selection spec to its defaults
                        SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                        selectionSpec.mimeTypeSet = null;
                        selectionSpec.mediaTypeExclusive = true;
                        selectionSpec.showSingleMediaType = false;
                        selectionSpec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                        selectionSpec.orientation = 0;
                        selectionSpec.countable = false;
                        selectionSpec.maxSelectable = 1;
                        selectionSpec.maxImageSelectable = 0;
                        selectionSpec.maxVideoSelectable = 0;
                        selectionSpec.filters = null;
                        selectionSpec.capture = false;
                        selectionSpec.captureStrategy = null;
                        selectionSpec.spanCount = 3;
                        selectionSpec.gridExpectedSize = 0;
                        selectionSpec.thumbnailScale = 0.5F;
                        selectionSpec.imageEngine = new GlideEngine();
                        selectionSpec.hasInited = true;
                        selectionSpec.originalable = false;
                        selectionSpec.autoHideToobar = false;
                        selectionSpec.originalMaxSize = Integer.MAX_VALUE;
                        selectionSpec.showPreview = true;

                        // apply the options for picking a single head image
                        selectionSpec.mimeTypeSet = mimeTypes;
                        selectionSpec.mediaTypeExclusive = false;
                        selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                        selectionSpec.countable = true;
                        selectionSpec.capture = true;
                        selectionSpec.themeId = R.style.Matisse_Dracula;
                        // Camera captures go through the FileProvider authority named here, which
                        // must match the provider the app declares, and are stored under the
                        // "test" directory.
                        selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                        // maxImageSelectable and maxVideoSelectable were zeroed just above, so this guard always passes here.
                        if (selectionSpec.maxImageSelectable > 0 || selectionSpec.maxVideoSelectable > 0) {
                            throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                        }
                        // Single selection, so the result normally holds one path.
                        selectionSpec.maxSelectable = 1;
                        // This later assignment overrides the UNSPECIFIED orientation set a few
                        // lines up and locks the picker to portrait.
                        selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        // The scale is checked against the (0.0, 1.0] range before it is assigned;
                        // 0.85 lies inside that range.
                        if (0.85F <= 0.0F || 0.85F > 1.0F) {
                            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                        }
                        selectionSpec.thumbnailScale = 0.85F;
                        selectionSpec.imageEngine = new NewGlideEngine();
                        selectionSpec.showSingleMediaType = true;
                        selectionSpec.originalable = true;
                        selectionSpec.originalMaxSize = 1;
                        selectionSpec.autoHideToobar = true;

                        // The picker is started for a result, so the chosen paths arrive in
                        // onActivityResult under REQUEST_CODE_CHOOSE_Head.
                        Activity activity = activityReference.get();
                        if (activity != null) {
                            Intent intent = new Intent(activity, MatisseActivity.class);
                            Fragment fragment = fragmentReference.get();
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                            } else {
                                activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                            }
                        }
                    }

                } else {

                    userCAMERAdialog();

                }
                break;
            default:
                break;

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning before clear() keeps the previous selection when the result carries no intent.
        if (data == null) {
            return;
        }
        String selection_info = data.getStringExtra("Result");
        mCurrentSelectedPath.clear();  //清空之前选择的照片
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_Head:
                // The picker's paths extra replaces the list. Each path is shown rounded (63 is
                // passed as the rounding argument) and its upload starts at once, so the image can
                // reach the server before the form is sent.
                mCurrentSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
                for (String s : mCurrentSelectedPath) {
                    HelperGlide.loadRound(ImageSetingActivity.this, s, image_heard, 63);
                    updataImage(s);
                }
                break;
        }

    }

    /**
     * Uploads one local image as the multipart field imgFile, named after the file, with a loading
     * dialog shown until either callback hides it. Only code 200 changes state, storing the
     * returned data string as headPath. Code 500 shows the server's data text, while other codes
     * and unparseable bodies leave headPath unchanged.
     */
    private void updataImage(String path) {
        //上传带进度回调
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                //需要对进度进行处理，可以自己算一下百分比
                long progress = bytesWritten * 100 / contentLength;

            }
        };
        HttpParams params = new HttpParams();
        params.put("imgFile", new File(path), new File(path).getName(), callBack);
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
                    public void onSuccess(String t) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                headPath = jsonObject.getString("data");
                            } else if (code == 500){
                                ToastUtil.toastLongMessage(jsonObject.getString("data"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });

    }


    /**
     * Registers a new user from the form. Every value except headImg is turned into a string by
     * prefixing "", so sex goes out as "0" or "1". A null headPath makes JSONObject.put drop the
     * headImg key. On code 200, the returned data is taken as the new user id and saved as UserID,
     * and the stored Token is copied into userDataBean before insertOrReplace writes it.
     */
    private void completeMessage() {
        JSONObject jsonMap = new JSONObject();
        try {

            jsonMap.put("phone", "" + phone);
            jsonMap.put("nickName", "" + et_Name.getText().toString());
            jsonMap.put("sex", "" + setType);
            jsonMap.put("headImg", headPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonBody = jsonMap.toString();
        showLoading("正在保存");
        // An error only hides the loading dialog; the user stays on this screen and can tap finish
        // again.
        EasyHttp.post(BaseNetWorkAllApi.APP_user_add).upJson(jsonBody).addConverterFactory(GsonConverterFactory.create()).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                String message = e.getMessage();
            }

            @Override
            public void onSuccess(String t) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Only code 200 moves on; any other code leaves the screen open with nothing
                    // saved locally.
                    if (jsonObject.getInt("code") == 200) {
                        String data = jsonObject.getString("data");
                        String token = SharedPreferencesUtils.getString(ImageSetingActivity.this, "Token", "");
                        SharedPreferencesUtils.saveString(ImageSetingActivity.this, "UserID", "" + data);

                        AbstractDao userDataBeanDao = DaoMaster
                                .newDevSession(getBaseContext(), "USER_DATA_BEAN")
                                .getUserDataBeanDao();
                        // States 1 is written together with the token, user id and phone, and
                        // insertOrReplace overwrites any row with the same primary key.
                        userDataBean.setStates(1);
                        userDataBean.setToken(token);
                        userDataBean.setUserid(data);
                        userDataBean.setPhone(phone);
                        userDataBeanDao.insertOrReplace(userDataBean);
                        // MainActivity is started before this screen and the login screens are
                        // closed, so the task is never left without an activity.
                        startActivity(new Intent(ImageSetingActivity.this, MainActivity.class));
                        TXAppLication.destoryActivity("login");
                        TXAppLication.destoryActivity("loginOther");
                        finish();


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });

    }

    /**
     * Follows the same flow as completeMessage, but for an existing user. The id is read from
     * userDataBean and posted to the update endpoint, and on code 200 that same id, not a
     * server-returned one, is saved as UserID.
     */
    private void UpdatacompleteMessage() {

        JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.put("id", "" + userDataBean.getUserid());
            jsonMap.put("phone", "" + phone);
            jsonMap.put("nickName", "" + et_Name.getText().toString());
            jsonMap.put("sex", "" + setType);
            jsonMap.put("headImg", headPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonBody = jsonMap.toString();
        showLoading("正在保存");
        EasyHttp.post(BaseNetWorkAllApi.APP_user_update).upJson(jsonBody).addConverterFactory(GsonConverterFactory.create()).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                String message = e.getMessage();
            }

            @Override
            public void onSuccess(String t) {
                try {
                    // hideLoading runs inside the try and before parsing, so the dialog is
                    // dismissed even when the body is not valid JSON.
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("code") == 200) {
                        String token = SharedPreferencesUtils.getString(ImageSetingActivity.this, "Token", "");
                        SharedPreferencesUtils.saveString(ImageSetingActivity.this, "UserID", "" + userDataBean.getUserid());

                        AbstractDao userDataBeanDao = DaoMaster
                                .newDevSession(getBaseContext(), "USER_DATA_BEAN")
                                .getUserDataBeanDao();
                        userDataBean.setStates(1);
                        userDataBean.setToken(token);
                        userDataBean.setUserid(userDataBean.getUserid());
                        userDataBean.setPhone(phone);
                        userDataBeanDao.insertOrReplace(userDataBean);
                        // Same ordering as in completeMessage: MainActivity is started first, then
                        // the login screens and this one are closed.
                        startActivity(new Intent(ImageSetingActivity.this, MainActivity.class));
                        TXAppLication.destoryActivity("login");
                        TXAppLication.destoryActivity("loginOther");
                        finish();


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });

    }


}
