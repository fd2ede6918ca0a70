/*
 * Shows the signed-in user's personal page inside a parent MineFragment. It has a profile header,
 * a cover banner with a horizontal thumbnail strip, and a paged vertical list of the user's posts,
 * each with like, comment and image-grid controls. onResume refetches the profile and the cover,
 * while initView wires the adapters and refresh controls and then requests the first page of
 * posts. The banner and the strip share bannerPosition and bannerImageList. The post list, the
 * refresh controls and the list callbacks share pageno and DTlistBeanList, and the like button
 * hands its row to the like requests through posstionLike. Every request is an EasyHttp GET, and
 * its callback updates the shared lists and redraws through the adapters.
 */
package com.torteren.raverproject.ui.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActicityRecallDataBean;
import com.torteren.raverproject.entity.PersonageBannnerBean;
import com.torteren.raverproject.entity.UserDataMessageBean;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
import com.torteren.raverproject.ui.activity.DynamicDetailsActivity;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;
import com.torteren.raverproject.ui.fragment.MineFragment;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.Round15ImageView;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.wanglu.photoviewerlibrary.PhotoViewer;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//个人主页首页
public class PersonageFragment extends BaseFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must
     * travel in the Bundle set by newInstance rather than through constructor parameters.
     */
    public PersonageFragment() {
        // Required empty public constructor
    }

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the argument Bundle in onCreate, and left null when the fragment was created
     * without arguments.
     */
    public String mParam1;
    public String mParam2;
    @BindView(R.id.recy_viewImage)
    public RecyclerView recy_viewImage;
    @BindView(R.id.recy_viewDT)
    public RecyclerView recy_viewDT;
    /**
     * Its scroll listener reports to the parent fragment, comparing the offset against half the
     * height of rl_topBanner.
     */
    @BindView(R.id.scrollView)
    public StickyScrollView scrollView;
    @BindView(R.id.rl_topBanner)
    public RelativeLayout rl_topBanner;
    @BindView(R.id.image_heard)
    public SimpleDraweeView image_heard;

    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_userid)
    public TextView tv_userid;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tvName)
    public TextView tvName;

    /**
     * Full-size cover pager, fed from bannerImageList and kept in step with the thumbnail strip in
     * recy_viewImage through bannerPosition.
     */
    @BindView(R.id.person_xbnaer)
    public XBanner person_xbnaer;
    /**
     * Pull-to-refresh reloads page 1 of the posts, and load-more asks for the next page.
     */
    @BindView(R.id.xRefreshview)
    public SmartRefreshLayout smartrefreshlayout;

    /**
     * Made visible with its empty view only when the post adapter has no rows, and hidden
     * otherwise; see checkData.
     */
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;

    /**
     * Packs both strings into the argument Bundle, so they survive recreation and reach onCreate
     * through getArguments.
     */
    public static PersonageFragment newInstance(String param1, String param2) {
        PersonageFragment fragment = new PersonageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One-based page number of the post list. Refresh sets it to 1, and load-more increments it
     * before the request. A failed later page decrements it again, so the next load-more asks for
     * the same page.
     */
    public int pageno = 1;
    public BaseRVAdapter baseRVAdapterBanner;
    public BaseRVAdapter baseRVAdapterDT;
    /**
     * Backs both the thumbnail adapter and the XBanner. It is refilled in place, never replaced,
     * so both keep pointing at the same list object.
     */
    public List<PersonageBannnerBean.DataBean> bannerImageList = new ArrayList<>();
    /**
     * Index of the highlighted thumbnail. A thumbnail tap and a banner page change both set it,
     * and setBannerUI resets it to 0.
     */
    public int bannerPosition = 0;
    /**
     * Backs the post adapter. A page-1 reply replaces its contents and a later page appends to
     * them. The like callbacks edit its items in place.
     */
    public List<ActicityRecallDataBean.DataBean.ListBean> DTlistBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Runs every time the fragment resumes, so the header and the cover are refetched on each
     * return. Posts are loaded only from initView and the refresh controls.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserIsNew();
        getFMBanner();
    }

    /**
     * Called after a post-list reply whose JSON body parses, whatever its code, but not from
     * onError. It uses the adapter's item count, so an empty page-1 reply shows the empty view.
     */
    private void checkData() {
        if (baseRVAdapterDT.getItemCount() == 0) {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {

        // Resets to page 1 before requesting, so the reply replaces the list instead of appending.
        // The spinner is stopped right away, and the reply stops it again when it arrives.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageno = 1;
                getUserDongtaiNew();
                smartrefreshlayout.finishRefresh(true);
            }
        });
        // Increments the page before the request reads it. If the request fails, the callbacks
        // undo the increment.
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageno++;
                getUserDongtaiNew();
                smartrefreshlayout.finishLoadMore();
            }
        });

        // Needs the parent fragment to be a MineFragment, because the cast fails otherwise. Past
        // half the banner container's height one label is sent, and below it the other. With a 600
        // px container, scrollY 301 sends the first label and scrollY 300 sends the second.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > (rl_topBanner.getHeight() / 2)) {
                    ((MineFragment) getParentFragment()).OnScrollListenerVoid("大", scrollY);
                } else {
                    ((MineFragment) getParentFragment()).OnScrollListenerVoid("小", scrollY);
                }
            }
        });

        // Posts scroll vertically; the cover thumbnails scroll horizontally below the banner.
        recy_viewDT.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recy_viewImage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        //个人轮播图片
        baseRVAdapterBanner = new BaseRVAdapter(getActivity(), bannerImageList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Round15ImageView round15ImageView = holder.getView(R.id.image_image);
                HelperGlide.loadImg(getActivity(), bannerImageList.get(position).getImg(), round15ImageView);
                RelativeLayout rl_imageBg = holder.getView(R.id.rl_imageBg);

                // Only the thumbnail at bannerPosition gets the outlined background. The others
                // are cleared explicitly because recycled holders keep the background from their
                // previous binding.
                if (bannerPosition == position) {
                    rl_imageBg.setBackground(getResources().getDrawable(R.drawable.whitetouming_line_2_bg));
                } else {
                    rl_imageBg.setBackground(null);
                }

                // The tap records the index and moves the banner, but this handler does not redraw
                // the strip. The highlight is redrawn where the banner's page listener in
                // setBannerUI calls notifyDataSetChanged.
                rl_imageBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerPosition = position;
                        person_xbnaer.setBannerCurrentItem(bannerPosition);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.gere_itemiamge_layout;
            }
        };
        recy_viewImage.setAdapter(baseRVAdapterBanner);

        //动态列表
        baseRVAdapterDT = new BaseRVAdapter(getActivity(), DTlistBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                RecyclerView recyc_image_view = holder.getView(R.id.recyc_image_view);
                LinearLayout ll_image_layout = holder.getView(R.id.ll_image_layout);

                ImageView iv_islikeIcon = holder.getImageView(R.id.iv_islikeIcon);

                TextView tv_dayTime = holder.getTextView(R.id.tv_dayTime);
                TextView tv_monthTime = holder.getTextView(R.id.tv_monthTime);
                TextView tv_likeNum = holder.getTextView(R.id.tv_likeNum);
                // Takes the text before the first space, splits it on dashes, and shows the third
                // part as the day and the second as the month. The date part must have at least
                // three dash-separated pieces, or reading dateParts[2] throws.
                String[] dateAndTime = DTlistBeanList.get(position).getCreateTime().split(" ");
                String[] dateParts = dateAndTime[0].split("-");
                tv_dayTime.setText(dateParts[2]);
                tv_monthTime.setText(dateParts[1]);

                TextView tv_ContentText = holder.getTextView(R.id.tv_ContentText);
                TextView tv_pinglunNum = holder.getTextView(R.id.tv_pinglunNum);

                tv_ContentText.setText(DTlistBeanList.get(position).getTitle());

                // Both states are set because a recycled holder would otherwise keep the previous
                // row's selected icon.
                if (DTlistBeanList.get(position).isLikeFlag()) {
                    iv_islikeIcon.setSelected(true);
                } else {
                    iv_islikeIcon.setSelected(false);
                }

                // Prefixing an empty string turns the number into text, so the CharSequence
                // overload of setText is used and not the int overload that looks up a string
                // resource.
                tv_likeNum.setText("" + DTlistBeanList.get(position).getLikeNum());
                tv_pinglunNum.setText("" + DTlistBeanList.get(position).getCommentNum());

                RoundImageView rounIMage = holder.getView(R.id.rounIMage);
                TextView tv_activtiText = holder.getTextView(R.id.tv_activtiText);
                TextView tv_huodongbiaoq = holder.getTextView(R.id.tv_huodongbiaoq);
                // Only the first event image is shown, with 20 as the corner radius, and nothing
                // is loaded when the event has no images.
                rounIMage.setRectAdius(20.0F);
                if (DTlistBeanList.get(position).getEventImgList().size() > 0) {
                    HelperGlide.loadRound(getActivity(), DTlistBeanList.get(position).getEventImgList().get(0), rounIMage, 20);
                }

                tv_activtiText.setText(DTlistBeanList.get(position).getEventName());
                tv_huodongbiaoq.setText(DTlistBeanList.get(position).getNumberNo());
                // Opens the event's order details, passing the event id as a string extra named
                // activityId.
                holder.getView(R.id.ll_goActivityBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId", "" + DTlistBeanList.get(position).getEventId()));
                    }
                });

                // The whole row and the comment button below open the same post detail screen,
                // with IntentType set to Fragment and the post id as a string extra.
                holder.getView(R.id.rl_dongtaiItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("IntentType", "Fragment").putExtra("dongtaiID", "" + DTlistBeanList.get(position).getId()));

                    }
                });

                holder.getView(R.id.ll_pinglunBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("IntentType", "Fragment").putExtra("dongtaiID", "" + DTlistBeanList.get(position).getId()));

                    }
                });
                holder.getView(R.id.ll_likeBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row is stored in this shared field because the like and
                        // cancel-like methods take no argument. Each reads it once, when sending,
                        // and its success callback updates that same row even if another row was
                        // tapped or the list reloaded before the response arrived.
                        posstionLike = position;
                        if (DTlistBeanList.get(position).isLikeFlag()) {
                            getActivitCancleLike();
                        } else {
                            getActivitADDLike();
                        }
                    }
                });

                // Grid shape depends on the image count. With 0 images the grid is hidden and its
                // container height set to 0. With 1 or 2 images it uses two columns at a fixed
                // dp_160 height. With 3 or more it uses three columns at wrap-content height, so 4
                // images fill one row of three and one of a single image.
                int size = DTlistBeanList.get(position).getImgList().size();
                if (size == 0) {
                    recyc_image_view.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = ll_image_layout.getLayoutParams();
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    layoutParams.height = 0;

                } else {

                    recyc_image_view.setVisibility(View.VISIBLE);

                    if (size >= 3) {
                        ViewGroup.LayoutParams layoutParams = ll_image_layout.getLayoutParams();
                        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        recyc_image_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    } else {

                        ViewGroup.LayoutParams layoutParams = ll_image_layout.getLayoutParams();
                        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;

                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_160);
                        recyc_image_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                    }

                    // A new nested adapter is built on every bind over this row's image list, so
                    // the grid always shows the row it was last bound to.
                    BaseRVAdapter baseRVAdapter = new BaseRVAdapter(
                            getActivity(), DTlistBeanList.get(position).getImgList()
                    ) {
                        @Override
                        public void onBind(BaseViewHolder imageHolder, int imagePosition) {
                            RoundImageView circle_image = imageHolder.getView(R.id.circle_image);
                            // Reads the image through the outer position captured at bind time, so
                            // the nested grid and the outer row refer to the same post.
                            HelperGlide.loadImg(getActivity(), DTlistBeanList.get(position).getImgList().get(imagePosition), circle_image);

                            imageHolder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The viewer is a single shared instance, so it is
                                    // reconfigured on every tap with this row's whole image list
                                    // and the tapped index as the starting page. The ArrayList
                                    // cast holds because Gson builds List fields as ArrayList by
                                    // default.
                                    PhotoViewer instance = PhotoViewer.INSTANCE;
                                    instance.setData((ArrayList<String>) DTlistBeanList.get(position).getImgList());
                                    instance.setCurrentPage(imagePosition);
                                    instance.setIndicatorType("INDICATOR_TYPE_TEXT");
                                    instance.setImgContainer(recyc_image_view);
                                    // The viewer loads each page through Glide and shows
                                    // image_error when a load fails.
                                    instance.setShowImageViewInterface((imgView, url) -> {
                                        Glide.with(getActivity())
                                                .load(url)
                                                .error(R.mipmap.image_error)
                                                .into(imgView);
                                    });
                                    // Needs the host activity to be an AppCompatActivity, or the
                                    // cast fails.
                                    instance.start((AppCompatActivity) getActivity());
                                }
                            });

                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.image_look_show_item;
                        }
                    };

                    recyc_image_view.setAdapter(baseRVAdapter);
                }

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.personage_dongtai_item_layout;
            }
        };
        recy_viewDT.setAdapter(baseRVAdapterDT);

        // The loading indicator shown here is hidden by whichever callback of the first list
        // request runs.
        showLoading();
        getUserDongtaiNew();
    }

    public int posstionLike;

    //点赞
    private void getActivitADDLike() {

        // Sends a like for the row recorded in posstionLike. Code 200 marks the row liked and adds
        // one to its count, so 7 becomes 8. Code 500 shows the server's msg, any other code
        // changes nothing, and onError only hides the loading indicator.
        HttpParams params = new HttpParams();
        final ActicityRecallDataBean.DataBean.ListBean likeRow = DTlistBeanList.get(posstionLike);
        params.put("id", "" + likeRow.getId());
        params.put("userId", "" + userDataBean.getUserid());
        // accessToken and timeStamp ask EasyHttp to add its token and timestamp to the request, as
        // every request in this class does.
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_like).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        likeRow.setLikeFlag(true);
                        int likeNum = likeRow.getLikeNum() + 1;
                        likeRow.setLikeNum(likeNum);
                        // Redraws the whole list, because only the row object is known here and
                        // not its current position.
                        baseRVAdapterDT.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //取消点赞
    private void getActivitCancleLike() {

        // Mirror of the like request for removing a like. Code 200 clears the flag and subtracts
        // one from the count, so 8 becomes 7. Code 500 shows the server's msg.
        HttpParams params = new HttpParams();
        final ActicityRecallDataBean.DataBean.ListBean likeRow = DTlistBeanList.get(posstionLike);
        params.put("id", "" + likeRow.getId());
        params.put("userId", "" + userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_cancelLike).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        likeRow.setLikeFlag(false);
                        int likeNum = likeRow.getLikeNum() - 1;
                        likeRow.setLikeNum(likeNum);
                        baseRVAdapterDT.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取我的动态
    private void getUserDongtaiNew() {
        // Passes the current user as both userId and visitUserId, so the list shows the user's own
        // posts, ten per page, for the page in pageno.
        HttpParams params = new HttpParams();

        params.put("userId", userDataBean.getUserid());
        params.put("visitUserId", userDataBean.getUserid());
        params.put("page", pageno + "");
        params.put("limit", "10");

        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_list).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
                if (pageno == 1) {
                    if (smartrefreshlayout != null) {
                        smartrefreshlayout.finishRefresh(true);
                    }
                } else {
                    if (smartrefreshlayout != null) {
                        smartrefreshlayout.finishLoadMore();
                    }
                    pageno--;
                }
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        // The whole body is parsed a second time with Gson once the code check has
                        // passed on the JSONObject.
                        ActicityRecallDataBean acticityRecallDataBean = new Gson().fromJson(s, ActicityRecallDataBean.class);
                        List<ActicityRecallDataBean.DataBean.ListBean> list = acticityRecallDataBean.getData().getList();

                        // Page 1 replaces the list. An empty page-1 reply leaves it empty, and
                        // checkData then shows the empty view.
                        if (pageno == 1) {
                            DTlistBeanList.clear();
                            DTlistBeanList.addAll(list);
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh(true);
                            }
                        } else {
                            // An empty later page marks the footer as having no more data.
                            // finishLoadMore still runs after the append.
                            if (list.size() == 0) {
                                if (smartrefreshlayout != null) {
                                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            DTlistBeanList.addAll(list);
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }

                        baseRVAdapterDT.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        // Same rollback as onError: page 1 stops refreshing, and a later page
                        // stops load-more and steps pageno back. The server's msg is then shown.
                        if (pageno == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh(true);
                            }
                        } else {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                            pageno--;
                        }

                        String msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }
                    // Sits after both code branches, so the empty state is rechecked for a 200, a
                    // 500 or any other code.
                    checkData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取个人封面
    private void getFMBanner() {

        // Requests the current user's cover images, which feed both the banner and the thumbnail
        // strip.
        HttpParams params = new HttpParams();

        params.put("userId", userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_im_myCover).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if (code.equals("200")) {
                        PersonageBannnerBean personageBannnerBean = new Gson().fromJson(s, PersonageBannnerBean.class);
                        // Clearing and refilling, instead of assigning a new list, keeps the
                        // adapter and the banner pointing at the same list object.
                        bannerImageList.clear();
                        bannerImageList.addAll(personageBannnerBean.getData());
                        // The list is refilled even when the activity is finishing or the
                        // fragment is already detached; only the adapter refresh and banner setup
                        // are skipped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                        } else {
                            baseRVAdapterBanner.notifyDataSetChanged();
                            setBannerUI();
                        }
                    } else if (code.equals("500")) {
                        // msg is read before the code check, so a reply without a msg field throws
                        // JSONException and nothing is applied, even when its code is 200.
                        ToastshowUtils.showToastSafe(msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //设置轮播背景
    private void setBannerUI() {

        // Every cover reload restarts the highlight at the first thumbnail.
        bannerPosition = 0;
        //设置数据源
        person_xbnaer.setData(bannerImageList, null);
        // The loader reads the image URL from bannerImageList by position rather than from the
        // model argument. It centre-crops the image and falls back to image_error.
        person_xbnaer.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(getActivity())
                        .load(bannerImageList.get(position).getImg())
                        .error(R.mipmap.image_error)
                        .apply(new RequestOptions().centerCrop())
                        .into((ImageView) view);
            }
        });
        person_xbnaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the strip in step with the banner: the new page becomes the highlighted
                // thumbnail and the strip is redrawn.
                bannerPosition = position;
                baseRVAdapterBanner.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clips the banner's drawing to its outline, so it follows the shape of its background.
        person_xbnaer.setClipToOutline(true);
    }

    /**
     * Fetches the profile for the stored user id and copies its fields into userDataBean. The bean
     * is then saved with greenDAO's insertOrReplace in the USER_DATA_BEAN session, and the header
     * is refreshed. A 500 reply sends the user to the login screen.
     */
    private void getUserIsNew() {
        HttpParams params = new HttpParams();
        params.put("id", userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_user_info).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // As in getFMBanner, a reply without a msg field throws before either code
                    // branch runs.
                    String msg = jsonObject.getString("msg");
                    // A reply that arrives after the fragment is detached has no activity to
                    // store, show or finish with, so it is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    if (code.equals("200")) {
                        UserDataMessageBean userDataMessageBean = new Gson().fromJson(s, UserDataMessageBean.class);

                        AbstractDao userDataBeanDao = DaoMaster.newDevSession(getActivity(), "USER_DATA_BEAN").getUserDataBeanDao();
                        userDataBean.setStates(1);
                        // The token is written back unchanged because the profile reply does not
                        // carry one, and insertOrReplace stores the whole bean.
                        userDataBean.setToken(userDataBean.getToken());
                        // The user id is overwritten with the id returned in the reply, in text
                        // form.
                        userDataBean.setUserid("" + userDataMessageBean.getData().getId());
                        userDataBean.setPhone(userDataMessageBean.getData().getPhone());
                        userDataBean.setNick(userDataMessageBean.getData().getNickName());

                        userDataBean.setSex(userDataMessageBean.getData().getSex());
                        userDataBean.setPic(userDataMessageBean.getData().getHeadImg());
                        userDataBean.setUserType(userDataMessageBean.getData().getType() + "");
                        userDataBean.setBirthday(userDataMessageBean.getData().getBirthday());

                        userDataBean.setUserAge(userDataMessageBean.getData().getAge());
                        userDataBean.setAddress(userDataMessageBean.getData().getAddress());
                        userDataBean.setTengxuncode(userDataMessageBean.getData().getNumberNo() + "");

                        userDataBeanDao.insertOrReplace(userDataBean);

                        // Values are saved even while the activity finishes, but views are updated
                        // only when it is not finishing.
                        if (getActivity().isFinishing()) {
                        } else {
                            setUIData();
                        }

                    } else if (code.equals("500")) {
                        // The login screen is started before the host activity is finished, and
                        // the server's message is shown last.
                        startActivity(new Intent(getActivity(), LoginOtherActivity.class));
                        getActivity().finish();
                        ToastshowUtils.showToastSafe(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header from userDataBean after getUserIsNew has stored the latest profile in it.
     */
    private void setUIData() {

        HelperGlide.loadHead(getActivity(), userDataBean.getPic(), image_heard);
        tvName.setText(userDataBean.getNick());
        Drawable drawable;
        // Sex 0 puts the boy icon at the right of the name, and any other value puts the girl icon
        // there.
        if (userDataBean.getSex() == 0) {
            drawable = getResources().getDrawable(R.drawable.boy_icon_geren);
        } else {
            drawable = getResources().getDrawable(R.drawable.girl_icon_geren);
        }
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The shown ID is tengxuncode, which getUserIsNew fills from the reply's numberNo, not the
        // internal user id.
        tv_userid.setText("ID：" + userDataBean.getTengxuncode());

        // Address and age are written only when non-empty, so otherwise the views keep the text
        // they already had.
        if (!TextUtils.isEmpty(userDataBean.getAddress())) {
            tv_address.setText(userDataBean.getAddress());
        }
        if (!TextUtils.isEmpty(userDataBean.getUserAge())) {
            tv_age.setText(userDataBean.getUserAge());
        }

    }


}
