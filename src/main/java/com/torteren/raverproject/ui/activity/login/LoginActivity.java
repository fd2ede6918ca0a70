/*
 * First login screen. It shows the phone number passed in the launching intent, fetches a server
 * token as soon as the view is built, and requests an SMS code when login is tapped with an 11+
 * character number and the agreement box ticked. getToken stores the token in shared preferences
 * and in the inherited userDataBean. getCode later sends that token as its "token" header. A code
 * response of "200" opens CheckCodeActivity with the returned jwt and the phone.
 */
package com.torteren.raverproject.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.entity.login.SendGetCodeBean;
import com.torteren.raverproject.ui.activity.AgreementXYActivity;
import com.torteren.raverproject.ui.activity.CheckCodeActivity;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.base.TXAppLication;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    /**
     * initView calls contains on this, so the launching intent must supply a "phone" extra or
     * initView throws NullPointerException.
     */
    public String phone;

    /**
     * LoginActivity_ViewBinding assigns this and CheckXYBtn directly, so both must stay
     * non-private.
     */
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.CheckXYBtn)
    public CheckBox CheckXYBtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initView() {
        TXAppLication.addDestoryActivity(this,"login");

        // replace strips every "+86" occurrence, e.g. "+8613800000000" becomes "13800000000"; any
        // other prefix is shown as given.
        if (phone.contains("+86")){
            et_phone.setText(""+phone.replace("+86", ""));
        }else {
            et_phone.setText(""+phone);
        }

        // The token this request saves is the one getCode reads for its header.
        getToken();
    }

    @OnClick({R.id.Rl_loginBtn, R.id.tv_otherLogin,R.id.tv_yonghuBTn,R.id.tv_yinsiBtn})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.Rl_loginBtn:
                // Only emptiness and a minimum of 11 characters are checked: "1380000000" (10) is
                // rejected, while "+8613800000000" (14) passes unchanged.
                if (!TextUtils.isEmpty(et_phone.getText().toString()) && et_phone.getText().toString().length()>=11) {
                    // The agreement checkbox gates the request; unchecked shows the
                    // read-the-agreement toast instead.
                    if (CheckXYBtn.isChecked()){
                        getCode();
                    }else {
                        ToastshowUtils.showToastSafe("请您勾选并确认已经阅读过服务协议");
                    }
                } else {
                    ToastshowUtils.showToastSafe("请输入正确的手机号");
                }
                break;
            case R.id.tv_otherLogin:
                startActivity(new Intent(LoginActivity.this, LoginOtherActivity.class));
                break;

            case R.id.tv_yonghuBTn:
                // Both agreement links open the same activity and differ only in the "title"
                // extra.
                startActivity(new Intent(LoginActivity.this, AgreementXYActivity.class).putExtra("title","用户协议"));
                break;

            case R.id.tv_yinsiBtn:
                startActivity(new Intent(LoginActivity.this, AgreementXYActivity.class).putExtra("title","隐私协议"));
                break;

            default:
                break;
        }
    }

    private void getCode() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("phone", "" + et_phone.getText().toString());
        System.out.println("===发送验证码==");
        // The header token comes from userDataBean, which getToken's success path fills; until
        // then the bean's earlier token is sent. showLoading above is undone by hideLoading in
        // both callbacks.
        EasyHttp.get(BaseNetWorkAllApi.APP_smsCode)
                .params(params)
                .headers("token", userDataBean.getToken())
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getMessage();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {

                            // A missing "code" or "msg" throws JSONException, which is only
                            // printed, so the user gets no toast.
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            final String message = jsonObject.getString("msg");
                            // getString coerces a numeric code too, so both 200 and "200" in the
                            // JSON match here.
                            if (code.equals("200")){
                                // The body is parsed again with Gson to reach data.jwt. It is
                                // passed as "jwtCode" with the phone exactly as typed, prefix
                                // included.
                                SendGetCodeBean sendCodeBean = new Gson().fromJson(s, SendGetCodeBean.class);
                                Intent intent = new Intent(LoginActivity.this, CheckCodeActivity.class)
                                        .putExtra("jwtCode",sendCodeBean.getData().getJwt())
                                        .putExtra("phone",et_phone.getText().toString());
                                startActivity(intent);

                                ToastshowUtils.showToastSafe("验证码已发送！");
                            }else {
                                // Any other code shows the server's msg text.
                                ToastshowUtils.showToastSafe(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Asks for a token with no params or token header. It only stores the reply on code "200" with
     * a non-empty data string.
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
                    public void onSuccess(String s) {
                        hideLoading();
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");

                            if (code.equals("200")){
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)){//保存用户TOKEN到本地
                                    // Kept in shared preferences under the key "Token".
                                    SharedPreferencesUtils.saveString(LoginActivity.this,"Token",""+data);

                                    // Opens a greenDAO session on the "USER_DATA_BEAN" database on
                                    // each success. insertOrReplace overwrites a row with the same
                                    // key instead of adding one; states is set to 1 first.
                                    AbstractDao userDataBeanDao = DaoMaster.newDevSession(getBaseContext(), "USER_DATA_BEAN").getUserDataBeanDao();
                                    userDataBean.setStates(1);
                                    userDataBean.setToken(data);
                                    userDataBeanDao.insertOrReplace(userDataBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
