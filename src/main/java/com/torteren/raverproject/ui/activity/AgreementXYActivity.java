/*
 * Shows an agreement text: the "title" extra sets the screen title and picks the endpoint to fetch
 * from. The "info" field inside the response's "data" object is then rendered as rich text into
 * tv_text with RichText.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.zzhoujay.richtext.RichText;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementXYActivity extends BaseActivity{

    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public String title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_x_y;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        columnTitle();
        // The "title" extra must be present, because getXieyi calls title.equals and a null title
        // would throw there.
        title = getIntent().getStringExtra("title");
        initTitle(title+"","",true);
        tv_title.setVisibility(View.VISIBLE);
        getXieyi();

    }


    public void getXieyi(){
        showLoading();
        // APP_yinsixieyi is the default; when the title matches the literal checked below,
        // APP_yonghuxieyi is fetched instead.
        String url = BaseNetWorkAllApi.APP_yinsixieyi;
        if (title.equals("用户协议")){
            url = BaseNetWorkAllApi.APP_yonghuxieyi;
        }
        EasyHttp.get(url)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request only hides the loading indicator and shows the user
                        // nothing.
                        hideLoading();
                        e.toString();
                    }

                    @Override
                    public void onSuccess(String t) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(t);
                            String code = object.getString("code");
                            if (code.equals("200")){
                                // "data" is read as a string and parsed again, so it must hold a
                                // JSON object; both branches render "info" the same way, and the
                                // first also prints it to standard output.
                                JSONObject dataObject = new JSONObject(object.getString("data"));
                                if (title.equals("用户协议")){
                                    String userContentStr = dataObject.getString("info");
                                    System.out.println("===="+userContentStr);
                                    RichText.from(userContentStr).into(tv_text);
                                }else {
                                    RichText.from(dataObject.getString("info")).into(tv_text);
                                }
                            }else if (code.equals("500")){
                                String msg = object.getString("msg");
                                ToastUtil.toastLongMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
