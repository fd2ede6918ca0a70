/*
 * Shows a horizontal strip of entries fetched from APP_eventJoin_week, with one highlighted entry
 * mirrored in a large card above it, plus a second strip of recently active users. initView builds
 * both adapters over the fragment's own lists and starts both requests. Each reply refills its
 * list in place, toggles an empty-state image and notifies its adapter. The highlighted index
 * posstionItem is shared between the week adapter's onBind, which repaints the big card, and the
 * card's click handler, which opens that entry's order details. onResume and getHuoDong reload
 * only the weekly list.
 */
package com.torteren.raverproject.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActivityZJHYBean;
import com.torteren.raverproject.entity.WeekActivityDataBean;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
import com.torteren.raverproject.ui.activity.PersonageOtherActivity;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.view.Round10ImageView;
import com.torteren.raverproject.view.Round30ImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekActivityFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String mParam1;
    public String mParam2;
    @BindView(R.id.recy_viewImage)
    public RecyclerView recy_viewImage;
    @BindView(R.id.recy_viewImageTwo)
    public RecyclerView recy_viewImageTwo;
    @BindView(R.id.tv_weekText)
    public TextView tv_weekText;
    @BindView(R.id.rou_imageActivity)
    public Round30ImageView rou_imageActivity;
    @BindView(R.id.tv_biaoqianItem)
    public TextView tv_biaoqianItem;
    @BindView(R.id.iv_SQZWTTwo)
    public ImageView iv_SQZWTTwo;
    @BindView(R.id.iv_SQZWT)
    public ImageView iv_SQZWT;
    /**
     * Both adapters are created in initView. The request callbacks call notifyDataSetChanged on
     * them, so they must exist before any reply is handled.
     */
    public BaseRVAdapter baseRVAdapterZJHY, baseRVAdapter;
    /**
     * Index into weeklistBeans of the highlighted entry. It drives the top card and the target of
     * the rou_imageActivity click. It starts at 0 and goes back to 0 when a reload leaves it past
     * the end of the list.
     */
    public int posstionItem = 0;
    /**
     * Backing lists for the two adapters. Each is handed to its adapter once in initView and
     * afterwards is only cleared and refilled, never replaced.
     */
    public List<WeekActivityDataBean.DataBean.ListBean> weeklistBeans = new ArrayList<>();
    public List<ActivityZJHYBean.DataBean> dataBeansZJHY = new ArrayList<>();

    public WeekActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Public hook that refreshes the weekly strip alone; the recent-users strip is loaded only
     * from initView.
     */
    public void getHuoDong(){
            getWeekActivitData();
    }
    /**
     * Asks for page 1 with a limit of 50 for the user id taken from userDataBean, with access
     * token and timestamp flags set. On the reply, code "200" replaces the list and "500" shows
     * the server's msg. Any other code is ignored, and malformed JSON, including a missing code
     * key, is only logged.
     */
    private void getWeekActivitData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", "" + userDataBean.getUserid());
        httpParams.put("page", "1");
        httpParams.put("limit", "50");
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_week)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        // A reply that arrives after the view is destroyed has no views to fill.
                        if (iv_SQZWTTwo == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String state = jsonObject.getString("code");
                            if (state.equals("200")) {
                                WeekActivityDataBean weekActivityDataBean = new Gson().fromJson(s, WeekActivityDataBean.class);
                                // Refilled in place so baseRVAdapter keeps working on the same
                                // list instance it was given.
                                weeklistBeans.clear();
                                weeklistBeans.addAll(weekActivityDataBean.getData().getList());
                                // Example: with posstionItem at 4 and a reload of 3 entries, 4 >=
                                // 3 resets it to 0. Without this, no row would match the highlight
                                // and the card's click would call get(4) past the end of the list.
                                if (posstionItem >= weeklistBeans.size()) {
                                    posstionItem = 0;
                                }

                                // iv_SQZWTTwo is the empty-state image, visible only when the
                                // reply holds no entries. With an empty list onBind never runs, so
                                // the big card keeps whatever the last highlighted entry put
                                // there.
                                if (weeklistBeans.size() == 0){
                                    iv_SQZWTTwo.setVisibility(View.VISIBLE);
                                }else {
                                    iv_SQZWTTwo.setVisibility(View.GONE);
                                }

                                // Rebinding every row is what repaints the big card, since only
                                // onBind for the highlighted row writes to it.
                                baseRVAdapter.notifyDataSetChanged();
                            }else  if (state.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Loads the recently active users for recy_viewImage. It handles reply codes the same way as
     * the weekly request but sends no paging parameters and has no index to keep in range.
     */
    private void getZJActivitHYData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", "" + userDataBean.getUserid());

        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_active)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        // A reply that arrives after the view is destroyed has no views to fill.
                        if (iv_SQZWT == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String state = jsonObject.getString("code");
                            if (state.equals("200")) {
                                ActivityZJHYBean activityZJHYBean = new Gson().fromJson(s, ActivityZJHYBean.class);
                                dataBeansZJHY.clear();
                                dataBeansZJHY.addAll(activityZJHYBean.getData());

                                // iv_SQZWT plays the empty-state role for this strip.
                                if (dataBeansZJHY.size() == 0){
                                    iv_SQZWT.setVisibility(View.VISIBLE);
                                }else {
                                    iv_SQZWT.setVisibility(View.GONE);
                                }

                                baseRVAdapterZJHY.notifyDataSetChanged();
                            }else  if (state.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WeekActivityFragment.
     */
    public static WeekActivityFragment newInstance(String param1, String param2) {
        // Arguments travel in the Bundle rather than through constructor parameters, so the
        // framework can recreate the fragment with its empty constructor and onCreate can still
        // read them.
        WeekActivityFragment fragment = new WeekActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_activity;
    }

    @Override
    public void initView() {

        // Both strips scroll horizontally.
        recy_viewImage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each row shows a user's nickname and a rounded avatar. Tapping the avatar opens
        // PersonageOtherActivity with that user's id as the string extra userId.
        baseRVAdapterZJHY = new BaseRVAdapter<ActivityZJHYBean.DataBean>(getActivity(), dataBeansZJHY) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SimpleDraweeView image_heard = holder.getView(R.id.image_heard);

                holder.getTextView(R.id.tv_Name).setText(dataBeansZJHY.get(position).getNickName());

                HelperGlide.loadRound(getActivity(),dataBeansZJHY.get(position).getHeadImg(),image_heard,26);
                image_heard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when this row was bound; the listener is
                        // replaced on each rebind, so it follows the row's current data.
                        startActivity(new Intent(getActivity(), PersonageOtherActivity.class)
                        .putExtra("userId",dataBeansZJHY.get(position).getId()+""));
                    }
                });


            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.week_zuijin_huoque_layout;
            }
        };
        recy_viewImage.setAdapter(baseRVAdapterZJHY);


        recy_viewImageTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Every week row gets its thumbnail and tag. The row at posstionItem also gets a
        // highlighted background and pushes its data into the big card above the strip.
        baseRVAdapter = new BaseRVAdapter<WeekActivityDataBean.DataBean.ListBean>(getActivity(), weeklistBeans) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                Round10ImageView image_image = holder.getView(R.id.image_image);
                RelativeLayout rl_itemView = holder.getView(R.id.rl_itemView);
                // Only this branch writes to rou_imageActivity, tv_biaoqianItem and tv_weekText,
                // which are fragment views outside the list.
                if (posstionItem == position) {
                    rl_itemView.setBackground(getResources().getDrawable(R.drawable.week_line_xuanzhong_bg));

                    // The card image and card tag change only when the entry has at least one
                    // image. An entry without images leaves both as the previous highlight set
                    // them, while tv_weekText is still updated.
                    if (weeklistBeans.get(position).getImgList().size() > 0) {
                        HelperGlide.loadRound(getActivity(), weeklistBeans.get(position).getImgList().get(0), rou_imageActivity, 30);

                        if (!TextUtils.isEmpty(weeklistBeans.get(position).getEventTypeName())) {
                            tv_biaoqianItem.setVisibility(View.VISIBLE);
                            tv_biaoqianItem.setText(weeklistBeans.get(position).getEventTypeName());
                            tv_biaoqianItem.setBackground(getResources().getDrawable(R.drawable.biaoqian_yizhouhuod_bg));
                        }else {
                            tv_biaoqianItem.setVisibility(View.GONE);
                            tv_biaoqianItem.setBackground(null);

                        }
                    }

                    tv_weekText.setText(weeklistBeans.get(position).getWeekEg());


                } else {
                    // Rows that are not highlighted get their background cleared, because a
                    // recycled row view may still carry the highlight from an earlier binding.
                    rl_itemView.setBackground(null);
                }


                // The thumbnail is the first image in the entry's image list.
                if (weeklistBeans.get(position).getImgList().size() > 0) {
                    HelperGlide.loadImg(getActivity(), weeklistBeans.get(position).getImgList().get(0), image_image);
                }

                TextView tv_biaoqian = holder.getTextView(R.id.tv_biaoqian);

                // The tag is hidden when the event type name is null or empty, as tested by
                // TextUtils.isEmpty.
                if (!TextUtils.isEmpty(weeklistBeans.get(position).getEventTypeName())) {
                    tv_biaoqian.setVisibility(View.VISIBLE);
                    tv_biaoqian.setText(weeklistBeans.get(position).getEventTypeName());
                }else {
                    tv_biaoqian.setVisibility(View.GONE);

                }

                // Tapping a thumbnail moves the highlight. For example, tapping row 3 sets
                // posstionItem to 3 and rebinds all rows, so the old row loses its background and
                // row 3 refills the big card.
                image_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        posstionItem = position;
                        notifyDataSetChanged();
                    }
                });



            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.week_huodong_itemiamge_layout;
            }
        };
        recy_viewImageTwo.setAdapter(baseRVAdapter);

        // Both loads start only after the adapters exist, since the reply handlers notify them.
        getWeekActivitData();
        getZJActivitHYData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mParam1 and mParam2 stay null when no arguments were set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Opens order details for the highlighted entry, passing its id as the string extra
     * activityId; with an empty list it shows a fixed toast instead. The posstionItem reset on
     * reload keeps the get call in range.
     */
    @OnClick(R.id.rou_imageActivity)
    public void rou_imageActivity() {

        if (weeklistBeans.size() > 0) {
            startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class)
                    .putExtra("activityId", "" + weeklistBeans.get(posstionItem).getId()));
        }else {

            ToastUtil.toastLongMessage("本周还未参加活动");
        }
    }

    /**
     * Reloads the weekly list each time the fragment resumes, so coming back from another screen
     * refreshes it; the recent-users strip is not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWeekActivitData();
    }
}
