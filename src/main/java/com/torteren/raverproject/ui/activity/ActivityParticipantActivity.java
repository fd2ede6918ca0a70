/*
 * Shows one activity's participants, fetched from the server by activity id with an optional
 * nickname filter, sorted with PinyinComparatorNew and listed in a RecyclerView with letter
 * section headers and a side index bar for jumping between letters. dataBeanList is the one list
 * shared by the adapter, the section decoration and the index scroll, and every successful fetch
 * refills it in place. When isAddAActivityd is true, tapping a row toggles its selection flag, and
 * the right-hand button sends the selected user ids for removal, returning RESULT_OK on success.
 * Otherwise, or when IntentType is "Mine", tapping a row opens that user's PersonageOtherActivity.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.ui.activity.decoration.PinyinComparatorNew;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.ScreenNewUtil;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.SideIndexBar;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import widget.decoration.SectionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityParticipantActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * The adapter, the header labels and scrollToSection all read this same list object, so it is
     * cleared and refilled rather than reassigned, and the adapter keeps its reference.
     */
    public List<GoodFriendListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.cp_side_index_bar)
    public SideIndexBar mIndexBar;
    @BindView(R.id.cp_overlay)
    public TextView cp_overlay;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.recyView)
    public RecyclerView mRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    public BaseRVAdapter baseRVAdapterList;
    @BindView(R.id.tv_rightTezt)
    public TextView tv_rightTezt;
    @BindView(R.id.et_sousuo)
    public EditText et_sousuo;
    public PinyinComparatorNew pinyinComparator;
    public String activityId;
    /**
     * Filled from the "isAddAActivityd" intent extra, default false; true shows the checkmarks,
     * makes row taps toggle selection and shows the remove button.
     */
    public boolean isAddAActivityd;
    /**
     * When this equals "Mine", checkmarks are hidden and taps always open the profile, whatever
     * isAddAActivityd holds.
     */
    public String IntentType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_participant;
    }

    @Override
    public void initView() {
        mIndexBar.setNavigationBarHeight(ScreenNewUtil.getNavigationBarHeight(ActivityParticipantActivity.this));
        // Registers this activity so touches on the index bar arrive in onIndexChanged.
        mIndexBar.setOverlayTextView(cp_overlay).setOnIndexChangedListener(this);
        SectionDecoration decoration = new SectionDecoration() {
            @Override
            public String getHeaderName(int pos) {
                String headText;
                // Rows with a null or empty first letter are labelled "#"; all others use
                // getFirstLetter() unchanged as their header text.
                if (TextUtils.isEmpty(dataBeanList.get(pos).getFirstLetter())) {
                    headText = "#";
                } else {
                    headText = dataBeanList.get(pos).getFirstLetter();
                    headText.substring(0, 1);
                }
                return headText;
            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        decoration.setHeaderHeight(ActivityUiUtil.dip2px(this, 34));
        decoration.setTextColor(getResources().getColor(R.color.text_a1));
        decoration.setTextPaddingLeft(ActivityUiUtil.dip2px(this, 21));
        decoration.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_14));
        decoration.setHeaderContentColor(getResources().getColor(R.color.main_one_bg));

        mRecyclerView.addItemDecoration(decoration);

        pinyinComparator = new PinyinComparatorNew();
        // The list may still be empty here; each successful fetch sorts it again before redrawing.
        Collections.sort(dataBeanList, pinyinComparator);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is handed dataBeanList itself, so mutating the list and then calling
        // notifyDataSetChanged is enough to redraw it.
        baseRVAdapterList = new BaseRVAdapter(ActivityParticipantActivity.this, dataBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.friend_item_list_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoundImageView view = holder.getView(R.id.image_heard);
                view.setRectAdius(14);
                HelperGlide.loadImg(ActivityParticipantActivity.this, dataBeanList.get(position).getHeadImg(), view);
                holder.getTextView(R.id.tv_name).setText(dataBeanList.get(position).getNickName());
                ImageView imageView = holder.getImageView(R.id.iv_xuanzhongIcon);
                // The selection flag is an int: 1 means selected, and any other value means not
                // selected.
                if (dataBeanList.get(position).getIsXuanZhong() == 1) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                if (!TextUtils.isEmpty(IntentType) && IntentType.equals("Mine")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    if (isAddAActivityd) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                }

                // The listener is set again on every bind and uses the position from that bind to
                // pick the row it acts on.
                holder.getView(R.id.ll_isBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(IntentType) && IntentType.equals("Mine")) {
                            startActivity(new Intent(ActivityParticipantActivity.this, PersonageOtherActivity.class).putExtra("userId", dataBeanList.get(position).getUserId() + ""));
                        } else {
                            if (isAddAActivityd) {
                                // Flips the flag between 1 and 0, for example from 0 to 1 on the
                                // first tap, then redraws every row so the checkmark follows.
                                if (dataBeanList.get(position).getIsXuanZhong() == 1) {
                                    dataBeanList.get(position).setIsXuanZhong(0);
                                } else {
                                    dataBeanList.get(position).setIsXuanZhong(1);
                                }
                                notifyDataSetChanged();
                            } else {
                                startActivity(new Intent(ActivityParticipantActivity.this, PersonageOtherActivity.class).putExtra("userId", dataBeanList.get(position).getUserId() + ""));
                            }
                        }


                    }
                });
            }
        };
        mRecyclerView.setAdapter(baseRVAdapterList);

        // The first request uses an empty nickname, so it asks for the unfiltered list.
        getFriendList("");

        et_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request; the text is trimmed first, so " Li " searches
                // "Li" and whitespace-only input searches "", the same as the empty field.
                String mEditContent = s.toString().trim();
                if (mEditContent.length() > 0) {
                    getFriendList(mEditContent);
                } else {
                    getFriendList("");
                }
            }
        });
    }


    @Override
    public void onIndexChanged(String index, int position) {
        // Only the letter is used; the position from the index bar is ignored.
        scrollToSection(index);
    }

    /**
     * 指定到某个部分
     */
    public void scrollToSection(String str) {
        // Nothing happens when the list is empty or the letter is empty.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int size = dataBeanList.size();
        // Linear scan for the first row whose section starts with the same character as the
        // touched letter; with sections A, B, C, C and index "C", row 2 is scrolled to the top
        // with zero offset and the scan stops.
        for (int i = 0; i < size; i++) {
            String name = dataBeanList.get(i).getSection();
            String partenName = str.substring(0, 1);
            if (TextUtils.equals(partenName, name.substring(0, 1))) {
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    // One second after the jump, the row at adapter position 0 is rebound.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseRVAdapterList.notifyItemChanged(0);
                        }
                    }, 1000);

                    return;
                }
            }
        }
    }


    @Override
    public void initData() {
        initTitle("参与名单", "", true);
        // The right-hand button is labelled as a remove action.
        tv_rightTezt.setText("移除");
        activityId = getIntent().getStringExtra("activityId");
        isAddAActivityd = getIntent().getBooleanExtra("isAddAActivityd", false);
        // The remove button is shown only when selection mode is on.
        if (isAddAActivityd) {
            rl_right.setVisibility(View.VISIBLE);
        } else {
            rl_right.setVisibility(View.GONE);
        }
    }

    /**
     * Both values are concatenated with "" before sending, so a null activityId goes out as the
     * text "null"; an empty nickName asks for all participants.
     */
    private void getFriendList(String nickName) {
        HttpParams params = new HttpParams();
        params.put("id", activityId + "");
        params.put("nickName", nickName + "");
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_headImgList)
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
                    public void onSuccess(String t) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(t);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            // Only code "200" replaces the list and "500" toasts the server's msg;
                            // any other code, or a JSONException (also raised when "msg" is
                            // absent), leaves the list as it was.
                            if (code.equals("200")) {
                                GoodFriendListBean bean = new Gson().fromJson(t, GoodFriendListBean.class);
                                dataBeanList.clear();
                                // The new rows come from the response, so selections made before a
                                // search are replaced by whatever flags the server returns.
                                dataBeanList.addAll(bean.getData().getList());
                                Collections.sort(dataBeanList, pinyinComparator);
                                baseRVAdapterList.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.rl_right)
    public void rl_right() {
        // Counts rows whose flag is 1; with none selected the user gets a toast and no request is
        // sent.
        int xuanZhongNumber = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            int xuanZhong = dataBeanList.get(i).getIsXuanZhong();
            if (xuanZhong == 1) {
                xuanZhongNumber++;
            }
        }
        if (xuanZhongNumber > 0) {
            getRemoveList();
        } else {
            ToastUtil.toastLongMessage("请选择需要移除的人员！");
        }
    }

    /**
     * Joins the selected user ids with commas, for example ids 12 and 40 give "12,40,", and aborts
     * with a toast, sending nothing, if the logged-in user's id, parsed from userDataBean, is
     * among them.
     */
    private void getRemoveList() {
        HttpParams params = new HttpParams();
        params.put("id", activityId + "");
        String userIds = "";
        for (int i = 0; i < dataBeanList.size(); i++) {
            GoodFriendListBean.DataBean.ListBean bean = dataBeanList.get(i);
            if (bean.getIsXuanZhong() == 1) {
                if (bean.getUserId() == (Integer.parseInt(userDataBean.getUserid()))) {
                    ToastUtil.toastLongMessage("活动不能移除自己");
                    return;
                } else {
                    userIds = userIds + dataBeanList.get(i).getUserId() + ",";
                }
            }
        }
        // rl_right calls this only after finding at least one selected row, so userIds is
        // non-empty and dropping its last character removes the trailing comma, giving "12,40".
        params.put("userIds", userIds.substring(0, userIds.length() - 1));
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_remove)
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
                    public void onSuccess(String t) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(t);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if (code.equals("200")) {
                                // On success, "Result" set to "Yes" goes back to the caller with
                                // RESULT_OK and the screen closes.
                                setResult(RESULT_OK, new Intent().putExtra("Result", "Yes"));
                                finish();
                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
