/*
 * Shows the user's friends in an alphabetical, sectioned list and, outside the "Mine" mode, lets
 * them mark friends and return them to the caller. getFriendList fetches up to 70 friends filtered
 * by nickname, sorts them with the pinyin comparator, and refills dataBeanList in place. The
 * adapter, the section decoration and scrollToSection all read that same list instance by
 * position. The side index bar calls onIndexChanged, which scrolls to the first item of the
 * touched letter. Each row's isXuanZhong flag holds its selection, and rl_right returns the list
 * as the activity result.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import widget.decoration.SectionDecoration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the side index bar in initView as the listener for index touches.
 */
public class NewFriendListGDActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener {
    @BindView(R.id.cp_side_index_bar)
    public SideIndexBar mIndexBar;
    @BindView(R.id.cp_overlay)
    public TextView cp_overlay;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.recyView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_sousuo)
    public EditText et_sousuo;

    /**
     * Shared with scrollToSection, which uses it to jump to a section.
     */
    public LinearLayoutManager linearLayoutManager;

    /**
     * Taken from the launching intent and passed back with the result unchanged, but only when it
     * is not empty.
     */
    public String shareActivity;
    /**
     * When it equals "Mine", rows hide the selection icon and open the friend's profile instead of
     * toggling selection.
     */
    public String IntentType;

    public PinyinComparatorNew pinyinComparator;
    public BaseRVAdapter baseRVAdapterList;
    /**
     * The adapter is built on this very instance. Reloads must clear and refill it rather than
     * assign a new list, or the adapter and headers would read stale data.
     */
    public List<GoodFriendListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();


    /**
     * Counts the rows with isXuanZhong == 1 and needs at least one. The result then carries the
     * whole list, selected or not, so the caller must filter it. For example, with 3 friends and 1
     * ticked, all 3 are sent back.
     */
    @OnClick({R.id.rl_right})
    public void  rl_right(){
        int selectedCount = 0;
        for (int j = 0; j < dataBeanList.size(); j++){
            if (dataBeanList.get(j).getIsXuanZhong() == 1){
                selectedCount++;
            }
        }
       // With nothing selected it shows a toast and the screen stays open.
       if (selectedCount <= 0){
           ToastUtil.toastLongMessage("请选择邀请的好友！");
           return;
       }

        if (!TextUtils.isEmpty(shareActivity)){
            setResult(RESULT_OK,new Intent().putExtra("Result",(Serializable)dataBeanList).putExtra("shareActivity",shareActivity));
        }else {
            setResult(RESULT_OK,new Intent().putExtra("Result",(Serializable)dataBeanList));
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend_list_g_d;
    }

    @Override
    public void initView() {
        int navigationBarHeight = ScreenNewUtil.getNavigationBarHeight(this);
        // Passes the navigation bar height to the index bar.
        mIndexBar.setNavigationBarHeight(navigationBarHeight);//设置超出高
        mIndexBar.setOverlayTextView(cp_overlay)
                .setOnIndexChangedListener(this);//索引滑动回调

        // Gives each position its header text. An empty first letter maps to "#"; otherwise the
        // full getFirstLetter() value is returned, not only its first character.
        final SectionDecoration mSectionDecoration = new SectionDecoration() {
            @Override
            public String getHeaderName(int pos) {
                if (TextUtils.isEmpty(dataBeanList.get(pos).getFirstLetter())) {
                    return "#";
                } else {
                    String firstLetter = dataBeanList.get(pos).getFirstLetter();
                    String firstLetter2 = firstLetter.substring(0, 1);
                    return firstLetter;
                }
            }
        };

        linearLayoutManager = new LinearLayoutManager(NewFriendListGDActivity.this);

        // The header height and left padding are given in dp and turned into pixels here; the text
        // size comes from a dimension resource.
        mSectionDecoration.setHeaderHeight(ActivityUiUtil.dip2px(this, 34));//设置高度
        mSectionDecoration.setTextColor(getResources().getColor(R.color.text_a1));
        mSectionDecoration.setTextPaddingLeft(ActivityUiUtil.dip2px(this, 21));//设置 位置
        mSectionDecoration.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_14));
        mSectionDecoration.setHeaderContentColor(getResources().getColor(R.color.main_one_bg));//设置 背景颜色
        mRecyclerView.addItemDecoration(mSectionDecoration);//设置

        pinyinComparator = new PinyinComparatorNew();
        // dataBeanList is still empty at this point; getFriendList sorts what it loads.
        Collections.sort(dataBeanList,pinyinComparator);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        baseRVAdapterList = new BaseRVAdapter<GoodFriendListBean.DataBean.ListBean>(this, dataBeanList) {
                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        RoundImageView image_heard = holder.getView(R.id.image_heard);
                        // Sets a corner radius of 14 on the avatar before the image loads into it.
                        image_heard.setRectAdius(14);
                        HelperGlide.loadImg(NewFriendListGDActivity.this, dataBeanList.get(position).getHeadImg() , image_heard);//加载头像图片
                        holder.getTextView(R.id.tv_name).setText(dataBeanList.get(position).getNickName());

                        ImageView iv_xuanzhongIcon = holder.getImageView(R.id.iv_xuanzhongIcon);
                        // The icon's selected state mirrors isXuanZhong, so recycled rows always
                        // show their own item's selection.
                        if (dataBeanList.get(position).getIsXuanZhong() == 1){
                            iv_xuanzhongIcon.setSelected(true);
                        }else {
                            iv_xuanzhongIcon.setSelected(false);
                        }

                        // The icon is hidden in "Mine" mode because selection is not offered
                        // there.
                        if (!TextUtils.isEmpty(IntentType) && IntentType.equals("Mine")){
                            iv_xuanzhongIcon.setVisibility(View.GONE);
                        }else {
                            iv_xuanzhongIcon.setVisibility(View.VISIBLE);
                        }

                        // A new listener is set on every bind, capturing that bind's position.
                        // Toggling flips isXuanZhong between 0 and 1, then notifyDataSetChanged
                        // rebinds every row so the icons update.
                        holder.getView(R.id.ll_isBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(IntentType) && IntentType.equals("Mine")){
                                    startActivity(new Intent(NewFriendListGDActivity.this, PersonageOtherActivity.class).putExtra("userId", "" + dataBeanList.get(position).getUserId()));
                                }else {
                                    if (dataBeanList.get(position).getIsXuanZhong() == 1){
                                        dataBeanList.get(position).setIsXuanZhong(0);
                                    }else {
                                        dataBeanList.get(position).setIsXuanZhong(1);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.friend_item_list_layout;
                    }
                };
        mRecyclerView.setAdapter(baseRVAdapterList);

        // Makes the first request with an empty nickname filter.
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
                // The text is trimmed, so blank input sends "" just like an empty field. Every
                // edit starts a new request, and a reload replaces the items, so earlier
                // selections are lost.
                String edit = s.toString().trim();
                if (edit.length() > 0) {
                    getFriendList(edit);
                }else {
                    getFriendList("");
                }
            }
        });
    }

    @Override
    public void onIndexChanged(String s, int position) {
        // Jumps the list to the touched letter.
        scrollToSection(s);
    }

    /**
     * Finds the first item whose section starts with the same character as s and scrolls it to the
     * top. For example, with sections A, A, B and s = "B", it scrolls to position 2. If no item
     * matches, or the list or s is empty, nothing happens.
     */
    public void scrollToSection(String s) {

        if(dataBeanList == null || dataBeanList.isEmpty()) return;

        if (TextUtils.isEmpty(s)) return;

        LinearLayoutManager mLayoutManager = linearLayoutManager;
        int itemCount = dataBeanList.size();
        for (int j = 0;j < itemCount;j++){

            String firstLetter = s.substring(0, 1);


            String secondLetter = dataBeanList.get(j).getSection().substring(0, 1);
            if (TextUtils.equals(firstLetter,secondLetter)) {
                if (mLayoutManager != null) { //j 是第一次出现的SelectedLetter  将该条目滚动到顶部
                    mLayoutManager.scrollToPositionWithOffset(j, 0);

                    // One second after the jump, the first adapter item is redrawn.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            baseRVAdapterList.notifyItemChanged(0);
                        }
                    }, 1000);//延迟1000毫秒显示

                    // Returns after the first match, so only the first item of that letter is
                    // used.
                    return;
                }
            }
        }

    }

    /**
     * Only page 1 with a limit of 70 is requested, so no more than 70 friends are ever shown. The
     * user id comes from userDataBean.
     */
    private void getFriendList(String strKey) {

        HttpParams mparams = new HttpParams();
        mparams.put("userId", userDataBean.getUserid());
        mparams.put("nickName",strKey);
        mparams.put("page","1");
        mparams.put("limit","70");
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_friend_conut)
                .params(mparams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String codeBody = jsonObject.getString("code");
                            // "msg" is read before the code check, so a reply without "msg"
                            // throws. The catch below then drops even a "200" reply.
                            String msg = jsonObject.getString("msg");
                            if (codeBody.equals("200")){
                                GoodFriendListBean goodFriendListBean = new Gson().fromJson(response,GoodFriendListBean.class);
                                // clear plus addAll keeps the list instance shared with the
                                // adapter and the section decoration.
                                dataBeanList.clear();
                                dataBeanList.addAll(goodFriendListBean.getData().getList());
                                // Sorts before notifying, so headers and index jumps see the final
                                // order.
                                Collections.sort(dataBeanList, pinyinComparator);
                                baseRVAdapterList.notifyDataSetChanged();
                            }else if (codeBody.equals("500")){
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
        initTitle("好友列表","",true);
        // Both extras may be null. Every use checks them with TextUtils.isEmpty first.
        shareActivity = getIntent().getStringExtra("shareActivity");
        IntentType = getIntent().getStringExtra("IntentType");

        // The confirm button is shown in every mode, including "Mine".
        rl_right.setVisibility(View.VISIBLE);
    }


}
