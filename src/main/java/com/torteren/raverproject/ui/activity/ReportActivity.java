/*
 * Lists report categories loaded from the server and opens SubmitReportActivity for the one
 * tapped, passing its id and name. initView builds the adapter over an empty dataBeanList and then
 * starts the request; a reply with code "200" is parsed with Gson into that list and the adapter
 * refreshed, code "500" shows the msg field as a toast, and other codes or bad JSON leave the list
 * as it is.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ReportLeixingBean;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//举报

public class ReportActivity extends BaseActivity {
    @BindView(R.id.recy_jubao)
    public RecyclerView recy_jubao;
    public BaseRVAdapter baseRVAdapter;
    /**
     * Categories shown by the list; the adapter reads this very instance, so it is only cleared
     * and refilled, never replaced.
     */
    public List<ReportLeixingBean.DataBean> dataBeanList=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
        columnTitle();
    }

    @Override
    public void initView() {
        recy_jubao.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        baseRVAdapter=new BaseRVAdapter(ReportActivity.this,dataBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_jubao=holder.getTextView(R.id.tv_jubaoBtn);
                tv_jubao.setText(dataBeanList.get(position).getName());
                View view_line=holder.getView(R.id.view_line);
                // The divider is hidden only under the last row; with four categories, position 3
                // hides it and positions 0 to 2 show it.
                if(position==dataBeanList.size()-1){
                    view_line.setVisibility(View.GONE);
                }else {
                    view_line.setVisibility(View.VISIBLE);
                }

                tv_jubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id goes as a string extra under typeId, made by appending an empty
                        // string, and the name under ReportName.
                        startActivity(new Intent(ReportActivity.this, SubmitReportActivity.class)
                        .putExtra("typeId",dataBeanList.get(position).getId()+"")
                        .putExtra("ReportName",dataBeanList.get(position).getName()));
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_jubao_layout_leixing;
            }
        };
        recy_jubao.setAdapter(baseRVAdapter);
        // Requested after the adapter is assigned, so the success callback's notifyDataSetChanged
        // has an adapter to refresh.
        getJUBaoleixing();


    }
    @OnClick({R.id.rl_back})
    public void OnclickEven(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 举报类型
     * */
    private void getJUBaoleixing(){
        GetRequest request = EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_type).accessToken(true).timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // An error only hides the loading indicator; the list keeps whatever it held.
                hideLoading();
                e.getCode();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The code is read and compared as text, against "200" and "500".
                    String code=jsonObject.getString("code");
                    if(code.equals("200")){
                        // The whole reply is parsed again with Gson and its data fills the list
                        // after the old entries are cleared.
                        ReportLeixingBean reportLeixingBean=new Gson().fromJson(response, ReportLeixingBean.class);
                        dataBeanList.clear();
                        dataBeanList.addAll(reportLeixingBean.getData());
                        baseRVAdapter.notifyDataSetChanged();
                    }else if(code.equals("500")){
                        ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
