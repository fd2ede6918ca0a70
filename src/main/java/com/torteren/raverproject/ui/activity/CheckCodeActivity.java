/*
 * Drives the login step where the user types the SMS code sent to the phone number passed in by
 * the previous screen. initData reads that number and the jwt of the first code, then initView
 * starts a 60 s resend countdown and passes each code the PhoneCodeView reports to getJYCode.
 * getJYCode sends phone, jwt and code to the check endpoint. Depending on the response, it opens
 * profile setup, or saves the user locally and opens the main screen. getCode asks for a new code
 * and replaces jwtCode, so a check after a successful resend sends the new jwt.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.entity.login.CheckCodeBean;
import com.torteren.raverproject.entity.login.SendGetCodeBean;
import com.torteren.raverproject.ui.MainActivity;
import com.torteren.raverproject.utils.CodeCountDownTimer;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.view.PhoneCodeView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.base.TXAppLication;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.greendao.AbstractDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:登录验证码页面
 */
public class CheckCodeActivity extends BaseActivity {
    /**
     * Set by CheckCodeActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.tv_codeMessage) public TextView tv_codeMessage;
    @BindView(R.id.phone_code) public PhoneCodeView phone_code;
    @BindView(R.id.tv_codeTime) public TextView tv_codeTime;
    @BindView(R.id.CheckXYBtn) public CheckBox CheckXYBtn;

    /**
     * Both come from the launching Intent in initData. getJYCode sends both as request parameters,
     * and getCode overwrites jwtCode after each successful resend.
     */
    public String phone,jwtCode;
    /**
     * Created and started once in initView. getCode restarts this same instance, so a single
     * countdown drives tv_codeTime.
     */
    public CodeCountDownTimer codeCountDownTimer;
    //重新刷新发送验证码
    private void getCode() {
        showLoading();
        // The header token comes from the inherited userDataBean, while getJYCode reads its token
        // from SharedPreferences.
        HttpParams httpParams=new HttpParams();
        httpParams.put("phone",phone+"");
        EasyHttp.get(BaseNetWorkAllApi.APP_smsCode)
                .params(httpParams)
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
                    public void onSuccess(String response) {
                        hideLoading();
                        // Loading is hidden before parsing, so a malformed body only prints a
                        // stack trace and the screen stays usable.
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String codeType=jsonObject.getString("code");
                            String msg=jsonObject.getString("msg");
                            // Success is the string "200" in the body's code field. Any other
                            // value only shows msg and leaves the countdown and jwtCode as they
                            // were.
                            if(codeType.equals("200")){
                                // The same 60 s countdown runs again; its end listener enables
                                // the button again. The button is disabled before it starts.
                                tv_codeTime.setEnabled(false);
                                codeCountDownTimer.start();
                                // Clears the digits already typed so the new code is entered from
                                // the first box.
                                phone_code.clearShuruKuan();
                                SendGetCodeBean sendGetCodeBean=new Gson().fromJson(response,SendGetCodeBean.class);
                                // Keeps the jwt that belongs to the new code; getJYCode sends it
                                // with the next check.
                                jwtCode=sendGetCodeBean.getData().getJwt();
                                ToastshowUtils.showToastSafe("验证码已发送！");
                            }else{
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //校验验证码
    private void getJYCode(String code) {
        showLoading();
        HttpParams httpParams=new HttpParams();
        // String concatenation turns each value into text, so a null jwtCode or phone is sent as
        // the word null.
        httpParams.put("jwt",jwtCode+"");
        httpParams.put("phone",phone+"");
        httpParams.put("code",code+"");
        // Read from SharedPreferences under "Token", with an empty string when nothing is stored.
        String token=SharedPreferencesUtils.getString(this,"Token","");
        EasyHttp.get(BaseNetWorkAllApi.APP_checkCode)
                .params(httpParams)
                .headers("token",token+"")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String userToken=userDataBean.getToken();
                        int errorCode=e.getCode();
                    }
                    @Override
                    public void onSuccess(String response) {
                        try {
                          // Loading is hidden first so it also goes away when parsing throws.
                          hideLoading();
                            JSONObject jsonObject=new JSONObject(response);
                            String codeType=jsonObject.getString("code");
                            String msg=jsonObject.getString("msg");
                            // A "200" leads to one of three cases: a new user, an existing user
                            // with status 1, or any other status. Only the last two save the user
                            // locally. A "500" shows the server message, and other codes show
                            // nothing.
                            if(codeType.equals("200")){
                                CheckCodeBean checkCodeBean=new Gson().fromJson(response,CheckCodeBean.class);
                                //登录进行中
                                if(checkCodeBean.getData().isNewUserFlag()){
                                    //新的用户
                                    startActivity(new Intent(CheckCodeActivity.this,ImageSetingActivity.class)
                                            .putExtra("updataUser","0")
                                            .putExtra("phone",phone));
                                    finish();
                                    ToastUtil.toastLongMessage("登录成功，请完善信息！");
                                }else{
                                    //登录成功
                                    if(checkCodeBean.getData().getStatus()==1){
                                        // The id is saved as text. The token written to the
                                        // database is whatever SharedPreferences holds under
                                        // "Token", or an empty string.
                                        SharedPreferencesUtils.saveString(CheckCodeActivity.this,"UserID",checkCodeBean.getData().getId()+"");
                                        String Token= SharedPreferencesUtils.getString(CheckCodeActivity.this,"Token","");

                                        // Opens a greenDAO session on the USER_DATA_BEAN database
                                        // and writes the inherited userDataBean. insertOrReplace
                                        // overwrites a row with the same key instead of failing on
                                        // a duplicate.
                                        AbstractDao userDataBeanDao=DaoMaster.newDevSession(getBaseContext(),"USER_DATA_BEAN").getUserDataBeanDao();
                                        userDataBean.setStates(1);
                                        userDataBean.setToken(Token);
                                        userDataBean.setUserid(checkCodeBean.getData().getId());
                                        userDataBean.setPhone(phone);
                                        userDataBeanDao.insertOrReplace(userDataBean);
                                        startActivity(new Intent(CheckCodeActivity.this,ImageSetingActivity.class)
                                                .putExtra("updataUser","1")
                                                .putExtra("phone",phone));
                                        finish();
                                        ToastUtil.toastLongMessage("登录成功，请完善信息！");
                                    }else{
                                        SharedPreferencesUtils.saveString(CheckCodeActivity.this,"UserID",checkCodeBean.getData().getId()+"");
                                        String Token= SharedPreferencesUtils.getString(CheckCodeActivity.this,"Token","");

                                        AbstractDao userDataBeanDao=DaoMaster.newDevSession(getBaseContext(),"USER_DATA_BEAN").getUserDataBeanDao();
                                        userDataBean.setStates(1);
                                        userDataBean.setToken(Token);
                                        userDataBean.setUserid(checkCodeBean.getData().getId());
                                        userDataBean.setPhone(phone);
                                        userDataBeanDao.insertOrReplace(userDataBean);
                                        //登录成功
                                        startActivity(new Intent(CheckCodeActivity.this, MainActivity.class));
                                        ToastUtil.toastLongMessage("登录成功！");
                                        TXAppLication.destoryActivity("login");
                                        TXAppLication.destoryActivity("loginOther");
                                        finish();
                                    }

                                }

                            }else if(codeType.equals("500")){
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_check_code;
    }

    @Override
    public void initData() {
          // getStringExtra returns null when the extra is absent, so a missing value leaves the
          // field null.
          phone=getIntent().getStringExtra("phone");
          jwtCode=getIntent().getStringExtra("jwtCode");
    }

    @Override
    public void initView() {
        tv_codeMessage.setText("短信验证码已发送到"+phone);
        // The resend button starts disabled because a code has just been sent; the end listener
        // below enables it again.
        tv_codeTime.setEnabled(false);
          // 60*1000 ms in 1000 ms steps gives a 60 s countdown in 1 s ticks, and the timer is
          // given tv_codeTime.
          codeCountDownTimer=new CodeCountDownTimer(CheckCodeActivity.this,60*1000,1000,tv_codeTime);
          codeCountDownTimer.start();
          codeCountDownTimer.setOnListeertionEnd(new CodeCountDownTimer.SendCodeEndTimeLisiton() {
              @Override
              public void onFinishEnd() {
                  tv_codeTime.setEnabled(true);
              }
          });
          // onSucess hands the entered code straight to getJYCode; onInput does nothing.
          phone_code.setOnInputListener(new PhoneCodeView.OnInputListener() {
              @Override
              public void onSucess(String code) {
                  //提交验证码请求
                  getJYCode(code);


              }
              @Override
              public void onInput() {

              }
          });
    }

    @OnClick({R.id.rl_back,R.id.tv_codeTime,R.id.tv_yonghuBTn,R.id.tv_yinsiBtn})
    public  void Onclickeven(View view){
        // One handler serves the four views wired in CheckCodeActivity_ViewBinding. The two text
        // buttons open AgreementXYActivity titled with the user agreement or the privacy policy.
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_codeTime:
                // A disabled view delivers no clicks, so a resend only happens after the countdown
                // has enabled tv_codeTime.
                getCode();
                break;
            case R.id.tv_yonghuBTn:
                startActivity(new Intent(CheckCodeActivity.this, AgreementXYActivity.class)
                        .putExtra("title","用户协议"));
                break;
            case R.id.tv_yinsiBtn:
                startActivity(new Intent(CheckCodeActivity.this, AgreementXYActivity.class)
                        .putExtra("title","隐私协议"));
                break;
        }
    }
}
