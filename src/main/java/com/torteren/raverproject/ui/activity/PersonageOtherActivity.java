/*
 * Shows another user's profile page, starting from the user id passed in the intent extra
 * "userId". The user-info reply fills the header and then starts requests for cover images, follow
 * status, block status and a paged list of the user's posts, each filling shared fields and
 * redrawing bound views. Every request goes through EasyHttp with access token and timestamp, and
 * every reply is read as JSON whose "code" is "200" for success or "500" with a "msg" to show.
 * Follow, block and like actions change local state only after a 200 reply.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.TXKit.chat.ChatActivity;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActicityRecallDataBean;
import com.torteren.raverproject.entity.PersonageBannnerBean;
import com.torteren.raverproject.entity.UserDataMessageBean;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.Round15ImageView;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

public class PersonageOtherActivity extends BaseActivity {

    /**
     * Hidden together with the chat and follow buttons when the viewed profile turns out to be the
     * signed-in user; otherwise it opens the block popup built in dialogjubao.
     */
    @BindView(R.id.iv_moreBtn)
    public ImageView iv_moreBtn;
    @BindView(R.id.person_xbnaer)
    public XBanner person_xbnaer;
    @BindView(R.id.image_heard)
    public SimpleDraweeView image_heard;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_userid)
    public TextView tv_userid;
    @BindView(R.id.recy_viewImage)
    public RecyclerView recy_viewImage;
    @BindView(R.id.recy_viewDT)
    public RecyclerView recy_viewDT;
    @BindView(R.id.scrollView)
    public StickyScrollView scrollView;
    @BindView(R.id.rl_topBanner)
    public RelativeLayout rl_topBanner;
    /**
     * Its visibility follows the follow state: hidden for type 0 and shown for types 1 and 2, and
     * also hidden for one's own profile.
     */
    @BindView(R.id.ll_chatBtn)
    public LinearLayout ll_chatBtn;
    @BindView(R.id.ll_isguanzhuBtn)
    public LinearLayout ll_isguanzhuBtn;
    @BindView(R.id.iv_isguanIcon)
    public ImageView iv_isguanIcon;
    @BindView(R.id.tv_guanzhuText)
    public TextView tv_guanzhuText;
    /**
     * The callbacks check this for null before finishing a refresh or load-more, since replies can
     * arrive at any time.
     */
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout smartrefreshlayout;
    /**
     * Made visible with its empty view by checkData when the post list has no rows, and hidden
     * again once rows exist.
     */
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    
    /**
     * Adapter over bannerImageList for the horizontal thumbnail strip; it draws a highlight only
     * on the row whose index equals bannerPosition.
     */
    public BaseRVAdapter baseRVAdapterBanner;
    /**
     * Adapter over DTlistBeanList for the vertical post list. checkData reads its item count to
     * decide whether the empty view is shown.
     */
    public BaseRVAdapter baseRVAdapterDT;
    /**
     * Cover images of the viewed user. The same list instance backs both the XBanner and
     * baseRVAdapterBanner, so getFMBanner clears and refills it rather than assigning a new list,
     * which would leave the adapter holding the old one.
     */
    public List<PersonageBannnerBean.DataBean>bannerImageList=new ArrayList<>();
    /**
     * Page index sent as "page". It starts at 1 for the first load. Pull-to-refresh resets it to
     * 1, and each load-more adds one before requesting, so the second load-more after a refresh
     * asks for page 3.
     */
    public int pageno=1;
    /**
     * Id of the viewed user. It starts as the intent extra and is then overwritten with the id
     * from the user-info reply, so every later request uses the server's value.
     */
    public String userId;

    /**
     * Index of the selected cover image, shared by the banner and the thumbnail strip. setBannerUI
     * resets it to 0 each time the banner is rebuilt.
     */
    public int bannerPosition=0;
    /**
     * Starts as an empty bean instead of null and is replaced by the parsed data in getUserIsNew,
     * so reads from the chat button or setUIData never hit a null bean.
     */
    public UserDataMessageBean.DataBean messagedataBean=new UserDataMessageBean.DataBean();

    /**
     * Posts backing baseRVAdapterDT; a page 1 reply replaces its contents and any later page
     * appends.
     */
    public List<ActicityRecallDataBean.DataBean.ListBean>DTlistBeanList=new ArrayList<>();

   /**
    * Row index of the last like tap. The like callbacks read it again when the reply arrives to
    * find the post to update, so it must be set before getActivitADDLike or getActivitCancleLike
    * runs.
    */
   public int posstionLike;
   /**
    * Follow state as reported by the server: 0 shows the follow style and hides chat, 1 and 2 show
    * the followed style with chat visible, each with its own label. The button handler adds on 0
    * and cancels on 1 or 2.
    */
   public int GuanZhuType;
    /**
     * Record id of the follow relation, set by the add and check replies; getCancleGuanzhu sends
     * it back as "id".
     */
    public String GuanZhuid;

    /**
     * Rebuilt on every tap of iv_moreBtn; the field lets the row listeners inside dialogjubao
     * dismiss the current popup.
     */
    public PopupWindow popupManagement;
    /**
     * Decides both what the popup offers and which endpoint getIsLaheiOrYichu calls: true shows
     * tv_LaHeiOnclick and calls APP_isBlack_add, false shows tv_itemOnclick and calls
     * APP_isBlack_remove. getIsLahei sets it from the server and each successful call flips it.
     */
    public boolean isLahei=true;
    /**
     * One handler for four views, bound by Butter Knife through the ids in the annotation.
     */
    @OnClick({R.id.iv_closeBtn,R.id.iv_moreBtn,R.id.ll_chatBtn,R.id.ll_isguanzhuBtn,})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.iv_closeBtn:
                finish();
                break;
            case R.id.iv_moreBtn:
                dialogjubao();
                break;

            case R.id.ll_chatBtn:
                // The conversation is one-to-one and uses the viewed user's number, not their id,
                // as the conversation id, with the nickname as the title. Both come from
                // messagedataBean, so they are only meaningful after the user-info reply.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);		//会话类型：单聊
                chatInfo.setId(""+messagedataBean.getNumberNo());							//会话 ID
                chatInfo.setChatName(""+messagedataBean.getNickName());
                Intent intent=new Intent(PersonageOtherActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_isguanzhuBtn:
                // Type 0 sends a follow request; 1 and 2 cancel the existing one; any other value
                // leaves the button without effect.
                if(GuanZhuType==0){
                    getGuanZhu();

                }else if(GuanZhuType==1||GuanZhuType==2){
                    getCancleGuanzhu();
                }
                break;
        }
    }

    public View inflatetManagement;
    /**
     * Inflates a new bottom popup on each call, so the row visibility always reflects the current
     * isLahei value. The window stays dimmed while it is shown.
     */
    private void dialogjubao() {
        inflatetManagement = View.inflate(PersonageOtherActivity.this, R.layout.room_lahei_layout, null);
        popupManagement = new PopupWindow(inflatetManagement,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupManagement.setFocusable(true);
        popupManagement.setOutsideTouchable(true);
        popupManagement.setAnimationStyle(R.style.anim_menu_bottombar);

        //设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The whole window's alpha is lowered here; the dismiss listener below sets it back to 1,
        // so every way of closing the popup, including outside touches allowed by
        // setOutsideTouchable, restores it.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);

        //关闭的时候背景颜色变回正常
        popupManagement.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        TextView tv_LaHeiOnclick=inflatetManagement.findViewById(R.id.tv_LaHeiOnclick);
        TextView tv_itemOnclick=inflatetManagement.findViewById(R.id.tv_itemOnclick);

        // Only one action row is visible at a time, chosen by isLahei as last read from the server
        // or flipped after a successful call.
        if(isLahei){
            tv_LaHeiOnclick.setVisibility(View.VISIBLE);
            tv_itemOnclick.setVisibility(View.GONE);
        }else {
            tv_LaHeiOnclick.setVisibility(View.GONE);
            tv_itemOnclick.setVisibility(View.VISIBLE);
        }


        // Both action rows call the same method, so the endpoint depends on isLahei and not on
        // which row was tapped. Dismissing right after only closes the popup; the request keeps
        // running.
        inflatetManagement.findViewById(R.id.tv_LaHeiOnclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIsLaheiOrYichu();
                popupManagement.dismiss();
            }
        });
        inflatetManagement.findViewById(R.id.tv_itemOnclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIsLaheiOrYichu();
                popupManagement.dismiss();
            }
        });

        inflatetManagement.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupManagement.dismiss();
            }
        });

        //设置显示位置
        popupManagement.showAtLocation((View) findViewById(R.id.user_linyout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unlike the other calls, this posts a JSON body instead of query parameters, carrying the
     * viewed user's id as toUserId and the signed-in user's id as fromUserId.
     */
    private void getGuanZhu() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("toUserId",""+userId);
            jsonObject.put("fromUserId",""+userDataBean.getUserid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        System.out.println("=="+"关注=="+jsonObject.toString());
        EasyHttp.post(BaseNetWorkAllApi.APP_attention_add)
                .upJson(jsonObject.toString())
                .accessToken(true)
                .addConverterFactory(GsonConverterFactory.create())//传字符串格式
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            if(code.equals("200")){
                               // The returned data string becomes GuanZhuid, which a later cancel
                               // sends back to identify this relation.
                               GuanZhuid=jsonObject.getString("data");
                                // A new follow is always shown as type 1, even if the other user
                                // already follows back; only getIsGuanZhu can report type 2.
                                GuanZhuType=1;
                                tv_guanzhuText.setText("已关注");
                               iv_isguanIcon.setVisibility(View.GONE);
                               ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_btn_bg));
                               ll_chatBtn.setVisibility(View.VISIBLE);

                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Cancels by relation id rather than by the two user ids, so it relies on GuanZhuid having
     * been set by getGuanZhu or getIsGuanZhu. Success returns the button to type 0 and hides chat.
     */
    private void getCancleGuanzhu() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",""+GuanZhuid);
        EasyHttp.get(BaseNetWorkAllApi.APP_attention_cancel)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            if(code.equals("200")){
                                GuanZhuType=0;
                                tv_guanzhuText.setText("关注");
                                iv_isguanIcon.setVisibility(View.VISIBLE);
                                ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.guanzhu_btn_bg));
                                ll_chatBtn.setVisibility(View.GONE);

                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the server's boolean "data" straight into isLahei. The popup reads the flag only when
     * it is built, so a popup already on screen keeps its old row.
     */
    private void getIsLahei() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("blackUserId",""+userId);
        httpParams.put("myUserId",""+userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_isBlack)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            if(code.equals("200")){
                                isLahei=jsonObject.getBoolean("data");

                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for the relation between the signed-in user and the viewed user, and sets GuanZhuType,
     * GuanZhuid and the follow and chat buttons from the reply.
     */
    private void getIsGuanZhu() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("toUserId",""+userId);
        httpParams.put("fromUserId",""+userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_attention_check)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            if(code.equals("200")){
                                String data=jsonObject.getString("data");

                                // The data field is read with getString and parsed again, which
                                // works because org.json turns a nested object into its JSON text.
                                JSONObject dataObject=new JSONObject(data);

                                GuanZhuType=dataObject.getInt("status");
                                GuanZhuid=dataObject.getString("id");

                                // Type and id are stored before this check, so a closing activity
                                // still keeps the state and only skips the view updates.
                                if(isFinishing()){
                                    return;
                                }

                               if(GuanZhuType==0){
                                   tv_guanzhuText.setText("关注");
                                   iv_isguanIcon.setVisibility(View.VISIBLE);
                                   ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.guanzhu_btn_bg));
                                   ll_chatBtn.setVisibility(View.GONE);

                               }else if(GuanZhuType==1){
                                   tv_guanzhuText.setText("已关注");
                                   iv_isguanIcon.setVisibility(View.GONE);
                                   ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_btn_bg));
                                   ll_chatBtn.setVisibility(View.VISIBLE);

                               }else if(GuanZhuType==2){
                                   tv_guanzhuText.setText("互相关注");
                                   iv_isguanIcon.setVisibility(View.GONE);
                                   ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_btn_bg));
                                   ll_chatBtn.setVisibility(View.VISIBLE);
                               }

                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the viewed user as blackUserId and the signed-in user as userId to whichever endpoint
     * isLahei selects.
     */
    private void getIsLaheiOrYichu() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("blackUserId",""+userId);
        httpParams.put("userId",""+userDataBean.getUserid());

        String url="";
        if(isLahei){
            url=BaseNetWorkAllApi.APP_isBlack_add;
        }else {
            url=BaseNetWorkAllApi.APP_isBlack_remove;
        }
        System.out.println("=="+"黑名单params="+httpParams.toString());
        showLoading();
        EasyHttp.get(url)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");

                            // On 200 the flag flips, so the next popup offers the opposite action;
                            // on 500 it stays as it was and only the message is shown.
                            if(code.equals("200")){
                                if(isLahei){
                                    isLahei=false;
                                    ToastUtil.toastLongMessage("已加入黑名单");
                                }else {
                                    isLahei=true;
                                    ToastUtil.toastLongMessage("已从黑名单移出");
                                }

                            }else if(code.equals("500")){
                               ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Takes the user id as an argument so the caller can pass the id from the user-info reply
     * rather than the intent extra.
     */
    private void getFMBanner(String userId) {

        HttpParams httpParams=new HttpParams();
        httpParams.put("userId",userId);
        EasyHttp.get(BaseNetWorkAllApi.APP_im_myCover)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            String msg=jsonObject.getString("msg");
                            if(code.equals("200")){

                                Gson gson=new Gson();
                                PersonageBannnerBean bannerBean=gson.fromJson(response,PersonageBannnerBean.class);
                                // Clearing first means a repeated call replaces the images instead
                                // of adding duplicates.
                                bannerImageList.clear();

                                bannerImageList.addAll(bannerBean.getData());

                                // The list is filled even when the activity is closing, but
                                // adapter and banner updates are skipped then.
                                if(!PersonageOtherActivity.this.isFinishing()) {

                                    baseRVAdapterBanner.notifyDataSetChanged();
                                    setBannerUI();
                                }

                            }else if(code.equals("500")){
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Entry point of the page's data flow, called at the end of initView. The reply fills
     * messagedataBean and then starts the banner, follow, block and post requests; a 500 closes
     * the page.
     */
    private void getUserIsNew() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",userId);
        EasyHttp.get(BaseNetWorkAllApi.APP_user_info)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String usid=userId;
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                                JSONObject jsonObject=new JSONObject(response);
                                String code=jsonObject.getString("code");
                                String msg=jsonObject.getString("msg");
                            if(code.equals("200")){

                                Gson gson=new Gson();
                                UserDataMessageBean userMessageBean=gson.fromJson(response,UserDataMessageBean.class);
                                messagedataBean=userMessageBean.getData();


                                if(!PersonageOtherActivity.this.isFinishing()) {

                                    // The banner request uses the id from the reply, before userId
                                    // is overwritten on the next line.
                                    getFMBanner(""+messagedataBean.getId());

                                    userId=""+messagedataBean.getId();
                                    // Comparing with the signed-in user's id decides between one's
                                    // own profile, where the chat, follow and more buttons are
                                    // hidden and no relation checks are made, and someone else's,
                                    // where follow and block status are requested.
                                    if (userId.equals(PersonageOtherActivity.this.userDataBean.getUserid())) {

                                        ll_chatBtn.setVisibility(View.GONE);
                                        ll_isguanzhuBtn.setVisibility(View.GONE);
                                        iv_moreBtn.setVisibility(View.GONE);
                                    } else {
                                        ll_chatBtn.setVisibility(View.VISIBLE);
                                        ll_isguanzhuBtn.setVisibility(View.VISIBLE);
                                        iv_moreBtn.setVisibility(View.VISIBLE);
                                        getIsGuanZhu();
                                        getIsLahei();

                                    }


                                    // The loading indicator is shown again for the post request,
                                    // whose callbacks hide it.
                                    showLoading();
                                    getUserDongtaiNew();

                                    if(PersonageOtherActivity.this.isFinishing()){
                                     return;
                                    }

                                    // The header is filled only after the closing check, since it
                                    // writes to bound views.
                                    setUIData();

                                }
                            }else if(code.equals("500")){
                            // A 500 reply closes the page and then shows the server message.
                            finish();
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the signed-in user as userId and the viewed user as visitUserId, with page set from
     * pageno and 10 rows per page. Page 1 and later pages are told apart in the callbacks by
     * reading pageno again.
     */
    private void getUserDongtaiNew() {

        HttpParams httpParams=new HttpParams();
        httpParams.put("userId",userDataBean.getUserid());
        httpParams.put("visitUserId",userId);
        httpParams.put("page",""+pageno);
        httpParams.put("limit","10");
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_list)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                         String userId1=userId;
                        int Code=e.getCode();
                        // On error the gesture in progress is ended: page 1 finishes the refresh
                        // header, any other page finishes the load-more footer.
                        if(pageno==1){
                            if(smartrefreshlayout!=null){
                                smartrefreshlayout.finishRefresh(true);
                            }

                        }else {
                            if(smartrefreshlayout!=null){
                                smartrefreshlayout.finishLoadMore();
                            }

                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");

                            Gson gson=new Gson();
                            ActicityRecallDataBean activityBean=gson.fromJson(response,ActicityRecallDataBean.class);
                            // The body is parsed into the bean before the code is checked. A reply
                            // without a data object (a 500) gives no list.
                            List<ActicityRecallDataBean.DataBean.ListBean>list=   activityBean.getData()==null?null:activityBean.getData().getList();


                            if(code.equals("200")){

                                // Only page 1 replaces the list. Any other page value appends to
                                // it; the first load from getUserIsNew is page 1 too. A refresh
                                // sets pageno to 1 before calling, so it
                                // always starts the list over.
                                if(pageno==1){
                                    DTlistBeanList.clear();
                                    DTlistBeanList.addAll(list);
                                    if(smartrefreshlayout!=null){
                                        smartrefreshlayout.finishRefresh(true);
                                    }

                                }else {
                                    // An empty later page tells the footer there is no more data;
                                    // appending the empty list then changes nothing.
                                    if(list.size()==0){
                                        if(smartrefreshlayout!=null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    DTlistBeanList.addAll(list);
                                    if(smartrefreshlayout!=null){
                                        smartrefreshlayout.finishLoadMore();
                                    }

                                }
                            // The adapter is redrawn after either branch, once the list holds the
                            // new rows.
                            baseRVAdapterDT.notifyDataSetChanged();
                            }else if(code.equals("500")){
                                if(pageno==1){
                                    if(smartrefreshlayout!=null){
                                        smartrefreshlayout.finishRefresh(true);
                                    }

                                }else {
                                    if(smartrefreshlayout!=null){
                                        smartrefreshlayout.finishLoadMore();
                                    }

                                }
                                // A 500 ends the gesture the same way as a transport error, and
                                // then the server message is shown.
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));

                            }
                            // The empty-view check runs after both 200 and 500 replies, but not
                            // after a transport error.
                            checkData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personage_other;
    }

    @Override
    public void initData() {
        columnTitle();
        userId=getIntent().getStringExtra("userId");

    }

    @Override
    public void initView() {

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageno=1;
                getUserDongtaiNew();
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page before requesting it. Example: after page 1,
                // the first pull asks for page 2 and the second for page 3.
                pageno++;
                getUserDongtaiNew();
                if(smartrefreshlayout!=null){
                    // The footer is closed right after the request is sent, without waiting for
                    // the reply.
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });


        // Placeholder head image with corner radius 25 and a default icon beside the name, shown
        // until setUIData sets the real values.
        HelperGlide.loadRound(this,R.drawable.activity_image_item,image_heard,25);
        Drawable sexIcon=getResources().getDrawable(R.drawable.boy_icon_geren);
        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,sexIcon,null);

        recy_viewDT.setLayoutManager(new LinearLayoutManager(PersonageOtherActivity.this,LinearLayoutManager.VERTICAL,false));
        recy_viewImage.setLayoutManager(new LinearLayoutManager(PersonageOtherActivity.this,LinearLayoutManager.HORIZONTAL,false));
        // Each thumbnail reads bannerImageList at bind time, so clearing and refilling the list
        // followed by notifyDataSetChanged is enough to update the strip.
        baseRVAdapterBanner=new BaseRVAdapter(PersonageOtherActivity.this,bannerImageList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Round15ImageView image_image= holder.getView(R.id.image_image);
                HelperGlide.loadImg(PersonageOtherActivity.this,bannerImageList.get(position).getImg(),image_image);
                RelativeLayout rl_imageBg=holder.getView(R.id.rl_imageBg);
                // Only the selected row gets the border background; all others get null, so
                // recycled rows never keep an old highlight.
                if(bannerPosition==position){
                    rl_imageBg.setBackground(getResources().getDrawable(R.drawable.whitetouming_line_2_bg));
                }else {
                    rl_imageBg.setBackground(null);
                }

                rl_imageBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap stores the index and moves the banner there; the banner's page
                        // listener then redraws the strip, which moves the highlight.
                        bannerPosition=position;
                        person_xbnaer.setBannerCurrentItem(position);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.gere_itemiamge_layout;
            }
        };
        recy_viewImage.setAdapter(baseRVAdapterBanner);

        // Binds one post per row from DTlistBeanList; each row has its own nested image grid and
        // its own like, comment and event buttons.
        baseRVAdapterDT=new BaseRVAdapter(PersonageOtherActivity.this,DTlistBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                RecyclerView recyc_image_view=holder.getView(R.id.recyc_image_view);
                LinearLayout ll_image_layout=holder.getView(R.id.ll_image_layout);

                ImageView iv_islikeIcon= holder.getImageView(R.id.iv_islikeIcon);
                TextView tv_dayTime=holder.getTextView(R.id.tv_dayTime);
                TextView tv_monthTime=holder.getTextView(R.id.tv_monthTime);
                TextView tv_likeNum=holder.getTextView(R.id.tv_likeNum);

                // createTime is split on a space and the date part on "-". For a value shaped like
                // "Y-M-D hh:mm:ss", the day shows the third part and the month the second part.
                String[] times=DTlistBeanList.get(position).getCreateTime().split(" ");
                String[] time=times[0].split("-");
                tv_dayTime.setText(time[2]);
                tv_monthTime.setText(time[1]);

                TextView tv_ContentText=holder.getTextView(R.id.tv_ContentText);
                TextView tv_pinglunNum=holder.getTextView(R.id.tv_pinglunNum);
                tv_ContentText.setText(DTlistBeanList.get(position).getTitle());

                if(DTlistBeanList.get(position).isLikeFlag()){
                    iv_islikeIcon.setSelected(true);
                }else {
                    iv_islikeIcon.setSelected(false);
                }

                tv_likeNum.setText(""+ DTlistBeanList.get(position).getLikeNum());
                tv_pinglunNum.setText(""+ DTlistBeanList.get(position).getCommentNum());
                RoundImageView rounIMage=holder.getView(R.id.rounIMage);

                TextView tv_activtiText=holder.getTextView(R.id.tv_activtiText);
                TextView tv_huodongbiaoq=holder.getTextView(R.id.tv_huodongbiaoq);
                rounIMage.setRectAdius(20);
                LinearLayout ll_goActivityBtn=holder.getView(R.id.ll_goActivityBtn);
                // The event block is shown whenever the event image list is not null, and its
                // first image is loaded only when the list has at least one entry.
                if(DTlistBeanList.get(position).getEventImgList()!=null){
                    ll_goActivityBtn.setVisibility(View.VISIBLE);
                    if(DTlistBeanList.get(position).getEventImgList().size()>0) {
                        HelperGlide.loadRound(PersonageOtherActivity.this, DTlistBeanList.get(position).getEventImgList().get(0), rounIMage, 20);
                    }
                }else {
                    ll_goActivityBtn.setVisibility(View.GONE);
                }

                tv_activtiText.setText(DTlistBeanList.get(position).getEventName());
                tv_huodongbiaoq.setText(DTlistBeanList.get(position).getNumberNo());
                holder.getView(R.id.ll_goActivityBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Opens the event details with the post's event id as the "activityId"
                       // extra.
                       startActivity(new Intent(PersonageOtherActivity.this,ActivityOrderDetailsActivity.class).putExtra("activityId",""+DTlistBeanList.get(position).getEventId()));
                    }
                });



                holder.getView(R.id.rl_dongtaiItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // The whole row and the comment button both open the post details with the
                       // post id as the "dongtaiID" extra.
                       startActivity(new Intent(PersonageOtherActivity.this, DynamicDetailsActivity.class).putExtra("dongtaiID",""+DTlistBeanList.get(position).getId()));
                    }
                });

                holder.getView(R.id.ll_pinglunBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PersonageOtherActivity.this, DynamicDetailsActivity.class).putExtra("dongtaiID",""+DTlistBeanList.get(position).getId()));
                    }
                });

                holder.getView(R.id.ll_likeBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The row index is stored before either request runs, since the callbacks
                        // use posstionLike and not this position.
                        posstionLike=position;
                        if(DTlistBeanList.get(position).isLikeFlag()){
                            getActivitCancleLike();
                        }else {
                            getActivitADDLike();
                        }
                    }
                });
                // The image count sets the grid: 0 hides it and collapses its container to height
                // 0; 3 or more gives three columns with wrapping height; 1 or 2 gives two columns
                // at the fixed dp_160 height. Example: 4 images fill a three-column grid in two
                // rows.
                int size = DTlistBeanList.get(position).getImgList().size();	//	条目个数

                if (size == 0) {
                    recyc_image_view.setVisibility(View.GONE);
                    ViewGroup.LayoutParams mparams = ll_image_layout.getLayoutParams();
                    mparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    mparams.height =0;
                } else {
                    recyc_image_view.setVisibility(View.VISIBLE);
                    if (size >=3) {
                        //	条目个数不少于3，列表三列显示
                        ViewGroup.LayoutParams mparams = ll_image_layout.getLayoutParams();
                        mparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        mparams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        recyc_image_view.setLayoutManager(new GridLayoutManager(PersonageOtherActivity.this, 3));
                    } else {
                        //	条目个数小于3，两列布局
                        ViewGroup.LayoutParams mparams = ll_image_layout.getLayoutParams();
                        mparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        mparams.height = (int) getResources().getDimension(R.dimen.dp_160);
                        recyc_image_view.setLayoutManager(new GridLayoutManager(PersonageOtherActivity.this, 2));
                    }

                    List<String>urlList=  DTlistBeanList.get(position).getImgList();
                    // A new image adapter is made on every bind, and it reads the post's image
                    // list again when each cell is bound.
                    recyc_image_view.setAdapter(new BaseRVAdapter(PersonageOtherActivity.this,urlList) {
                        @Override
                        public void onBind(BaseViewHolder imageHolder, int imagePosition) {
                            RoundImageView  image= imageHolder.getView(R.id.circle_image);
                            HelperGlide.loadImg(PersonageOtherActivity.this,DTlistBeanList.get(position).getImgList().get(imagePosition), image);
                            imageHolder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // PhotoViewer is a shared instance, so each tap sets its full
                                    // state again: all of the post's images, the tapped index as
                                    // the start page, a text indicator and the grid as the
                                    // container.
                                    PhotoViewer imageViewer = PhotoViewer.INSTANCE;
                                    imageViewer.setData((ArrayList<String>) DTlistBeanList.get(position).getImgList());	//	图片地址集合
                                    imageViewer.setCurrentPage(imagePosition);									//	默认选中项
                                    imageViewer.setIndicatorType("INDICATOR_TYPE_TEXT");	//	指示器样式：文字
                                    imageViewer.setImgContainer(recyc_image_view);
                                    // Images in the viewer load through Glide with an error image
                                    // when a URL fails.
                                    imageViewer.setShowImageViewInterface((targetView, url) -> {		//	图片加载逻辑
                                        Glide.with(PersonageOtherActivity.this).load(url).error(R.mipmap.image_error).into(targetView);
                                    });
                                    imageViewer.start(PersonageOtherActivity.this);

                                }
                            });
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.image_look_show_item;
                        }
                    });
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.personage_dongtai_item_layout;
            }
        };
        recy_viewDT.setAdapter(baseRVAdapterDT);

        getUserIsNew();
    }

    /**
     * Rebuilds the banner from bannerImageList and resets the selection to the first image; it
     * runs after each cover-image reply.
     */
    private void setBannerUI() {
        bannerPosition=0;
        person_xbnaer.setData(bannerImageList,null);
        person_xbnaer.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page loads its image by position from the shared list, centre-cropped, with
                // an error image on failure.
                Glide.with(PersonageOtherActivity.this).load(bannerImageList.get(position).getImg())
                        .error(R.mipmap.image_error).apply(new RequestOptions().centerCrop()).into((ImageView) view);
            }
        });
        person_xbnaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes, whether swiped or set from a thumbnail tap, update bannerPosition
                // and redraw the strip so its highlight follows the banner.
                bannerPosition=position;
                baseRVAdapterBanner.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clipping to the outline lets the view's background shape round the banner's corners.
        person_xbnaer.setClipToOutline(true);

    }


    /**
     * Fills the header from messagedataBean; called only after the user-info reply and only while
     * the activity is not finishing.
     */
    private void setUIData() {

        HelperGlide.loadHead(this,messagedataBean.getHeadImg(),image_heard);
        tvName.setText(messagedataBean.getNickName());

        Drawable sexIcon;
        // Sex 0 picks the first icon and any other value the second one.
        if(messagedataBean.getSex()==0){
            sexIcon = getResources().getDrawable(R.drawable.boy_icon_geren);
        }else {
            sexIcon = getResources().getDrawable(R.drawable.girl_icon_geren);
        }
        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,sexIcon,null);
        tv_userid.setText("ID："+messagedataBean.getNumberNo());
        // Address and age are set only when not empty; otherwise the text from the layout stays in
        // place.
        if(!TextUtils.isEmpty(messagedataBean.getAddress())){
            tv_address.setText(messagedataBean.getAddress());
        }

        if(!TextUtils.isEmpty(messagedataBean.getAge())){
            tv_age.setText(messagedataBean.getAge());
        }
    }

    /**
     * Likes the post at posstionLike on behalf of the signed-in user and updates the row only
     * after a 200 reply.
     */
    private void getActivitADDLike() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",""+ DTlistBeanList.get(posstionLike).getId());
        httpParams.put("userId",""+userDataBean.getUserid());
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_like)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            if(code.equals("200")){
                                DTlistBeanList.get(posstionLike).setLikeFlag(true);
                                int n=DTlistBeanList.get(posstionLike).getLikeNum();
                                // The count is raised locally rather than reloaded. Example: a
                                // post with 5 likes shows 6 after a successful like.
                                n++;
                                DTlistBeanList.get(posstionLike).setLikeNum(n);

                                baseRVAdapterDT.notifyDataSetChanged();

                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Removes the like from the post at posstionLike and lowers its count locally by one on a 200
     * reply. Example: 6 likes become 5.
     */
    private void getActivitCancleLike() {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",""+ DTlistBeanList.get(posstionLike).getId());
        httpParams.put("userId",""+userDataBean.getUserid());

        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_cancelLike)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int Code=e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code=jsonObject.getString("code");
                            if(code.equals("200")){
                                DTlistBeanList.get(posstionLike).setLikeFlag(false);

                                int n=DTlistBeanList.get(posstionLike).getLikeNum();
                                n--;
                                DTlistBeanList.get(posstionLike).setLikeNum(n);
                                baseRVAdapterDT.notifyDataSetChanged();



                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the empty view when the post adapter has no rows, and hides the whole state layout
     * otherwise; the null checks cover replies that arrive when the layout is gone.
     */
    private void checkData() {
        if(baseRVAdapterDT.getItemCount()==0){
            if(stateLayout!=null){
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        }else {
            if(stateLayout!=null){
                stateLayout.setVisibility(View.GONE);
            }

        }
    }
}
