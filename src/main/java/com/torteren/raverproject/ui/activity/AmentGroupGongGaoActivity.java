/*
 * Lets the user edit a group's info text and send it. initData reads group_id from the launching
 * intent. A click on rl_wancheng with non-empty et_name text calls getAmentNameGS, which sends a
 * GET to APP_editGroupInfo with the id and the text. A response code of "200" returns RESULT_OK
 * with the text under "Result" and closes the screen; "500" shows the server's msg. ButterKnife's
 * binding fills et_name and routes the three clicks to OnclickEven.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AmentGroupGongGaoActivity extends BaseActivity {

    /**
     * Written only in initData from the "group_id" extra; it is null when the launching intent
     * lacks that extra.
     */
    public String group_id;

    @BindView(R.id.et_name)
    public EditText et_name;

    @OnClick({R.id.rl_back, R.id.rl_wancheng, R.id.iv_clear})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                et_name.setText("");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng:
                // Only zero-length text is stopped here, so text made only of spaces still goes on
                // to the request.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入公告内容");
                    return;
                }
                getAmentNameGS();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ament_group_gong_gao;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Runs before group_id is read, so at that point the field is still unset.
        columnTitle();
        group_id = getIntent().getStringExtra("group_id");
    }

    private void getAmentNameGS() {
        HttpParams params = new HttpParams();
        // Prefixing "" makes a null group_id go out as the text "null" instead of throwing.
        params.put("groupId", "" + group_id);
        // nickName goes out as an empty value, and only groupInfo carries the entered text.
        params.put("nickName", "");
        params.put("groupInfo", "" + et_name.getText().toString());
        System.out.println("==修改群昵称公告=" + params.toString());
        // Both callbacks call hideLoading first, so the loader closes on success and on error
        // alike.
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_editGroupInfo)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString turns a numeric code into text, so both 200 and "200" in
                            // the JSON match "200".
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                ToastUtil.toastLongMessage("修改成功");
                                // The result is read from et_name when the response arrives, not
                                // when the request was sent.
                                setResult(RESULT_OK, new Intent().putExtra("Result", et_name.getText().toString()));
                                finish();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
