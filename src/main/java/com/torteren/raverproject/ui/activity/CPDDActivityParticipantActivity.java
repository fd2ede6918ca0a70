/*
 * Shows the participants of one activity in a list with letter section headers and a side index
 * bar, and can send a removal request for rows the user marks. initData reads the activity id and
 * the isAddAActivityd flag from the Intent, and both requests send that id. initView builds the
 * header decoration, the adapter and the search watcher, then fetches the list. dataBeanList is
 * the one list that the adapter, the header decoration, scrollToSection and the removal code all
 * read. Each fetch refills it in place and sorts it, and each row's IsXuanZhong value of 1 marks
 * it for removal.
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
import com.torteren.raverproject.entity.InviteListNewDataBean;
import com.torteren.raverproject.ui.activity.decoration.PinyinComparatorCPDD;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.ScreenNewUtil;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.SideIndexBar;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.api.NetworkManage;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import widget.decoration.SectionDecoration;

/**
 * 活动参与者名单
 */

public class CPDDActivityParticipantActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener {
    /**
     * Touches on this bar reach onIndexChanged, because initView registers this activity as its
     * listener.
     */
    @BindView(R.id.cp_side_index_bar)
    public SideIndexBar mIndexBar;
    @BindView(R.id.cp_overlay)
    public TextView cp_overlay;
    /**
     * Visible only when isAddAActivityd is true; a click on it runs rl_right().
     */
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.recyView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_rightTezt)
    public TextView tv_rightTezt;
    /**
     * Every text change here sends a new list request.
     */
    @BindView(R.id.et_sousuo)
    public EditText et_sousuo;
    public BaseRVAdapter baseRVAdapterList;
    /**
     * Always filled with clear and addAll, never replaced, so the adapter and the header
     * decoration keep working on the same instance.
     */
    public List<InviteListNewDataBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Used both in initView and after each successful fetch, so the list order and its section
     * headers stay in step.
     */
    public PinyinComparatorCPDD pinyinComparator;
    /**
     * Kept as a field so that scrollToSection can scroll to a position with an offset.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Sent as "id" by both requests; joining it with "" turns a missing extra into the string
     * "null".
     */
    public String activityCPDDId;
    /**
     * Read from the Intent with a default of false; when true, rows toggle their mark on click and
     * the remove button is shown.
     */
    public boolean isAddAActivityd;
    /**
     * When it equals "Mine", rows hide the mark icon and always open the profile, whatever
     * isAddAActivityd says.
     */
    public String IntentType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_participant;
    }

    @Override
    public void initData() {
        initTitle("参与名单", "", true);
        tv_rightTezt.setText("移除");
        activityCPDDId = getIntent().getStringExtra("activityCPDDId");
        isAddAActivityd = getIntent().getBooleanExtra("isAddAActivityd", false);
        if (isAddAActivityd) {
            rl_right.setVisibility(View.VISIBLE);
        } else {
            rl_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mIndexBar.setNavigationBarHeight(ScreenNewUtil.getNavigationBarHeight(this));
        mIndexBar.setOverlayTextView(cp_overlay)
                .setOnIndexChangedListener(this);
        // A header is drawn where this name changes between rows; an entry with an empty first
        // letter is grouped under "#".
        final SectionDecoration decoration = new SectionDecoration() {
            @Override
            public String getHeaderName(int pos) {
                if (TextUtils.isEmpty(dataBeanList.get(pos).getFirstLetter())) {
                    return "#";
                }
                String firstLetter = dataBeanList.get(pos).getFirstLetter();
                firstLetter.substring(0, 1);
                return firstLetter;
            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        decoration.setHeaderHeight(ActivityUiUtil.dip2px(this, 34));
        decoration.setTextColor(getResources().getColor(R.color.text_a1));
        decoration.setTextPaddingLeft(ActivityUiUtil.dip2px(this, 21));
        decoration.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_14));
        decoration.setHeaderContentColor(getResources().getColor(R.color.main_one_bg));
        mRecyclerView.addItemDecoration(decoration);
        //A-Z排序
        pinyinComparator = new PinyinComparatorCPDD();
        // Each fetch sorts again in onSuccess, so this sort only affects entries already in the
        // list before the first response.
        Collections.sort(dataBeanList, pinyinComparator);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        baseRVAdapterList = new BaseRVAdapter(this, dataBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.friend_item_list_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                RoundImageView roundImageView = holder.getView(R.id.image_heard);
                roundImageView.setRectAdius(14);
                HelperGlide.loadImg(CPDDActivityParticipantActivity.this, dataBeanList.get(position).getHeadImg(), roundImageView);
                TextView textView = holder.getTextView(R.id.tv_name);
                textView.setText(dataBeanList.get(position).getNickName());
                ImageView iv_xuanzhongIcon = holder.getImageView(R.id.iv_xuanzhongIcon);
                // The icon's selected state follows the row's IsXuanZhong value, so toggling it
                // and rebinding redraws the mark.
                if (dataBeanList.get(position).getIsXuanZhong() == 1) {
                    iv_xuanzhongIcon.setSelected(true);
                } else {
                    iv_xuanzhongIcon.setSelected(false);
                }
                // The "Mine" check comes first; otherwise the icon shows only in selection mode.
                if (!TextUtils.isEmpty(IntentType) && IntentType.equals("Mine")) {
                    iv_xuanzhongIcon.setVisibility(View.GONE);
                } else {
                    if (isAddAActivityd) {
                        iv_xuanzhongIcon.setVisibility(View.VISIBLE);
                    } else {
                        iv_xuanzhongIcon.setVisibility(View.GONE);
                    }
                }
                // The listener captures the position at bind time. Toggling the mark rebinds every
                // row through notifyDataSetChanged, so the captured positions stay current.
                holder.getView(R.id.ll_isBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(IntentType) && IntentType.equals("Mine")) {
                            Intent intent = new Intent(CPDDActivityParticipantActivity.this, PersonageOtherActivity.class);
                            // The user id is passed as a String extra, built by joining it with
                            // "".
                            intent.putExtra("userId", dataBeanList.get(position).getUserId() + "");
                            startActivity(intent);
                        } else {
                            if (isAddAActivityd) {
                                if (dataBeanList.get(position).getIsXuanZhong() == 1) {
                                    dataBeanList.get(position).setIsXuanZhong(0);
                                } else {
                                    dataBeanList.get(position).setIsXuanZhong(1);
                                }
                                notifyDataSetChanged();
                            } else {
                                Intent intent = new Intent(CPDDActivityParticipantActivity.this, PersonageOtherActivity.class);
                                intent.putExtra("userId", dataBeanList.get(position).getUserId() + "");
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(baseRVAdapterList);
        // The first request sends an empty nickName.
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
                // Whitespace-only input is trimmed to "" and queried the same way as an empty box;
                // each edit sends its own request.
                String fyText = s.toString().trim();
                if (fyText.length() > 0) {
                    getFriendList(fyText);
                } else {
                    getFriendList("");
                }
            }
        });
    }


    /**
     * Shows the loading view and requests the list for this activity, filtered by nickName. On
     * code "200" it replaces the list, sorts it and refreshes the adapter. On "500" it shows the
     * server message. Any other code leaves the list as it was.
     */
    private void getFriendList(String nickName) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", activityCPDDId + "");
        httpParams.put("nickName", nickName + "");
        showLoading();
        NetworkManage.getCPDDInviteList(activityCPDDId + "",
                nickName + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            // Hidden before parsing, so the loading view also goes away when
                            // parsing throws.
                            hideLoading();
                            JSONObject jsonObject = new JSONObject(t);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                InviteListNewDataBean dataBean = new Gson().fromJson(t, InviteListNewDataBean.class);
                                dataBeanList.clear();
                                dataBeanList.addAll(dataBean.getData());
                                // Sorting again keeps the rows in letter order, which the section
                                // headers and scrollToSection depend on.
                                Collections.sort(dataBeanList, pinyinComparator);
                                baseRVAdapterList.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onIndexChanged(String tag, int position) {
        scrollToSection(tag);
    }


    @OnClick(R.id.rl_right)
    public void rl_right() {
        // 移除这个人
        int xuanZhongNumber = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).getIsXuanZhong() == 1) {
                xuanZhongNumber += 1;
            }
        }
        if (xuanZhongNumber > 0) {
            getRemoveList();
        } else {
            ToastUtil.toastLongMessage("请选择需要移除的人员！");
        }
    }

    /**
     * Joins the marked user ids into a comma list: marked ids 12 and 34 build "12,34," and send
     * "12,34". If any marked id equals the current user's parsed id, it shows a toast and returns
     * before any request is sent.
     */
    private void getRemoveList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", activityCPDDId + "");
        String removeUserId = "";
        for (int i = 0; i < dataBeanList.size(); i++) {
            InviteListNewDataBean.DataBean dataBean = dataBeanList.get(i);
            if (dataBean.getIsXuanZhong() == 1) {
                if (dataBean.getUserId() == Integer.parseInt(userDataBean.getUserid())) {
                    ToastUtil.toastLongMessage("活动不能移除自己");
                    return;
                }
                removeUserId = removeUserId + dataBeanList.get(i).getUserId() + ",";
            }
        }
        // At least one id was added, each followed by a comma, so this removes only the last
        // comma.
        removeUserId = removeUserId.substring(0, removeUserId.length() - 1);
        httpParams.put("userIds", removeUserId);
        showLoading();
        // A GET request with the access token and timestamp options turned on, sending the
        // activity id and the joined userIds.
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_remove).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                e.getCode();
            }
            @Override
            public void onSuccess(String t) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String code = jsonObject.getString("code");
                    // "msg" is read before the code is checked, so a response without it goes to
                    // the catch block, even with code "200".
                    String msg = jsonObject.getString("msg");
                    if (code.equals("200")) {
                        // Returns RESULT_OK with the extra "Result" set to "Yes" and closes, so
                        // the caller can tell that a removal happened.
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

    /**
     * Finds the first row whose section starts with the same first character as the tag and
     * scrolls that row to the top. For example, with sections A, A, B, a tag of "B" scrolls to
     * index 2. It does nothing for an empty list, an empty tag or a tag with no match.
     */
    public void scrollToSection(String chs) {
        if (null == dataBeanList || dataBeanList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(chs)) {
            return;
        }
        for (int i = 0, n = dataBeanList.size(); i < n; i++) {
            if (TextUtils.equals(chs.substring(0, 1), dataBeanList.get(i).getSection().substring(0, 1))) {
                if (null != linearLayoutManager) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    // One second after the scroll, the item at position 0 is redrawn. The Handler
                    // is created on the thread that calls this method.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseRVAdapterList.notifyItemChanged(0);
                        }
                    }, 1000);
                }
                // Stops at the first match, so a letter shared by several rows always goes to the
                // first of them.
                return;
            }
        }
    }
}
