/*
 * Shows a group chat's details: its name, its notice and a five-column grid of participant
 * avatars, followed by an add tile and, for some groups, a remove tile. Loading runs in a chain.
 * initData reads the group id from the intent, and initView starts getChatMessage and sets up the
 * grid adapter. A successful group lookup stores eventId and isGroupQZ, then calls
 * CanYuRenMingDan, which refills the list the adapter shows. Taps on rows and tiles open other
 * screens for a result, and onActivityResult applies the returned name or notice, sends invites
 * for the picked friends and reloads the participants.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActivityCanYuRenBean;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.GroupMessageBean;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.view.RoundImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatXQActivity extends BaseActivity {

    @BindView(R.id.tv_titleText)
    public TextView tv_titleText;
    @BindView(R.id.tv_NameText)
    public TextView tv_NameText;
    @BindView(R.id.tv_chatGG)
    public TextView tv_chatGG;
    @BindView(R.id.recyViewImage)
    public RecyclerView recyViewImage;
    /**
     * Created in initView; CanYuRenMingDan notifies it after replacing canyurenBeanList, which it
     * reads directly.
     */
    public BaseRVAdapter baseRVAdapterCYR;
    public String ChatName;
    public String group_id;
    /**
     * Set from the group lookup; when true the grid gets a remove tile and the participant screen
     * opens with isAddAActivityd true.
     */
    public boolean isGroupQZ = false;
    /**
     * Holds the server's participants followed by placeholder entries whose nickname is "*add*" or
     * "*minus*"; onBind and the click handler tell tiles apart only by those nicknames.
     */
    public List<ActivityCanYuRenBean.DataBean.ListBean> canyurenBeanList = new ArrayList<>();
    /**
     * Stays null until getChatMessage succeeds; the participant and invite requests both read it.
     */
    public String eventId;
    /**
     * Friends picked on the friend list screen, filled in onActivityResult and read by
     * huodongyaoqing.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean = new ArrayList<>();
    /**
     * Fetches the participant avatars for eventId with an empty nickName filter and rebuilds the
     * grid list. Only code "200" changes the list. Code "500" shows the server message, and any
     * other code or a network error only hides the loading view.
     */
    private void CanYuRenMingDan() {
        HttpParams params=new HttpParams();
        params.put("id",""+eventId);
        params.put("nickName","");
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_headImgList)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if(code.equals("200")){
                                ActivityCanYuRenBean activityCanYuRenBean = new Gson().fromJson(s, ActivityCanYuRenBean.class);
                                // Clearing before adding keeps a reload from repeating earlier
                                // entries and tiles.
                                canyurenBeanList.clear();
                                canyurenBeanList.addAll(activityCanYuRenBean.getData().getList());
                                // Placeholder tiles go after the server entries. With 3
                                // participants and isGroupQZ true the list holds 5 items: indices
                                // 0 to 2 are avatars, 3 is add and 4 is remove, which fills one
                                // row of the five-column grid.
                                ActivityCanYuRenBean.DataBean.ListBean addTile = new ActivityCanYuRenBean.DataBean.ListBean();
                                addTile.setNickName("*add*");
                                canyurenBeanList.add(addTile);
                                if(isGroupQZ){
                                ActivityCanYuRenBean.DataBean.ListBean minusTile = new ActivityCanYuRenBean.DataBean.ListBean();
                                minusTile.setNickName("*minus*");
                                canyurenBeanList.add(minusTile);
                            }
                                baseRVAdapterCYR.notifyDataSetChanged();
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
     * Looks up the group for the current user and group_id, so initData must have set group_id
     * first. On code "200" it fills the name and notice from the first group entry, when there is
     * one. It then stores isGroupQZ and eventId before calling CanYuRenMingDan, because the
     * participant request and its remove tile depend on both.
     */
    private void getChatMessage() {
        HttpParams params = new HttpParams();
        params.put("userId", "" + userDataBean.getUserid());
        params.put("groupId", "" + group_id);
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_egetEventId)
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
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                GroupMessageBean groupMessageBean = new Gson().fromJson(s, GroupMessageBean.class);
                                // With an empty group list the labels keep their layout text, but
                                // the event id and the participants still load.
                                if(groupMessageBean.getData().getGroupInfo().getGroupInfo().size()>0){
                                    tv_chatGG.setText(""+groupMessageBean.getData().getGroupInfo().getGroupInfo().get(0).getNotification());
                                    tv_NameText.setText(""+groupMessageBean.getData().getGroupInfo().getGroupInfo().get(0).getName());
                                }
                                isGroupQZ = groupMessageBean.getData().isGroupFlag();
                                eventId = ""+groupMessageBean.getData().getEventId();
                                CanYuRenMingDan();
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
     * The rename and notice screens return their text under request codes 10010 and 10011, which
     * onActivityResult handles; the report screen is opened without a request code.
     */
    @OnClick({R.id.rl_back,R.id.ll_amendGroupName,R.id.ll_AmendGongGao,R.id.ll_btnTousu})
    public void OnClickEven(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_amendGroupName:
                startActivityForResult(new Intent(GroupChatXQActivity.this,AmentGroupChatNameActivity.class).putExtra("group_id",group_id),10010);
                break;
            case R.id.ll_AmendGongGao:
                startActivityForResult(new Intent(GroupChatXQActivity.this,AmentGroupGongGaoActivity.class).putExtra("group_id",group_id),10011);
                break;
            case R.id.ll_btnTousu:
                startActivity(new Intent(GroupChatXQActivity.this, ReportActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_x_q;
    }

    @Override
    public void initData() {
        ChatName = getIntent().getStringExtra("ChatName");
        // Needed by getChatMessage, which initView starts.
        group_id = getIntent().getStringExtra("group_id");
    }

    @Override
    public void initView() {
        // CanYuRenMingDan, reached from this request's success path, notifies baseRVAdapterCYR,
        // which is assigned below.
        getChatMessage();
        recyViewImage.setLayoutManager(new GridLayoutManager(this,5));
        // The adapter reads canyurenBeanList itself, so a change to that list needs only a notify
        // call to show.
        baseRVAdapterCYR = new BaseRVAdapter(this,canyurenBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoundImageView rou_image_Head = holder.getView(R.id.rou_image_Head);
                TextView textView = holder.getTextView(R.id.tv_NameTetx);
                textView.setText(canyurenBeanList.get(position).getNickName());
                rou_image_Head.setRectAdius(18);
                // Placeholder tiles hide the name and show a fixed add or remove icon; real
                // participants load their head image with the same radius of 18.
                if(canyurenBeanList.get(position).getNickName().equals("*add*")){
                    textView.setVisibility(View.INVISIBLE);
                    HelperGlide.loadRound(GroupChatXQActivity.this,R.drawable.add_group_iconsss,rou_image_Head,18);
                }else if(canyurenBeanList.get(position).getNickName().equals("*minus*")){
                    textView.setVisibility(View.INVISIBLE);
                    HelperGlide.loadRound(GroupChatXQActivity.this,R.drawable.jian_icon_groupsss,rou_image_Head,18);
                }else{
                    HelperGlide.loadRound(GroupChatXQActivity.this,canyurenBeanList.get(position).getHeadImg(),rou_image_Head,18);
                    rou_image_Head.setVisibility(View.VISIBLE);
                }
                // The tile's entry is looked up by position at tap time. The add tile opens friend
                // picking for request 10004. The remove tile opens the participant screen for
                // request 10005, with isAddAActivityd copied from isGroupQZ. Any other tile opens
                // that user's profile.
                rou_image_Head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(canyurenBeanList.get(position).getNickName().equals("*add*")){
                            startActivityForResult(new Intent(GroupChatXQActivity.this,NewFriendListGDActivity.class),10004);
                        }else if(canyurenBeanList.get(position).getNickName().equals("*minus*")){
                            if(isGroupQZ) {
                                startActivityForResult(new Intent(GroupChatXQActivity.this,ActivityParticipantActivity.class).putExtra("activityId", eventId).putExtra("isAddAActivityd",true), 10005);
                            }else{
                                startActivityForResult(new Intent(GroupChatXQActivity.this,ActivityParticipantActivity.class).putExtra("activityId", eventId).putExtra("isAddAActivityd",false), 10005);
                            }
                        } else {
                            startActivity(new Intent(GroupChatXQActivity.this,PersonageOtherActivity.class).putExtra("userId", ""+canyurenBeanList.get(position).getUserId()));
                        }
                    }
                });
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_chat_cayuren_layout;
            }
        };
        recyViewImage.setAdapter(baseRVAdapterCYR);

    }
    /**
     * Sends invitations for the picked friends to eventId. User ids are joined with commas and the
     * trailing comma is cut, so ids 7 and 9 give "7,9,", which is sent as "7,9"; with no picks the
     * parameter is empty. No loading view is shown, and only "200" and "500" answers produce a
     * toast.
     */
    private void huodongyaoqing(){
        HttpParams params=new HttpParams();
        params.put("userId",""+userDataBean.getUserid());
        params.put("eventId",""+eventId);
        String userIds = "";
        if(goodfriendBean.size()>0){
            for (int i = 0; i < goodfriendBean.size(); i++) {
                userIds+=goodfriendBean.get(i).getUserId()+",";
            }
            params.put("toInviteUserIds",userIds.substring(0,userIds.length()-1));
        }else{
            params.put("toInviteUserIds","");
        }
        params.toString();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_cpddInvite)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if(code.equals("200")){
                                ToastUtil.toastLongMessage("邀请成功");
                            }else if(code.equals("500")){
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned intent, nothing is updated or reloaded.
        if(data==null){
            return;
        }
        String resultText = data.getStringExtra("Result");
        switch (requestCode){
            // A new group name updates the label and is pushed to the IM group through
            // V2TIMManager. Both callbacks of that call are empty, and the return skips the
            // participant reload.
            case 10010:
                tv_NameText.setText(""+resultText);
                V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
                v2TIMGroupInfo.setGroupID(group_id);  //设置需要修改的群组ID
                v2TIMGroupInfo.setGroupName(resultText);  //设置修改后的群名称
                V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                return;
            // The notice label takes the returned text, and the return skips the participant
            // reload.
            case 10011:
                tv_chatGG.setText(""+resultText);
                return;
            // The friend list screen returns its whole list under "Result". Only entries whose
            // getIsXuanZhong() equals 1 are kept, and invites are sent only if at least one was
            // picked. The break lets the reload below run.
            case 10004:
                List<GoodFriendListBean.DataBean.ListBean> dataList = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                goodfriendBean.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean listBean = dataList.get(i);
                    if (dataList.get(i).getIsXuanZhong() == 1) {
                        goodfriendBean.add(listBean);
                    }
                }
                if(goodfriendBean.size()>0){
                    huodongyaoqing();
                }
                break;
            // Nothing is read from the participant screen's result; the break only leads to the
            // reload below.
            case 10005:
                break;
            // Other request codes are ignored without a reload.
            default:
                return;
        }

        // The participant list is reloaded when a "Result" came back (the friend list's is a list).
        if(data.hasExtra("Result")){
            CanYuRenMingDan();
        }
    }
}
