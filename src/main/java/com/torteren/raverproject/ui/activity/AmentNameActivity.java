/*
 * Lets the user edit their own nickname. initView attaches a TextWatcher that updates the
 * tv_textNum counter as et_name changes. A click on rl_wancheng with non-empty text calls
 * editDataSave, which posts a JSON body with the inherited userDataBean's id and the nickname to
 * APP_nickName. A 200 code returns RESULT_OK with the nickname under "Result" and closes the
 * screen; a 500 code shows the server's msg.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

public class AmentNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.tv_textNum)
    public TextView tv_textNum;

    @OnClick({R.id.rl_back, R.id.rl_wancheng, R.id.iv_clear})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                et_name.setText("");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng: //完成
                // Only zero-length text is refused, so a nickname of spaces is still sent.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入昵称");
                    return;
                }
                editDataSave();

                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ament_name2;
    }

    @Override
    public void initView() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // edittext输入监听
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // edittext输入监听
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "  ab " counts as 2 and the counter reads "(2/10)".
                String nickName = s.toString().trim();
                // When the trimmed text is empty the counter is not rewritten, so after the last
                // character is deleted it still shows the previous count, for example "(1/10)".
                if (nickName.length() > 0) {
                    // The toast fires only when the trimmed length is exactly 50; a length of 49
                    // or 51 shows none.
                    if (nickName.length() == 50) {
                        ToastUtil.toastLongMessage("最多输入10字");
                    }
                    tv_textNum.setText("输入你的昵称，昵称不能为空（" + nickName.length() + "/10）");
                }
            }
        });
    }

    @Override
    public void initData() {
        columnTitle();
    }

    private void editDataSave() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Appending "" stores the user id as a JSON string, not as a number.
            jsonObject.put("id", userDataBean.getUserid() + "");
            jsonObject.put("nickName", et_name.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String extends_data = jsonObject.toString();
        showLoading("正在保存");
        // The JSON text built above is sent as the raw request body of the POST.
        EasyHttp.post(BaseNetWorkAllApi.APP_nickName).upJson(extends_data).addConverterFactory(GsonConverterFactory.create()).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                e.getMessage();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject responseObject = new JSONObject(s);
                    // getInt also parses a numeric string, so a code of "200" matches just as 200
                    // does.
                    int code = responseObject.getInt("code");
                    if (code == 200) {
                        // Unlike the group screens, success closes the screen with no toast, and
                        // the returned nickname is read from et_name when the response arrives.
                        setResult(RESULT_OK, new Intent().putExtra("Result", et_name.getText().toString()));
                        finish();
                    } else if (code == 500) {
                        ToastUtil.toastLongMessage(responseObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
