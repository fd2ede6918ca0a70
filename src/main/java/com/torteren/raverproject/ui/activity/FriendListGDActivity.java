/*
 * Shows a searchable, alphabetically sectioned list of entries loaded from the server, and lets
 * the user select at most one. Every edit of the search field requests the list filtered by name.
 * A successful response replaces dataBeanList, sorts it with PinyinComparator and redraws the
 * list. Section headers and the side index bar both work from the first character of each entry.
 * positionTypeId starts from the caller's extra, toggles on tap, and is returned with the whole
 * list when the right title button is pressed.
 */
package com.torteren.raverproject.ui.activity;

import android.app.Activity;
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
import com.torteren.raverproject.entity.OfficialJointBean;
import com.torteren.raverproject.ui.activity.decoration.PinyinComparator;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.ChineseToFirstCharUtil;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import widget.decoration.SectionDecoration;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListGDActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener {
    @BindView(R.id.cp_side_index_bar)
    public SideIndexBar mIndexBar;
    @BindView(R.id.cp_overlay)
    public TextView cp_overlay;
    @BindView(R.id.recyView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_sousuo)
    public EditText et_sousuo;
    public PinyinComparator pinyinComparator;
    public LinearLayoutManager linearLayoutManager;
    public List<OfficialJointBean.DataBean> dataBeanList = new ArrayList<>();
    public BaseRVAdapter baseRVAdapterList;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    /**
     * Index in dataBeanList of the selected entry, or -1 when nothing is selected.
     */
    public int positionTypeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_list_g_d;
    }

    @Override
    public void initView() {
        mIndexBar.setNavigationBarHeight(ScreenNewUtil.getNavigationBarHeight(this));
        mIndexBar.setOverlayTextView(cp_overlay)
                .setOnIndexChangedListener(this);
        SectionDecoration decoration = new SectionDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // An entry with an empty name is grouped under "#". Any other entry is grouped by
                // the spelling of its name's first character.
                if (TextUtils.isEmpty(dataBeanList.get(pos).getName())) {
                    return "#";
                }
                return ChineseToFirstCharUtil.getSpells(dataBeanList.get(pos).getName().substring(0, 1));
            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        decoration.setHeaderHeight(ActivityUiUtil.dip2px(this, 34));
        decoration.setTextColor(getResources().getColor(R.color.text_a1));
        decoration.setTextPaddingLeft(ActivityUiUtil.dip2px(this, 21));
        decoration.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_14));
        decoration.setHeaderContentColor(getResources().getColor(R.color.main_one_bg));
        mRecyclerView.addItemDecoration(decoration);
        pinyinComparator = new PinyinComparator();
        // The list is still empty at this point. getFriendList fills it and sorts it again on each
        // successful response.
        Collections.sort(dataBeanList, pinyinComparator);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        baseRVAdapterList = new BaseRVAdapter(this, dataBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.friend_item_list_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoundImageView image_heard = holder.getView(R.id.image_heard);
                image_heard.setRectAdius(14);
                HelperGlide.loadImg(FriendListGDActivity.this, dataBeanList.get(position).getLogo(), image_heard);
                holder.getTextView(R.id.tv_name).setText(dataBeanList.get(position).getName());
                ImageView imageView = holder.getImageView(R.id.iv_xuanzhongIcon);
                // Only the selected row shows its indicator as selected.
                if (positionTypeId == position) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                holder.getView(R.id.ll_isBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the selected row clears the selection, and tapping another row
                        // moves it there. A full refresh is needed so the previously selected row
                        // loses its mark.
                        if (positionTypeId == position) {
                            positionTypeId = -1;
                        } else {
                            positionTypeId = position;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(baseRVAdapterList);
        // First load with an empty name, which fetches the unfiltered list.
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
                // Every edit sends a request, and each successful response replaces the list, so
                // the selection, an index into the old list, is cleared. Clearing the field
                // reloads the full list.
                positionTypeId = -1;
                String name = s.toString().trim();
                if (name.length() > 0) {
                    getFriendList(name);
                } else {
                    getFriendList("");
                }
            }
        });

    }

    @OnClick({R.id.rl_right})
    public void rl_right() {
        // Both branches return the whole current list, with either -1 or the selected index, so
        // the caller reads the chosen entry at that index.
        if (positionTypeId < 0) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("Result", (Serializable) dataBeanList).putExtra("positionTypeId", -1));
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra("Result", (Serializable) dataBeanList).putExtra("positionTypeId", positionTypeId));
        }
        finish();
    }

    /**
     * 获取好友数据
     */
    private void getFriendList(String name) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", name);
        EasyHttp.get(BaseNetWorkAllApi.APP_official_list).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();

            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString also accepts a numeric code, so both 200 and "200" match. A
                    // missing "msg" throws before the code is checked, which leaves the list
                    // unchanged.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (code.equals("200")) {
                        // The same body is parsed again with Gson to get the typed entries.
                        OfficialJointBean officialJointBean = new Gson().fromJson(s, OfficialJointBean.class);
                        dataBeanList.clear();
                        dataBeanList.addAll(officialJointBean.getData());
                        // Sorting groups entries with the same initial together, which the section
                        // headers and scrollToSection rely on.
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


    @Override
    public void initData() {
        columnTitle();
        initTitle("官方搜索", "", true);
        Intent intent = getIntent();
        // Restores the caller's selection, or -1 when the extra is absent.
        positionTypeId = intent.getIntExtra("positionTypeId", -1);
        rl_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIndexChanged(String firstName, int position) {
        // Only the letter is used; the index bar's position is ignored.
        scrollToSection(firstName);
    }

    public void scrollToSection(String name) {
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int size = dataBeanList.size();
        // Linear scan for the first entry whose section starts with the same character as the
        // touched letter. For example, touching "B" puts the first "B…" entry at the top with zero
        // offset. If no entry matches, nothing scrolls. Each section checked before a match must
        // be non-empty, or substring throws.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(name.substring(0, 1),
                    dataBeanList.get(i).getSection().substring(0, 1))) {
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseRVAdapterList.notifyItemChanged(0);
                        }
                    }, 1000);
                    // Stops at the first match, so only one scroll and one delayed refresh are
                    // scheduled.
                    break;
                }
            }
        }
    }
}
