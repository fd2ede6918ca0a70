/*
 * Shows one post's details screen and lets the user like it, unlike it, comment on it and reply to
 * comments. The post id arrives as an intent extra in initData. initView then builds the avatar,
 * comment and reply adapters before firing the details, likes and comment-list requests, since the
 * success callbacks notify those adapters. Every request callback parses a string "code" field:
 * "200" updates local lists and labels in place, and "500" toasts the server's "msg". Shared mode
 * fields decide whether the send button posts a new comment or a reply. A comment row tap sets
 * them, and a send, a reply success or the keyboard closing with empty input resets them.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.CommentListBean;
import com.torteren.raverproject.entity.DynamicDetailsBean;
import com.torteren.raverproject.entity.GiveLickListBean;
import com.torteren.raverproject.entity.PingLunHFListBean;
import com.torteren.raverproject.entity.PingLunSuccess;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.BitmapUtils;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.SoftKeyBoardListener;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 动态详情
 **/
public class DynamicDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_dongtaiText)
    public TextView tv_dongtaiText;
    @BindView(R.id.tv_TimeText)
    public TextView tv_TimeText;
    @BindView(R.id.heard_image)
    public SimpleDraweeView heard_image;
    @BindView(R.id.tv_Nickname)
    public TextView tv_Nickname;
    @BindView(R.id.recy_ViewHead)
    public RecyclerView recy_ViewHead;
    @BindView(R.id.recy_gectcomm_view)
    public RecyclerView recy_gectcomm_view;
    @BindView(R.id.comm_countAllNum)
    public TextView comm_countAllNum;
    @BindView(R.id.tv_send_commit)
    public TextView tv_send_commit;
    @BindView(R.id.edit_commit)
    public EditText edit_commit;
    @BindView(R.id.rounIMage)
    public RoundImageView rounIMage;
    @BindView(R.id.tv_activtiText)
    public TextView tv_activtiText;
    @BindView(R.id.tv_huodongbiaoq)
    public TextView tv_huodongbiaoq;
    @BindView(R.id.tv_dianzanNum)
    public TextView tv_dianzanNum;
    @BindView(R.id.tv_pinglunNum)
    public TextView tv_pinglunNum;
    @BindView(R.id.iv_islikeIcon)
    public ImageView iv_islikeIcon;
    @BindView(R.id.ll_image_layout)
    public LinearLayout ll_image_layout;
    @BindView(R.id.recyc_image_view)
    public RecyclerView recyc_image_view;
    /**
     * Post id read from the "dongtaiID" extra in initData; every request here sends it as "id", or
     * as "dynamicId" in the comment body.
     */
    public String dongtaiID;
    /**
     * Comment list page: 1 means a refresh that replaces the list, and load-more increments it
     * before requesting. The failure paths in getpinglunlist roll it back so the same page is
     * asked for again.
     */
    public int pageNo = 1;
    public BaseRVAdapter baseRVAdapterHead;
    public BaseRVAdapter baseRVAdapterPL;
    /**
     * Reassigned in every comment row's onBind, so it holds the reply adapter of whichever row was
     * bound most recently, not of a chosen row.
     */
    public BaseRVAdapter baseRVAdapterPLHF;
    /**
     * Starts as an empty bean so a like tap before the details arrive still has an object to read
     * isLikeFlag from; getActivityXQ replaces it wholesale.
     */
    public DynamicDetailsBean.DataBean detailsBean = new DynamicDetailsBean.DataBean();
    /**
     * Avatar values for the like grid; getActivitLike clears and refills this same instance,
     * because baseRVAdapterHead was built over it.
     */
    public List<String> giveLickListBean = new ArrayList<>();
    /**
     * Read only by the send button; the reply success callback and a keyboard hide with empty
     * input both set it back to 1.
     */
    public int pinglunType = 1;//1评论   2回复
    /**
     * Set with commentId and posstionHF when a comment's text is tapped, and read by
     * getpinglunHFLike when the reply is sent.
     */
    public String replyUserId; //给哪个用户回复
    public String commentId; //回复的评论ID
    /**
     * Index into dataBeanListPL of the comment being replied to; the reply success callback uses
     * it to find the row to update.
     */
    public int posstionHF;  //点击回复传过去的position
    public int pagePinLunHF = 1; //默认回复 page
    /**
     * Backing list of baseRVAdapterPL; refreshes replace its content, load-more appends, and a new
     * local comment is inserted at index 0.
     */
    public List<CommentListBean.DataBean.ListBean> dataBeanListPL = new ArrayList<>();
    /**
     * Index into dataBeanListPL of the row whose "查看更多" label was tapped; getpinglunHuiFlist reads
     * that row's id and page counter through it.
     */
    public int getPosstionHFLook;//获取评论详情点击从外面传进去的position
    public String IntentType = null; //不为null时不跳转个人主页
    /**
     * 赞详情
     */
    private void getActivitLike() {
        // Loads the avatars of users who liked the post. It shows no loader of its own, but it
        // hides any shown by a request running at the same time.
        HttpParams params = new HttpParams();
        params.put("id", "" + dongtaiID);
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_likeHeadImg)
                .params(params)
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
                            String code = jsonObject.getString("code");
                            // Only "200" and "500" are handled; any other code string leaves the
                            // grid unchanged without a message.
                            if (code.equals("200")) {
                                GiveLickListBean giveLickListBea = new Gson().fromJson(response, GiveLickListBean.class);
                                // Clear plus addAll keeps the list instance the adapter holds;
                                // assigning a new list to the field would leave the adapter
                                // showing the old one.
                                giveLickListBean.clear();
                                giveLickListBean.addAll(giveLickListBea.getData());
                                baseRVAdapterHead.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 赞—+1
     */
    private void getActivitADDLike() {
        // Sends the post id and the logged-in user's id; the local like state changes only after
        // the server answers "200".
        HttpParams params = new HttpParams();
        params.put("id", "" + dongtaiID);
        params.put("userId", "" + userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_like)
                .params(params)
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
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                detailsBean.setLikeFlag(true);
                                // The new count comes from the label text, not from the bean, so
                                // the label must hold a plain integer as setUiData writes it; e.g.
                                // "12" becomes "13".
                                int likeNumBean = Integer.parseInt(tv_dianzanNum.getText().toString());
                                likeNumBean++;
                                tv_dianzanNum.setText("" + likeNumBean);
                                iv_islikeIcon.setSelected(true);
                                // Reloads the avatar grid so it matches the server's liker list
                                // after the change.
                                getActivitLike();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 赞—-1
     */
    private void getActivitCancleLike() {
        // Mirror of getActivitADDLike against the cancel endpoint; it flips the flag off and
        // lowers the count by one.
        HttpParams params = new HttpParams();
        params.put("id", "" + dongtaiID);
        params.put("userId", "" + userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_cancelLike)
                .params(params)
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
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                detailsBean.setLikeFlag(false);
                                iv_islikeIcon.setSelected(false);
                                // Same label arithmetic in reverse: "13" becomes "12"; the value
                                // is not clamped, so it follows whatever text is shown.
                                int likeNumBean = Integer.parseInt(tv_dianzanNum.getText().toString());
                                likeNumBean--;
                                tv_dianzanNum.setText("" + likeNumBean);
                                // Reload the liker avatars so the grid drops the current user.
                                getActivitLike();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 获取动态详情
     */
    private void getActivityXQ() {
        // Fetches the post itself; the user id is sent too, and the response's like flag is used
        // for the current user's like state.
        HttpParams params = new HttpParams();
        params.put("id", "" + dongtaiID);
        params.put("userId", "" + userDataBean.getUserid());
        System.out.println("===" + params.toString());
        // This request raises the loader; every callback branch hides it again.
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_info)
                .params(params)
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
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                DynamicDetailsBean detailsBeans = new Gson().fromJson(response, DynamicDetailsBean.class);
                                // Replacing the bean here is what later clicks rely on for
                                // likeFlag, userId and eventId.
                                detailsBean = detailsBeans.getData();
                                // The response can arrive after the screen is closing; UI writes
                                // are skipped then, though the bean is still replaced.
                                if (!isFinishing()){
                                    setUiData();
                                }
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * A single handler for the six clickable areas, dispatched on the view id.
     */
    @OnClick({R.id.ll_pinglunBtn, R.id.ll_likeBtn, R.id.ll_goActivityBtn, R.id.rl_back, R.id.tv_send_commit, R.id.ll_goGerenHomeBtn})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.ll_likeBtn://点赞
                // Chooses the request from the last confirmed state, since the success callbacks
                // are the only place the flag is flipped.
                if (detailsBean.isLikeFlag()) {
                    getActivitCancleLike();
                } else {
                    getActivitADDLike();
                }
                break;
            case R.id.ll_pinglunBtn://评论

                // Tapping the comment button always returns to top-level comment mode, dropping
                // any reply target chosen before.
                pinglunType = 1;
                tv_send_commit.setText("发送");
                // Makes the input focusable and shows the soft keyboard on it so the user can type
                // right away.
                edit_commit.setFocusable(true);
                edit_commit.setFocusableInTouchMode(true);
                edit_commit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit_commit, 0);
                break;
            case R.id.tv_send_commit://发送

                // TextUtils.isEmpty rejects only zero-length text; text made only of spaces passes
                // and is sent.
                if (TextUtils.isEmpty(edit_commit.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入评论内容");
                    return;
                }
                // pinglunType 1 posts a new comment on the post; any other value replies to the
                // comment stored in commentId.
                if (pinglunType == 1) { //评论
                    getpinglunLike();
                } else {
                    getpinglunHFLike();//评论的回复
                }

                break;
            case R.id.ll_goGerenHomeBtn://跳转个人主页
                // Any non-null IntentType extra makes this tap do nothing.
                if (IntentType!=null){
                   return;
                }
                // Opens the author's profile, passing the author id from the loaded details as a
                // string.
                startActivity(new Intent(DynamicDetailsActivity.this, PersonageOtherActivity.class).putExtra("userId", "" + detailsBean.getUserId()));
                break;
            case R.id.ll_goActivityBtn://去绑定活动内容
                // Opens the linked event using eventId from the details; before details load this
                // uses the empty bean's value.
                startActivity(new Intent(DynamicDetailsActivity.this, ActivityOrderDetailsActivity.class).putExtra("activityId", "" + detailsBean.getEventId()));
                break;
            default:
                break;
        }
    }

    //发表评论
    private void getpinglunLike() {
        // The body is JSON with the post id, the user id and the raw input text; the "" + prefixes
        // turn each value into a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dynamicId", "" + dongtaiID);
            jsonObject.put("userId", "" + userDataBean.getUserid());
            jsonObject.put("content", "" + edit_commit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        // POST with a JSON body, unlike the GET requests above that send query parameters.
        EasyHttp.post(BaseNetWorkAllApi.APP_dynamic_comment)
                .upJson(jsonObject.toString())
                .accessToken(true)
                .addConverterFactory(GsonConverterFactory.create())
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
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // Clears the input only on success, so after a failure the typed
                                // text is still there to resend.
                                edit_commit.setText("");
                                PingLunSuccess pingLunSuccess = new Gson().fromJson(response, PingLunSuccess.class);
                                // Builds the new row locally from the server's echo instead of
                                // reloading the list, so list paging stays where it is.
                                CommentListBean.DataBean.ListBean listBean = new CommentListBean.DataBean.ListBean();
                                listBean.setContent(pingLunSuccess.getData().getContent());
                                // A zero timestamp is the marker the comment row binder shows as
                                // "刚刚" instead of a relative time.
                                listBean.setCreateTimestamp(0);
                                listBean.setUserId(pingLunSuccess.getData().getUserId());
                                listBean.setId(pingLunSuccess.getData().getId());
                                listBean.setCreateTime(pingLunSuccess.getData().getCreateTime());
                                // Avatar and nickname come from the logged-in user's data, since
                                // the new row is the current user's own comment.
                                listBean.setHeadImg(userDataBean.getPic());
                                listBean.setNickName(userDataBean.getNick());
                                listBean.setDynamicId(pingLunSuccess.getData().getDynamicId());
                                listBean.setReplyNum(0);
                                listBean.setReplyVOList(new ArrayList<>());
                                //评论个数添加
                                int pinglunNum = Integer.parseInt(tv_pinglunNum.getText().toString()) + 1;
                                tv_pinglunNum.setText("" + pinglunNum);
                                comm_countAllNum.setText("所有评论 (" + pinglunNum + ")");
                                // Index 0 puts the newest comment on top; the full notify rebinds
                                // every row.
                                dataBeanListPL.add(0, listBean);
                                baseRVAdapterPL.notifyDataSetChanged();
                                ActivityUiUtil.closeKeyboard(DynamicDetailsActivity.this);
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    //回复评论
    private void getpinglunHFLike() {
        // The body uses commentId and replyUserId captured when the comment text was tapped, plus
        // the current user and the input text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", "" + commentId);
            jsonObject.put("userId", "" + userDataBean.getUserid());
            jsonObject.put("replyUserId", "" + replyUserId);
            jsonObject.put("content", "" + edit_commit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        System.out.println("=给评论回复===" + jsonObject.toString());
        EasyHttp.post(BaseNetWorkAllApi.APP_dynamic_reply)
                .upJson(jsonObject.toString())
                .accessToken(true)
                .addConverterFactory(GsonConverterFactory.create())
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
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // A successful reply returns the screen to top-level comment mode.
                                edit_commit.setText("");
                                pinglunType = 1;
                                tv_send_commit.setText("发送");
                                PingLunSuccess pingLunSuccess = new Gson().fromJson(response, PingLunSuccess.class);
                                // posstionHF was stored at tap time and indexes dataBeanListPL as
                                // it is now, when the response arrives.
                                CommentListBean.DataBean.ListBean listBean = dataBeanListPL.get(posstionHF);
                                List<CommentListBean.DataBean.ListBean.ReplyVOListBean> replyVOList = listBean.getReplyVOList();
                                // If the row already has a reply list, the new reply is put first
                                // in it; otherwise the loop below gives only that row a new
                                // one-element list.
                                if (replyVOList != null) {
                                    CommentListBean.DataBean.ListBean.ReplyVOListBean replyVOListBean = new CommentListBean.DataBean.ListBean.ReplyVOListBean();
                                    replyVOListBean.setContent(pingLunSuccess.getData().getContent());
                                    replyVOListBean.setUserId(pingLunSuccess.getData().getUserId());
                                    replyVOListBean.setReplyNickName(userDataBean.getNick());
                                    replyVOListBean.setReplyUserId(pingLunSuccess.getData().getUserId());
                                    replyVOListBean.setReplyNickName(userDataBean.getNick());
                                    replyVOList.add(0, replyVOListBean);
                                } else {
                                    for (int i = 0; i < dataBeanListPL.size(); i++) {
                                        List<CommentListBean.DataBean.ListBean.ReplyVOListBean> zeroList = new ArrayList<>();
                                        if (i == posstionHF) {
                                            CommentListBean.DataBean.ListBean.ReplyVOListBean replyVOListBean = new CommentListBean.DataBean.ListBean.ReplyVOListBean();
                                            replyVOListBean.setContent(pingLunSuccess.getData().getContent());
                                            replyVOListBean.setUserId(pingLunSuccess.getData().getUserId());
                                            replyVOListBean.setReplyNickName(userDataBean.getNick());
                                            replyVOListBean.setReplyUserId(pingLunSuccess.getData().getUserId());
                                            replyVOListBean.setReplyNickName(userDataBean.getNick());
                                            zeroList.add(replyVOListBean);
                                            dataBeanListPL.get(i).setReplyVOList(zeroList);
                                        }
                                    }
                                }
                                // Raising replyNum is what makes the row show its reply area on
                                // rebind; e.g. 0 becomes 1, and with one reply held, the label
                                // reads "共1条回复".
                                int replyNum = dataBeanListPL.get(posstionHF).getReplyNum();
                                replyNum++;
                                dataBeanListPL.get(posstionHF).setReplyNum(replyNum);
                                ActivityUiUtil.closeKeyboard(DynamicDetailsActivity.this);
                                // Rebinding every row also builds a fresh reply adapter over each
                                // row's list, which is what shows the new reply.
                                baseRVAdapterPL.notifyDataSetChanged();
                                baseRVAdapterPLHF.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 评论列表
     */
    private void getpinglunlist() {
        // Asks for ten comments per page at the page held in pageNo.
        HttpParams params = new HttpParams();
        params.put("id", "" + dongtaiID);
        params.put("page", "" + pageNo);
        params.put("limit", "10");
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_commentList)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                        // On page 1 the refresh indicator is simply finished and pageNo stays 1;
                        // later pages are handled below.
                        if (pageNo == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh(true);
                            }
                        } else {
                            // The failed page is asked for again by the next load-more.
                            pageNo--;
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                CommentListBean commentListBean = new Gson().fromJson(response, CommentListBean.class);
                                List<CommentListBean.DataBean.ListBean> listBeanList = commentListBean.getData().getList();
                                // Page 1 replaces the list content in place, so the adapter keeps
                                // its instance.
                                if (pageNo == 1) {
                                    dataBeanListPL.clear();
                                    dataBeanListPL.addAll(listBeanList);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    // An empty later page marks the end so load-more stops
                                    // offering; pageNo keeps the empty page's number.
                                    if (listBeanList.size() == 0) {
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    dataBeanListPL.addAll(listBeanList);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                if (!isFinishing()){
                                    // The header shows the server's total count, which can differ
                                    // from the number of rows loaded so far.
                                    comm_countAllNum.setText("所有评论 (" + commentListBean.getData().getCount() + ")");
                                }

                                baseRVAdapterPL.notifyDataSetChanged();
                            } else if (code.equals("500")) {

                                // A "500" answer rolls back paging the same way as a transport
                                // error, then shows the server message.
                                if (pageNo == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    pageNo--;
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    /**
     * Reads the intent extras; the post id must be set here before initView sends any request.
     */
    @Override
    public void initData() {
        columnTitle();
        tv_title.setText("动态");
        dongtaiID = getIntent().getStringExtra("dongtaiID");
        IntentType = getIntent().getStringExtra("IntentType");
    }

    @Override
    public void initView() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(R.drawable.activity_image_item2);
        arrayList.add(R.drawable.activity_image_item2);
        arrayList.add(R.drawable.activity_image_item2);
        // Corner radius used for the event cover; setUiData loads the cover with the same radius
        // of 20.
        rounIMage.setRectAdius(20);
        // With auto load-more off, the next comment page is requested only when the user pulls up
        // at the end.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        // Eight avatar columns per row, matching the threshold of 8 in the binder below.
        recy_ViewHead.setLayoutManager(new GridLayoutManager(this, 8));
        List arrayList2 = new ArrayList();
        for (int i = 0; i < 8; i++) {
            arrayList2.add(R.drawable.activity_image_item3);
        }
        // Binds one avatar per liker from giveLickListBean.
        baseRVAdapterHead = new BaseRVAdapter(DynamicDetailsActivity.this, giveLickListBean) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.dongtai_detail_item_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.image_heardItem);
                HelperGlide.loadHead(DynamicDetailsActivity.this, giveLickListBean.get(position), simpleDraweeView);
                // With 8 or more likers, the last cell is redrawn as a blurred image with the
                // total count on it; e.g. 10 likers fill cells 0 to 8 with avatars and cell 9
                // shows "10".
                if (giveLickListBean.size() >= 8) {
                    if (position == giveLickListBean.size() - 1) {
                        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.activity_image_item2);
                        // The drawable is decoded and blurred with radius 40 on each bind of that
                        // last cell.
                        placeholder = BitmapUtils.doBlur(placeholder, 40, false);
                        HelperGlide.loadHead(DynamicDetailsActivity.this, placeholder, simpleDraweeView);
                        holder.getTextView(R.id.tv_textNum).setText("" + giveLickListBean.size());
                    }
                }

            }
        };
        recy_ViewHead.setAdapter(baseRVAdapterHead);
        recy_gectcomm_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Comment rows: each one binds its own nested reply list, paging label and reply tap
        // handler.
        baseRVAdapterPL = new BaseRVAdapter(DynamicDetailsActivity.this, dataBeanListPL) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.comment_recy_item_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Captured per bind; the click handlers below read this row's id and user id
                // through it.
                CommentListBean.DataBean.ListBean listBeanComment = dataBeanListPL.get(position);
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.heard_imagePL);
                TextView tv_commName = holder.getTextView(R.id.comm_name);
                TextView tv_time = holder.getTextView(R.id.tv_PingLunTime);
                TextView comm_count = holder.getTextView(R.id.comm_count);// 评论内容
                HelperGlide.loadHead(DynamicDetailsActivity.this, listBeanComment.getHeadImg(), simpleDraweeView);
                // Zero marks a comment added locally by getpinglunLike; others show a relative
                // span from the stored timestamp.
                if (listBeanComment.getCreateTimestamp() == 0) {
                    tv_time.setText("刚刚");
                } else {
                    CharSequence charSequence = DateUtils.getRelativeTimeSpanString(listBeanComment.getCreateTimestamp());
                    tv_time.setText(charSequence.toString());
                }
                tv_commName.setText(listBeanComment.getNickName());
                comm_count.setText(listBeanComment.getContent());
                //回复适配器
                RecyclerView recy_commt = holder.getView(R.id.discuss_recyc);
                LinearLayout linyout_commit = holder.getView(R.id.commt_linyout);
                //查看更多回复
                LinearLayout ll_lookMoreBtn = holder.getView(R.id.ll_lookMoreBtn);
                TextView comm_size_count = holder.getTextView(R.id.commt_size);
                recy_commt.setLayoutManager(new LinearLayoutManager(DynamicDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                //如果回复数量大于0，则显示
                if (listBeanComment.getReplyNum() > 0) {
                    comm_size_count.setVisibility(View.VISIBLE);
                    //如果回复数量大于2，则显示
                    if (listBeanComment.getReplyNum() > 2) {
                        comm_size_count.setText("查看更多");
                        comm_size_count.setEnabled(true);

                    } else {
                        if (listBeanComment.getReplyVOList().size() == listBeanComment.getReplyNum()) {
                            comm_size_count.setText("共" + listBeanComment.getReplyNum() + "条回复");
                            comm_size_count.setEnabled(false);
                        }
                    }
                    ll_lookMoreBtn.setVisibility(View.VISIBLE);
                } else {
                    ll_lookMoreBtn.setVisibility(View.GONE);
                }

                //如果回复数量大于0，则显示
                if (listBeanComment.getReplyNum() > 0) {
                    linyout_commit.setVisibility(View.VISIBLE);
                } else {
                    linyout_commit.setVisibility(View.GONE);
                }


                // Records which row asked for more replies, then fetches that row's next reply
                // page.
                comm_size_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPosstionHFLook = position;
                        getpinglunHuiFlist();

                    }
                });
                //点击评论回复
                comm_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pinglunType = 2;
                        posstionHF = position;
                        tv_send_commit.setText("回复");
                        commentId = "" + listBeanComment.getId();
                        replyUserId = "" + listBeanComment.getUserId();
                        edit_commit.setFocusable(true);
                        edit_commit.setFocusableInTouchMode(true);
                        edit_commit.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edit_commit, 0);

                    }
                });
                List<CommentListBean.DataBean.ListBean.ReplyVOListBean> dataBeanListHF = listBeanComment.getReplyVOList();

                // A new reply adapter is created on every bind over the row's own reply list, and
                // it is also stored in the shared field.
                baseRVAdapterPLHF = new BaseRVAdapter(DynamicDetailsActivity.this, dataBeanListHF) {

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.comment_recy_item_huifu_layout;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int positionHF) {
                        // Reads through listBeanComment's live list, so replies prepended
                        // elsewhere show up on the next bind.
                        CommentListBean.DataBean.ListBean.ReplyVOListBean replyVOListBean = listBeanComment.getReplyVOList().get(positionHF);
                        // 用户输入的昵称和内容需转义后再拼入 HTML
                        holder.getTextView(R.id.tv_contentText).setText(Html.fromHtml("<font size='13' color='#8367F1'>"
                                + TextUtils.htmlEncode(String.valueOf(replyVOListBean.getReplyNickName())) + "：</font>"
                                + "<font size='13' color='#ffffff'>" + TextUtils.htmlEncode(String.valueOf(replyVOListBean.getContent())) + "</font>"));

                    }
                };
                recy_commt.setAdapter(baseRVAdapterPLHF);
            }
        };
        recy_gectcomm_view.setAdapter(baseRVAdapterPL);
        // A pull-down refresh restarts from page 1, which replaces the comment list.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getpinglunlist();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; getpinglunlist undoes it if that page fails.
                pageNo++;
                getpinglunlist();
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
            }

            // Closing the keyboard with an empty input cancels a pending reply, returning to
            // comment mode; with text typed, the reply target is kept.
            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
                if (edit_commit.getText().toString().equals("")) {
                    pinglunType = 1;
                    tv_send_commit.setText("发送");
                    ActivityUiUtil.closeKeyboard(DynamicDetailsActivity.this);
                }

            }
        });
        // The three loads run independently, with no ordering between their responses; each
        // updates its own part of the screen.
        getActivityXQ();
        getActivitLike();
        getpinglunlist();
    }

    /**
     * 获取回复列表
     */
    private void getpinglunHuiFlist() {
        // Reply paging is kept per comment in the row bean, two replies at a time, so each comment
        // pages on its own.
        HttpParams params = new HttpParams();
        params.put("commentId", "" + dataBeanListPL.get(getPosstionHFLook).getId());
        params.put("page", "" + dataBeanListPL.get(getPosstionHFLook).getPagePinLunHF());
        params.put("limit", "2");
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_replyList)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                        pagePinLunHF--;
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                PingLunHFListBean pingLunHFListBean = new Gson().fromJson(response, PingLunHFListBean.class);
                                List<PingLunHFListBean.DataBean.ListBean> listBeansHF = pingLunHFListBean.getData().getList();
                                // The "data" object is parsed a second time as raw JSON to read
                                // the "count" field.
                                String dataString = jsonObject.getString("data");
                                JSONObject jsonObjectData = new JSONObject(dataString);
                                // An empty page syncs replyNum to the server's total, shows a
                                // toast and returns without advancing the page; e.g. count 2 with
                                // two loaded makes the label "共2条回复" on rebind.
                                if (listBeansHF.size() == 0) {
                                    pagePinLunHF--;
                                    int count = jsonObjectData.getInt("count"); //评论回复总个数
                                    dataBeanListPL.get(getPosstionHFLook).setReplyNum(count);
                                    ToastUtil.toastLongMessage("暂无更多回复");
                                    baseRVAdapterPL.notifyDataSetChanged();
                                    return;
                                } else {
                                    // The row's page counter advances only when the page brought
                                    // replies, so the next tap asks for the following page.
                                    int page = dataBeanListPL.get(getPosstionHFLook).getPagePinLunHF();
                                    page++;
                                    dataBeanListPL.get(getPosstionHFLook).setPagePinLunHF(page);
                                }

                                List<CommentListBean.DataBean.ListBean.ReplyVOListBean> dataBeanListHF = dataBeanListPL.get(getPosstionHFLook).getReplyVOList();
                                // Each fetched reply is inserted at index 0, so a batch [a, b]
                                // ends up as [b, a, ...older replies].
                                for (int i = 0; i < listBeansHF.size(); i++) {
                                    PingLunHFListBean.DataBean.ListBean listBean = listBeansHF.get(i);
                                    CommentListBean.DataBean.ListBean.ReplyVOListBean replyVOList = new CommentListBean.DataBean.ListBean.ReplyVOListBean();
                                    replyVOList.setReplyNickName(listBean.getReplyNickName());
                                    replyVOList.setContent(listBean.getContent());
                                    replyVOList.setNickName(listBean.getNickName());
                                    replyVOList.setUserId(listBean.getUserId());
                                    replyVOList.setReplyUserId(listBean.getReplyUserId());
                                    dataBeanListHF.add(0, replyVOList);
                                }

                                // Clears the input and closes the keyboard, then rebinds the rows
                                // so the expanded reply list shows.
                                edit_commit.setText("");
                                ActivityUiUtil.closeKeyboard(DynamicDetailsActivity.this);
                                baseRVAdapterPL.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                pagePinLunHF--;
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Writes the loaded post into the header views and builds the image grid; it runs only from
     * getActivityXQ's success path.
     */
    private void setUiData() {
        tv_dongtaiText.setText(detailsBean.getTitle());
        // The relative time comes from the post timestamp, with "发布" appended.
        CharSequence charSequence = DateUtils.getRelativeTimeSpanString(detailsBean.getCreateTimestamp());
        tv_TimeText.setText(charSequence.toString() + "发布");
        tv_Nickname.setText(detailsBean.getNickName());
        HelperGlide.loadHead(DynamicDetailsActivity.this, detailsBean.getHeadImg(), heard_image);

        // The image count chooses the grid layout below.
        int size = detailsBean.getImgList().size();

        // Only the first event image is shown as the cover, and only when the list has any.
        if (detailsBean.getEventImgList().size() > 0) {
            HelperGlide.loadRound(DynamicDetailsActivity.this, detailsBean.getEventImgList().get(0), rounIMage, 20);
        }
        tv_activtiText.setText(detailsBean.getEventName());
        tv_huodongbiaoq.setText(detailsBean.getNumberNo());
        tv_dianzanNum.setText("" + detailsBean.getLikeNum());
        tv_pinglunNum.setText("" + detailsBean.getCommentNum());
        if (detailsBean.isLikeFlag()) { //已点赞
            iv_islikeIcon.setSelected(true);
        } else {
            iv_islikeIcon.setSelected(false);
        }

        // With no images the grid is hidden and the container's height is set to zero.
        if (size == 0) {
            recyc_image_view.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = ll_image_layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
        } else {
            recyc_image_view.setVisibility(View.VISIBLE);
            // Three or more images use three wrap-content columns; one or two use two columns in a
            // container of fixed dp_160 height, e.g. 2 images give one row of two.
            if (size >= 3) {
                ViewGroup.LayoutParams params = ll_image_layout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyc_image_view.setLayoutManager(new GridLayoutManager(DynamicDetailsActivity.this, 3));

            } else {
                ViewGroup.LayoutParams params = ll_image_layout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) getResources().getDimension(R.dimen.dp_160);
                recyc_image_view.setLayoutManager(new GridLayoutManager(DynamicDetailsActivity.this, 2));
            }
            // Image adapter over the post's image list; each tap opens the full-screen viewer at
            // that image.
            BaseRVAdapter baseRVAdapter = new BaseRVAdapter(DynamicDetailsActivity.this, detailsBean.getImgList()) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.image_look_show_item;
                }

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    RoundImageView roundImageView = holder.getView(R.id.circle_image);
                    HelperGlide.loadImg(DynamicDetailsActivity.this, detailsBean.getImgList().get(position), roundImageView);
                    holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 大图预览
                            PhotoViewer preview = PhotoViewer.INSTANCE;
                            // The cast needs the runtime list to be an ArrayList, which is what
                            // Gson builds for List fields.
                            preview.setData((ArrayList<String>) detailsBean.getImgList());
                            preview.setCurrentPage(position);
                            preview.setIndicatorType("INDICATOR_TYPE_TEXT");
                            // The grid is passed as the image container, and the viewer loads each
                            // page with Glide, showing an error image when a load fails.
                            preview.setImgContainer(recyc_image_view);
                            preview.setShowImageViewInterface((imageView, url) -> Glide.with(DynamicDetailsActivity.this).load(url).error(R.mipmap.image_error).into(imageView));
                            preview.start(DynamicDetailsActivity.this);
                        }
                    });
                }
            };
            recyc_image_view.setAdapter(baseRVAdapter);
        }
    }
}
