/*
 * Runs the launch screen: after 1000 ms it either shows a consent dialog that cannot be cancelled
 * or goes straight to routing. Routing waits another 500 ms, then opens login or the main screen.
 * The "InstallApp" preference carries consent between launches: routing sets it to "Yes", and
 * initView skips the dialog only when it holds exactly that. Separately, initData asks the server
 * for a token and, on success, saves it under "Token" and into the user database row. Routing
 * reads "Token" and "UserID", writes them into that row when both exist, and hands off to
 * MainActivity or to a pending offline-message target.
 */
package com.torteren.raverproject.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.TXKit.thirdpush.OfflineMessageDispatcher;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.dialog.CheckUpDialog;
import com.torteren.raverproject.ui.activity.AgreementXYActivity;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    public static final String TAG = "====SplashActivity==";

    @BindView(R.id.flash_view)
    public View mFlashView;
    public static final int PERMISS_CONTACT = 100;
    public static final int SPLASH_TIME_Dialog = 1000;//Dialog显示加载时间
    public static final int SPLASH_TIME = 500;//页面跳转加载时间
    public int fisterType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Both branches run on the main thread after SPLASH_TIME_Dialog. An empty or non-"Yes" flag
     * means consent was never given, so the dialog is shown.
     */
    @Override
    public void initView() {
        //延迟加载
        mFlashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is left to do once the user has left the splash (back).
                if (isFinishing()) return;
                String installApp = SharedPreferencesUtils.getString(SplashActivity.this, "InstallApp", "");
                if (!TextUtils.isEmpty(installApp) && installApp.equals("Yes")) {
                    handleData();
                } else {
                    userAgreementdialog();
                }
            }
        }, SPLASH_TIME_Dialog);
    }

    /**
     * The button listeners dismiss the dialog through this field.
     */
    public CheckUpDialog userAgreement;//请你务必认真阅读,充分理解“用户协议”和“隐私协议”各条款，包括但不限于：为了向您提供数据，分享等服务所要获得的权限信息。你可以阅读《用户协议》和《隐私协议》了解信息。如您同意，请点击“同意”开始接受我们的服务。
    //询问弹框
    private void userAgreementdialog() {
        userAgreement = new CheckUpDialog(SplashActivity.this, R.style.MyDialog);
        userAgreement.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userAgreement.setContentView(R.layout.app_user_agreement_dialog);
        final TextView contentText = userAgreement.findViewById(R.id.tv_contentText);
        // Back and outside taps cannot close it, so the only ways forward are exit or agree.
        userAgreement.setCancelable(false);
        // Transparent highlight, so tapping a link leaves no coloured box.
        contentText.setHighlightColor(Color.parseColor("#00000000"));
        SpannableString sp = new SpannableString("请你务必认真阅读，充分理解“用户协议”和“隐私协议”各条款，" +
                "包括但不限于：为了向您提供数据，分享等服务所要获得的权限信息。你可以阅读《用户协议》和《隐私协议》了解信息。" +
                "如您同意，请点击“同意”开始接受我们的服务。");
        // Offsets are 0-based char indices into the message. Index 66 is the opening bracket of
        // the first title and index 72 is the connector after its closing bracket, so [66,72)
        // covers exactly the six-character bracketed user-agreement title and [73,79) covers the
        // privacy one. Any wording change before them must shift these numbers.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The title extra picks which agreement AgreementXYActivity shows; the dialog
                // stays up, so the user comes back to it.
                startActivity(new Intent(SplashActivity.this, AgreementXYActivity.class)
                        .putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#8367F1")), 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SplashActivity.this, AgreementXYActivity.class)
                        .putExtra("title", "隐私协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 73, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#8367F1")), 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(sp);
        // Without LinkMovementMethod, taps are not dispatched to the ClickableSpans and the links
        // do nothing.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreement.findViewById(R.id.tv_exitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {    //不同意
                // Declining never reaches handleData, so InstallApp stays unset and the dialog
                // returns next launch. Dismissing first avoids leaking the dialog window when the
                // activity finishes.
                userAgreement.dismiss();
                finish();
            }
        });
        userAgreement.findViewById(R.id.tv_OkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //同意
                // handleData only posts its runnable, so dismissing afterwards is fine.
                handleData();
                userAgreement.dismiss();
            }
        });

        userAgreement.show();

    }

    /**
     * True only when READ_PHONE_STATE is already granted; otherwise false, without starting a
     * permission request.
     */
    @Override
    public boolean requestPermission() {
        // 检查手机状态权限
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
            return false;
        }
    }

    @Override
    public void initData() {
        statusbar(true);
        getToken();
    }

    /**
     * Only a body with code "200" and non-empty data changes state. handleData reads "Token" when
     * its timer fires, so this token is used only if the response arrives first. On error nothing
     * is stored, and routing uses any token saved earlier.
     */
    private void getToken() {

        EasyHttp.get(BaseNetWorkAllApi.APP_Token)
                .accessToken(true)
                .timeStamp(true)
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
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "code" or "data" is absent, and
                            // the catch absorbs it. A numeric code 200 matches too, since
                            // getString returns its string form.
                            if (jsonObject.getString("code").equals("200")) {
                                String Token = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(Token)) {
                                    SharedPreferencesUtils.saveString(SplashActivity.this, "Token", "" + Token);
                                    // insertOrReplace overwrites a row with the same key instead
                                    // of adding a second one.
                                    AbstractDao userDataBeanDao = DaoMaster.newDevSession(SplashActivity.this.getBaseContext(), "USER_DATA_BEAN").getUserDataBeanDao();
                                    userDataBean.setStates(1);
                                    userDataBean.setToken(Token);
                                    userDataBeanDao.insertOrReplace(userDataBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * After SPLASH_TIME (500 ms), opens login unless both a token and a user id are stored. With
     * both, they go into the user row before the main flow opens.
     */
    private void handleData() {
        //延迟加载
        mFlashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                String Token = SharedPreferencesUtils.getString(SplashActivity.this, "Token", "");
                String userid = SharedPreferencesUtils.getString(SplashActivity.this, "UserID", "");
                // Set before the branch, so consent counts as given on both the login and main
                // paths.
                SharedPreferencesUtils.saveString(SplashActivity.this, "InstallApp", "Yes");
                // E.g. a stored Token with an empty UserID still goes to login.
                if (TextUtils.isEmpty(Token) || TextUtils.isEmpty(userid)) {
                    startLogin();
                } else {
                    AbstractDao userDataBeanDao = DaoMaster.newDevSession(SplashActivity.this.getBaseContext(), "USER_DATA_BEAN").getUserDataBeanDao();
                    userDataBean.setStates(1);
                    userDataBean.setToken(Token);
                    userDataBean.setUserid(userid);
                    userDataBeanDao.insertOrReplace(userDataBean);
                    startMain();
                    finish();
                }
            }
        }, SPLASH_TIME);
    }

    /**
     * On API 23+, only ungranted permissions are requested, under request_code; if none are
     * missing it goes straight to login. E.g. {CAMERA, READ_PHONE_STATE} with CAMERA granted
     * requests only READ_PHONE_STATE. Older versions grant permissions at install, so it does
     * nothing there.
     */
    public void addPermissByPermissionList(Activity activity, String[] permiss, int request_code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> tempList = new ArrayList<>();
            // 遍历每一个申请的权限，把没有通过的权限放在集合中
            for (int i = 0; i < permiss.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permiss[i]) != PackageManager.PERMISSION_GRANTED) {
                    //没有该权限，添加到list
                    tempList.add(permiss[i]);
                }
            }
            if (tempList.isEmpty()) {
                startLogin();
            } else {
                //申请这些未申请的权限
                ActivityCompat.requestPermissions(activity, tempList.toArray(new String[tempList.size()]), request_code);
            }
        }
    }

    /**
     * Finishing here keeps Back on the login screen from returning to the splash.
     */
    private void startLogin() {
        startActivity(new Intent(SplashActivity.this, LoginOtherActivity.class));
        finish();
    }

    /**
     * An offline push message in the launching intent redirects to its own target instead of
     * MainActivity; the splash finishes either way.
     */
    private void startMain() {
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(
                getIntent());
        if (bean != null) {
            OfflineMessageDispatcher.redirect(bean);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
