/*
 * Searches by a typed activity or user ID and shows a single result card. Tapping the search
 * button checks that the field is not empty and calls getSeachEnd. That method sends a GET request
 * with the text as "searchName". On a "200" reply it reads data.flag, parses the whole response
 * into either the user bean or the activity bean, and then calls initSetUiData. The flag field and
 * both bean fields are shared by the callback, initSetUiData and the banner click listener, so
 * each successful search rebinds the card to whichever kind the server reported.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.entity.SearchActivityDataBean;
import com.torteren.raverproject.entity.SearchUserDataBean;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MapActivitySearchActivity extends BaseActivity {

    @BindView(R.id.et_shuruSearch)
    public EditText et_shuruSearch;
    @BindView(R.id.view_layoutZW)
    public View view_layoutZW;
    @BindView(R.id.ll_searchEndLayout)
    public RelativeLayout ll_searchEndLayout;
    @BindView(R.id.tv_NameTextTitle)
    public TextView tv_NameTextTitle;

    @BindView(R.id.image_heard)
    public SimpleDraweeView image_heard;
    @BindView(R.id.tv_nameText)
    public TextView tv_nameText;
    @BindView(R.id.tv_IdText)
    public TextView tv_IdText;
    @BindView(R.id.Banner_xbnaer)
    public XBanner Banner_xbnaer;
    /**
     * Set from data.flag on each "200" reply. "user" selects the user bean and any other value is
     * treated as an activity. It stays null until the first successful search, which is safe only
     * because initSetUiData and the banner listener run after it is assigned.
     */
    public String flag;

    /**
     * Starts as an empty bean so the field is never null. It is replaced only when a search
     * returns flag "user"; otherwise it keeps the previous user result.
     */
    public SearchUserDataBean.DataBean.Data2Bean userdata2Bean = new SearchUserDataBean.DataBean.Data2Bean();
    /**
     * Starts as an empty bean and is replaced only when a search returns a non-"user" flag.
     */
    public SearchActivityDataBean.DataBean.Data2Bean activitydata2Bean = new SearchActivityDataBean.DataBean.Data2Bean();

    /**
     * Wired by MapActivitySearchActivity_ViewBinding, which routes clicks on both ids here through
     * a debouncing listener.
     */
    @OnClick({R.id.rl_back, R.id.iv_SeachBtn})
    public void OnClickEven(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_SeachBtn:
                // The text is not trimmed, so input of only spaces passes this check and is sent
                // as the search term.
                if (TextUtils.isEmpty(et_shuruSearch.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入组局ID/用户ID");
                    return;
                }
                getSeachEnd();
                break;
        }
    }

    /**
     * The reply arrives asynchronously. The UI is touched only in onSuccess, after the flag and
     * the matching bean have been stored.
     */
    private void getSeachEnd(){
        HttpParams mparams = new HttpParams();
        mparams.put("searchName","" + et_shuruSearch.getText().toString());
        System.out.println("======"  + mparams.toString() + "");
        // Closes the keyboard before the loading indicator appears, so the result area is not
        // covered once it becomes visible.
        ActivityUiUtil.closeKeyboard(this);
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_index_search)
                .params(mparams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only hides the loading indicator, so a failed request leaves the screen
                        // unchanged with no message.
                        hideLoading();
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as a string, so "200" and "500" are the only
                            // replies handled. Any other code is silently ignored.
                            String codeBody = jsonObject.getString("code");
                            if (codeBody.equals("200")) {
                                String data = jsonObject.getString("data");
                                JSONObject jsonObjectdata = new JSONObject(data);
                                // getString throws JSONException if "flag" is missing. The catch
                                // below then swallows it, and no result is shown.
                                flag = jsonObjectdata.getString("flag");

                                if (flag.equals("user")) {
                                    // Gson parses the full response text again, not just the
                                    // "data" object; the bean type mirrors the whole reply
                                    // envelope.
                                    SearchUserDataBean searchUserDataBean = new Gson().fromJson(response, SearchUserDataBean.class);
                                    userdata2Bean = searchUserDataBean.getData().getData2();
                                } else {
                                    SearchActivityDataBean searchActivityDataBean = new Gson().fromJson(response, SearchActivityDataBean.class);
                                    activitydata2Bean = searchActivityDataBean.getData().getData2();

                                }
                                // Stops here if the activity is closing, so no views of a
                                // finishing screen are updated.
                                if (isFinishing()) return;
                                initSetUiData();
                            } else if (codeBody.equals("500")) {
                                ToastUtil.toastLongMessage( "" + jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Reveals the result card and hides the placeholder view. Both branches fill the same avatar,
     * name, ID and banner views, so the card layout is the same for users and activities.
     */
    private void initSetUiData() {
        ll_searchEndLayout.setVisibility(View.VISIBLE);
        view_layoutZW.setVisibility(View.GONE);
        if (flag.equals("user")) {
            HelperGlide.loadHead(this, userdata2Bean.getHeadImg(), image_heard);//加载头像图片
            tv_nameText.setText(userdata2Bean.getNickName());
            tv_IdText.setText(userdata2Bean.getNumberNo());
            // The banner gets the image list as its data. The adapter below loads each page by
            // position from the same list, so the page count and indexes match.
            Banner_xbnaer.setData(userdata2Bean.getImgList(), null);
            Banner_xbnaer.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // User images are objects whose getImg() gives the URL. The activity branch
                    // passes list elements straight to the loader instead. The trailing 15 is the
                    // corner radius argument of loadRound.
                    HelperGlide.loadRound(MapActivitySearchActivity.this,  userdata2Bean.getImgList().get(position).getImg() , (ImageView) view, 15);
                }
            });
        } else {
            HelperGlide.loadHead(this, activitydata2Bean.getHeadImg(), image_heard);//加载头像图片
            tv_nameText.setText(activitydata2Bean.getNickName());
            tv_IdText.setText(activitydata2Bean.getNumberNo());
            Banner_xbnaer.setData(activitydata2Bean.getImgList(), null);
            Banner_xbnaer.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    HelperGlide.loadRound(MapActivitySearchActivity.this, activitydata2Bean.getImgList().get(position), (ImageView) view, 15);
                }
            });
        }
        // A tap on any banner page opens the detail screen for the whole result; the page position
        // is not used. The id is turned into a string with "" + before it is put in the extra.
        Banner_xbnaer.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (flag.equals("user")) {
                    startActivity(new Intent(MapActivitySearchActivity.this, PersonageOtherActivity.class).putExtra("userId", "" + userdata2Bean.getId()));
                } else {
                    startActivity(new Intent(MapActivitySearchActivity.this, ActivityOrderDetailsActivity.class).putExtra("activityId", "" + activitydata2Bean.getId()));
                }
            }
        });
        // An empty listener that reacts to no page changes.
        Banner_xbnaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clips the banner's drawing to the view's outline.
        Banner_xbnaer.setClipToOutline(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
