/*
 * Alternative login screen where the user types the phone number. A token is fetched when the view
 * is built, and tapping the get-code text requests an SMS code for an 11+ character number once
 * the agreement box is ticked. getToken stores the token in preferences and in the inherited
 * userDataBean. getCode sends that token as a header and, on code "200", opens CheckCodeActivity
 * with the jwt and the phone. The back control just finishes the screen.
 */
package com.torteren.raverproject.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.entity.login.SendGetCodeBean;
import com.torteren.raverproject.ui.activity.AgreementXYActivity;
import com.torteren.raverproject.ui.activity.CheckCodeActivity;
import com.torteren.raverproject.utils.CodeCountDown2Timer;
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

public class LoginOtherActivity extends BaseActivity {


    /**
     * Get-code trigger; its clicks are handled in OnclickEven.
     */
    @BindView(R.id.tv_HQCode)
    public TextView tv_HQCode;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.CheckXYBtn)
    public CheckBox CheckXYBtn;

    @BindView(R.id.tv_textttf1)
    public TextView tv_textttf1;
    @BindView(R.id.tv_textttf2)
    public TextView tv_textttf2;
    @BindView(R.id.tv_textttf3)
    public TextView tv_textttf3;

    public CodeCountDown2Timer codeCountDown2Timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_orther;
    }

    @Override
    public void initData() {
        // Registered under "loginOther" during initData, whereas LoginActivity registers during
        // initView.
        TXAppLication.addDestoryActivity(this,"loginOther");
    }

    @Override
    public void initView() {
        // No phone extra is read here, so the field is never prefilled from the intent.
        getToken();
    }

    @OnClick({R.id.rl_back, R.id.tv_HQCode,R.id.tv_yonghuBTn,R.id.tv_yinsiBtn})
    public void OnclickEven(View view) {

        switch (view.getId()) {
            case R.id.rl_back:

                finish();
                break;

            case R.id.tv_HQCode:


                // The length check counts characters, not digits: "138 0000 0000" with spaces (13)
                // passes, "1380000000" (10) fails.
                if (!TextUtils.isEmpty(et_phone.getText().toString()) && et_phone.getText().toString().length()>=11) {
                    // Without the agreement ticked, only a toast asking to confirm the service
                    // agreement appears.
                    if (CheckXYBtn.isChecked()){
                        getCode();
                    }else {
                        ToastshowUtils.showToastSafe("请您勾选并确认已经阅读过服务协议");
                    }

                } else {
                    ToastshowUtils.showToastSafe("请输入正确的手机号");
                }

                break;

            case R.id.tv_yonghuBTn:
                startActivity(new Intent(LoginOtherActivity.this, AgreementXYActivity.class).putExtra("title","用户协议"));
                break;

            case R.id.tv_yinsiBtn:
                startActivity(new Intent(LoginOtherActivity.this, AgreementXYActivity.class).putExtra("title","隐私协议"));
                break;
        }
    }

    private void getCode() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("phone", ""+et_phone.getText().toString());
        // The token header is read from userDataBean when the request is built. If getToken has
        // not yet succeeded, whatever token the bean already held is sent.
        EasyHttp.get(BaseNetWorkAllApi.APP_smsCode)
                .params(params)
                .headers("token",userDataBean.getToken())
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

                            // Both "code" and "msg" must exist; otherwise the JSONException is
                            // printed and nothing is shown.
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            final String message = jsonObject.getString("msg");

                            // String comparison works for numeric codes too, since getString
                            // coerces 200 to "200".
                            if (code.equals("200")){
                                // Gson re-reads the same body to get data.jwt, handed on as
                                // "jwtCode" with the typed phone.
                                SendGetCodeBean sendCodeBean = new Gson().fromJson(s, SendGetCodeBean.class);
                                Intent intent = new Intent(LoginOtherActivity.this, CheckCodeActivity.class)
                                        .putExtra("jwtCode",sendCodeBean.getData().getJwt())
                                        .putExtra("phone",et_phone.getText().toString());
                                startActivity(intent);

                                ToastshowUtils.showToastSafe("验证码已发送！");
                            }else {
                                // Non-"200" replies surface the server's msg as a toast.
                                ToastshowUtils.showToastSafe(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void getToken() {

        // Token fetch sends no params or token header and runs each time the view is set up.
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
                                    // Persisted under the key "Token" only when data is non-empty.
                                    SharedPreferencesUtils.saveString(LoginOtherActivity.this,"Token",""+data);

                                    // A fresh greenDAO session on "USER_DATA_BEAN" writes the bean
                                    // with states 1 and the new token. insertOrReplace replaces an
                                    // existing row with the same key.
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
