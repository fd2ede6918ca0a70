/*
 * Lets the user rename a group: group_id comes from the intent, the new name comes from et_name,
 * and both go to APP_editGroupInfo with an empty groupInfo. On success the new name is returned to
 * the caller as "Result" with RESULT_OK and the screen closes. Back closes the screen and the
 * clear button empties the field.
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

public class AmentGroupChatNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public EditText et_name;
    public String group_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ament_name;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        columnTitle();
        group_id = getIntent().getStringExtra("group_id");
    }

    /**
     * One handler serves three views, told apart by their ids.
     */
    @OnClick({R.id.rl_back, R.id.rl_wancheng, R.id.iv_clear})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng: {
                // Only an empty field is rejected; the text is not trimmed, so a name of only
                // spaces is sent.
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtil.toastLongMessage("请输入昵称");
                    return;
                }
               getAmentNameGS();
                break;
            }
            case R.id.iv_clear: {
                et_name.setText("");
                break;
            }
        }
    }
    private void getAmentNameGS() {
        HttpParams params = new HttpParams();
        params.put("groupId", group_id + "");
        params.put("nickName", et_name.getText().toString() + "");
        // groupInfo is always sent as an empty string alongside the name.
        params.put("groupInfo", "");
        // Prints the request parameters to standard output.
        System.out.println("==修改群昵称公告="+params.toString());
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_editGroupInfo)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request only hides the loading indicator and shows the user
                        // nothing.
                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String t) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(t);
                            String code = object.getString("code");
                            if (code.equals("200")) {
                                ToastUtil.toastLongMessage("修改成功");
                                // The field is read again when the response arrives, so the
                                // returned name is whatever the field holds at that moment.
                                setResult(RESULT_OK, new Intent().putExtra("Result", et_name.getText().toString()));
                                finish();
                            } else if (code.equals("500")) {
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
