/*
 * Shows a night-style AMap map centred on the user, with a carousel of the city's business
 * circles, the activity cards for the selected circle, and popups that list activities. The
 * position comes from the newInstance arguments, from coordinates saved in SharedPreferences, or
 * from MapUtils.getLonLat through MyLonLatListener, and those paths reach initMap, which sets up
 * the map once and then loads the circle list for the city. Camera stops and map taps set
 * mFinalChoosePosition and start a reverse geocode and a nearby POI search; a geocoded city that
 * differs from getCityText reloads the circles, and the selected circle drives both the activity
 * cards and the district child page. Callbacks share many fields: pageNum is used by the marker
 * popup, getActivityList and the area branch of getBusinessActivity, and aMap, latLonPoint and
 * geocoderSearch must be set through initMap before any camera or geocode code runs.
 */
package com.torteren.raverproject.ui.fragment;

import androidx.recyclerview.widget.PagerSnapHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.adapter.ComFragmentAdapter;
import com.torteren.raverproject.base.BaseAppLication;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.base.GallerySnapHelper;
import com.torteren.raverproject.dialog.CheckUpDialog;
import com.torteren.raverproject.entity.CPDDActictyListBean;
import com.torteren.raverproject.entity.CPDDHeadBean;
import com.torteren.raverproject.entity.LatLonAndLongitudeBean;
import com.torteren.raverproject.entity.MapGuanFangListBean;
import com.torteren.raverproject.entity.SQAllActivityDataBean;
import com.torteren.raverproject.entity.map.MapBusinessDataBean;
import com.torteren.raverproject.entity.map.MapBusinessListDataBean;
import com.torteren.raverproject.entity.map.SearchAddressInfo;
import com.torteren.raverproject.layoutmanager.CardConfig;
import com.torteren.raverproject.permissions.PermissionChecker;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
import com.torteren.raverproject.ui.activity.MapActivitySearchActivity;
import com.torteren.raverproject.ui.activity.PersonageOtherActivity;
import com.torteren.raverproject.ui.fragment.tab.MapTabCenterAdapter;
import com.torteren.raverproject.ui.fragment.three.AllActivityFragment;
import com.torteren.raverproject.ui.fragment.three.DistrictActivityFragment;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.MapUtils;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.ColorFlipPagerTitleView;
import com.torteren.raverproject.view.JudgeNestedScrollView;
import com.torteren.raverproject.view.MapContainerLayout;
import com.torteren.raverproject.view.Round15ImageView;
import com.torteren.raverproject.view.RoundAllRectLayout;
import com.torteren.raverproject.view.RoundImageView;
import com.torteren.raverproject.view.SelectableRoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.api.NetworkManage;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.dialog.LoadingUtils;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MapModuleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MapModuleFragment extends BaseFragment implements
        AMap.OnMapClickListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener {

    /**
     * Null until the first initMap call, which takes the map from mapViewNew and keeps it for
     * later calls; the marker and camera methods all go through this field, so they depend on a
     * location having been resolved first.
     */
    public AMap aMap;
    public RelativeLayout rl_moreBtn;
    public RoundAllRectLayout roundRectLayout;

    /**
     * Read only in onCameraChangeFinish, in the branch taken when isHandDrag and isFirstLoad are
     * both false; there it runs one POI search at the new centre and is cleared so the next such
     * stop does not search again.
     */
    public boolean isBackFromSearch = false;

    /**
     * popupWindowCard, popupWindow2 and popupWindowActivity each hold the latest popup of their
     * kind; the show methods check isShowing on them so a second tap while one is open builds
     * nothing new.
     */
    public PopupWindow popupWindowCard;
    //围观
    public PopupWindow popupWindow2;
    //活动
    public PopupWindow popupWindowActivity;
    /**
     * Holds 1 or 2. The more button sets 1 and the activity button sets 2 before their requests,
     * the two tabs in the marker popup set it too, and showPopActivity reads it to pick which tab
     * starts highlighted.
     */
    public int activityType=1;
    /**
     * Page sent by getCPDDListData; at 1 a reply replaces CPDDListBeanList, at any other value it
     * appends.
     */
    public int pageCpdd=1;


    /**
     * The fragment forwards onCreate, onResume, onPause, onSaveInstanceState and onDestroy to this
     * MapView.
     */
    public MapView mapViewNew;
    /**
     * Centre pin; onCameraChangeFinish replays centerAnimation on it at each camera stop.
     */
    public ImageView center_image;
    /**
     * newInstance stores longitude under ARG_PARAM1, latitude under ARG_PARAM2, city code under
     * ARG_PARAM3 and city name under ARG_PARAM4, and onCreate reads them back with the same keys.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM3 = "param3";
    public static final String ARG_PARAM4 = "param4";

    /**
     * Empty-state image for the activity cards, shown when a reload in getBusinessActivity yields
     * no entries and hidden otherwise.
     */
    public ImageView iv_SQZWT;
    /**
     * locationMarker is the pulsing marker that currentPosition adds at the user's point.
     * HeadMarkerBg and HeadMarkerIcon hold only the last pair added in addMarkersToMap, since each
     * image load overwrites them.
     */
    public Marker locationMarker,HeadMarkerBg,HeadMarkerIcon;
    public LinearLayout ll_toobar;
    /**
     * Adapter for the horizontal circle carousel over dataBeanListCity; its getPositionType minus
     * one gives the circle index that becomes postionSQ.
     */
    public MapTabCenterAdapter tabCenterAdapter;

    //mylocation
    public double longitude;
    /**
     * longitude and latitude start from the arguments and are then overwritten by saved
     * coordinates in initView or by a location result in MyLonLatListener; onResume only requests
     * a new location when both are above zero.
     */
    public double latitude;
    /**
     * City code that limits the POI query in doSearchQueryByPosition; taken from the arguments,
     * the saved value or a location result.
     */
    public String cityCode;
    /**
     * City name sent with the circle list request. Saved prefs, a location result and
     * onRegeocodeSearched replace it, and only the geocode path reloads the circles when it
     * changes.
     */
    public String getCityText;

    /**
     * Holds the map and the lists; the scroll listener in initView toggles its setNeedScroll flag
     * by where magic_indicator sits on screen.
     */
    public JudgeNestedScrollView scrollView;
    // 下拉刷新
    public SmartRefreshLayout smartrefreshlayout;

    /**
     * baseRVAdapterBusiness and baseRVAdapterIndicator share dataBeanListBusiness, so the
     * indicator row has one dot per activity card, and getBusinessActivity notifies both after
     * each reload. baseRVAdapterList is rebuilt with every marker popup and read by
     * getLianmingList and checkData.
     */
    public BaseRVAdapter baseRVAdapterBusiness;
    public BaseRVAdapter baseRVAdapterIndicator;
    public BaseRVAdapter baseRVAdapterList;
    public BaseRVAdapter baseRVAdapterimage;
    /**
     * Card adapters for the two centred popups; each is rebuilt when its popup opens, over
     * CPDDListBeanList or ActivitylistBeanList.
     */
    public CommonAdapter<CPDDActictyListBean.DataBean.ListBean> mAdapterCard;
    public CommonAdapter<MapGuanFangListBean.DataBean.ListBean> mAdapterActivtiyCard;

    /**
     * Last formatted address from reverse geocoding, also copied into mAddressInfoFirst.
     */
    public String addressName;
    /**
     * Callback for the nearby-user request. Built once in initMap and reused by every camera stop,
     * so it is null until initMap has run; a 200 reply rebuilds the avatar markers.
     */
    public SimpleCallBack simpleCallBackMapAddMarker;
    /**
     * Holds the static self icon added by currentPosition; the pulse animation is set on
     * locationMarker, not on this marker.
     */
    public Marker breatheMarker_center = null;
    public MagicIndicator magic_indicator;
    public ViewPager mViewPager;
    /**
     * inflate2, inflateActivity and inflateCard are the root views of the latest marker popup,
     * activity popup and card popup, replaced each time that popup is built.
     */
    public View inflate2;
    public View inflateActivity;
    public View inflateCard;



    /**
     * Data for the card popup; a page 1 reply replaces it and later pages append.
     */
    public List<CPDDActictyListBean.DataBean.ListBean> CPDDListBeanList=new ArrayList<>();
    /**
     * Data for the activity popup, filled by getActivityList with the same replace or append rule,
     * keyed on pageNum.
     */
    public List<MapGuanFangListBean.DataBean.ListBean> ActivitylistBeanList=new ArrayList<>();

    /**
     * Rebuilt by initMagicIndicator on every initMap call.
     */
    public CommonNavigator commonNavigator;
    /**
     * Child pages of mViewPager: the district page first and the all-activities page second, in
     * the same order as the titles in mDataList.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * mScrollY follows the scroll offset up to scrollThreshold (300 dp) and then stops changing.
     * toolBarPositionY, declared below, becomes three toolbar heights plus 30 px once
     * dealWithViewPager runs, and the scroll listener compares the indicator's screen y with it.
     */
    public int mOffset = 0;
    public int mScrollY = 0;
    // 计算悬停距离
    public int toolBarPositionY = 0;
    public TextView tv_activityTitle;

    /**
     * Host activity, cast in onAttach.
     */
    public TabFragmentListener tabFragmentListener;
    //添加标签
    public String[] mTitles={"商圈活动","全国活动"};
    /**
     * A fixed-size list view over mTitles, so the navigator's getCount returns 2 and getTitleView
     * is asked for indexes 0 and 1.
     */
    public List<String> mDataList= Arrays.asList(mTitles);
    /**
     * Dot row under the activity cards.
     */
    public RecyclerView recy_Indicator;

    /**
     * Index into dataBeanListCity of the selected circle. getBusinessData resets it to 0 for each
     * new list and the carousel's scroll listener moves it; getBusinessActivity reads it with no
     * bounds check, so it must stay below the list size.
     */
    public int postionSQ=0;
    /**
     * Index of the highlighted dot, set when a card lines up with the list's left edge.
     */
    public int positionActivityTJ=0;
    /**
     * Created anew by each setMap call; getAddressFromLonLat needs it, so reverse geocoding can
     * only start after initMap.
     */
    public GeocodeSearch geocoderSearch;
    //商圈数据
    public List<MapBusinessDataBean.DataBean> dataBeanListCity =new ArrayList<>();
    /**
     * The city list above holds the circles of the current city; this list holds the activity
     * cards of the selected circle, filled by either of two requests in getBusinessActivity.
     */
    public List<MapBusinessListDataBean.DataBean> dataBeanListBusiness =new ArrayList<>();

    /**
     * Used to hide the scale bar and the zoom buttons.
     */
    public UiSettings uiSettings;

    public XBanner Banner_xbnaerCard;
    /**
     * Index of the highlighted thumbnail. One field serves every card in both card popups, so
     * moving the banner on one card also changes which thumbnail the other cards highlight when
     * they next bind.
     */
    public int posstionBanner=0;

    public RecyclerView recy_BusinessView;
    public RecyclerView recy_BusinessList;
    /**
     * Created on demand; hideLoading dismisses it and drops the reference, so the next showLoading
     * builds a new dialog.
     */
    public LoadingUtils mLoading;

    /**
     * Users near the map centre, replaced by each 200 reply to getMapUserList; addMarkersToMap
     * draws one pair of markers per entry.
     */
    public List<LatLonAndLongitudeBean.DataBean> longitudeBeans=new ArrayList<>();
    //请求列表位置
    public int pageNum=1;
    /**
     * pageNum, declared just above, is shared: the marker popup pages with it, getActivityList
     * sends it, and the area branch of getBusinessActivity passes it too. stateLayoutDialog is the
     * empty-state view of the latest marker popup.
     */
    public StateLayout stateLayoutDialog;
    /**
     * Rows of the marker popup list; page 1 replaces them and later pages append.
     */
    public List<MapGuanFangListBean.DataBean.ListBean> listBeansGuanFang =new ArrayList<>();


    /**
     * The user's own position, set together with latitude and longitude and read by
     * currentPosition, initMap and the position button.
     */
    public LatLonPoint latLonPoint;
    // 当前页面，从0开始计数
    public int currentPage = 0;
    // Poi查询条件类
    public PoiSearch.Query query;

    /**
     * currentPage, query and poiResult belong to the nearby POI search: doSearchQueryByPosition
     * always asks for page 0 and stores its query, and onPoiSearched keeps only a reply whose
     * query equals it.
     */
    public PoiResult poiResult; // poi返回的结果
    /**
     * Permission explanation dialog built by userAgreementdialog.
     */
    public CheckUpDialog userAgreement;
    // poi的搜索类
    public PoiSearch poiSearch;
    // 用来存放搜索结果的内容
    public List<PoiItem> poiItems;
    /**
     * Root view inflated in onCreateView; initView looks up every child through it.
     */
    public View view;

    /**
     * isHandDrag starts true and onCameraChangeFinish sets it true again after every stop;
     * isFirstLoad is true only until the first stop. mFinalChoosePosition is the last camera
     * centre or tapped point and is the centre of each POI search.
     */
    public boolean isHandDrag = true;
    public boolean isFirstLoad = true;
    public LatLng mFinalChoosePosition;
    /**
     * Becomes entry 0 of mData when present; rebuilt by every successful reverse geocode that has
     * a formatted address.
     */
    public SearchAddressInfo mAddressInfoFirst = null;
    /**
     * The address, then up to 20 POIs from the latest matching search, with the first entry marked
     * chosen.
     */
    public List<SearchAddressInfo> mData = new ArrayList<>();

    /**
     * The three avatar slots, filled in order by getCPDDHead.
     */
    public SimpleDraweeView image_heard1;
    public SimpleDraweeView image_heard3;
    public SimpleDraweeView image_heard2;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MapModuleFragment.
     */
    public static MapModuleFragment newInstance(double param1, double param2, String param3,String param4) {
        // The two doubles and two strings go under ARG_PARAM1 to ARG_PARAM4, and onCreate reads
        // them back as longitude, latitude, city code and city name, so callers must pass
        // longitude before latitude.
        MapModuleFragment fragment = new MapModuleFragment();
        Bundle args = new Bundle();
        args.putDouble(ARG_PARAM1, param1);
        args.putDouble(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TabFragmentListener; otherwise this cast throws
        // ClassCastException at attach time.
        tabFragmentListener = (TabFragmentListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the coordinates stay at 0.0 and both strings stay null until saved
        // values or a location result replace them.
        if (getArguments() != null) {
            longitude = getArguments().getDouble(ARG_PARAM1);
            latitude = getArguments().getDouble(ARG_PARAM2);
            cityCode = getArguments().getString(ARG_PARAM3);
            getCityText = getArguments().getString(ARG_PARAM4);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_map_module, container, false);
        mapViewNew = view.findViewById(R.id.mapViewNew);
        // The MapView gets its own onCreate with the saved state before initView runs, because
        // initView may call initMap, and so getMap, straight away when coordinates are already
        // saved.
        mapViewNew.onCreate(savedInstanceState);
        // initView reads every child through the view field, so it has to run after the assignment
        // above.
        initView();
        return view;
    }

    //初始化
    public void initView() {
        image_heard1 = (SimpleDraweeView) view.findViewById(R.id.image_heard1);
        image_heard2 = (SimpleDraweeView) view.findViewById(R.id.image_heard2);
        image_heard3 = (SimpleDraweeView) view.findViewById(R.id.image_heard3);


        iv_SQZWT = view.findViewById(R.id.iv_SQZWT);

        recy_BusinessView = view.findViewById(R.id.recy_BusinessView);
        // The carousel scrolls horizontally; bindRecyclerViewScrollListener lets the adapter
        // follow its scroll to track the centred item.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recy_BusinessView.setLayoutManager(manager);
        tabCenterAdapter = new MapTabCenterAdapter(getActivity(), dataBeanListCity);
        recy_BusinessView.setAdapter(tabCenterAdapter);
        tabCenterAdapter.bindRecyclerViewScrollListener(recy_BusinessView);

        recy_BusinessView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果集合是空，这不用请求
                if (dataBeanListCity.size()>0){
                    recy_BusinessView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int positionType = tabCenterAdapter.getPositionType()-1;
                            if (postionSQ!=positionType){
                                postionSQ=positionType;
                                getBusinessActivity();
                            }
                        }
                    }, 100);
                }
            }
        });

        recy_BusinessList = view.findViewById(R.id.recy_BusinessList);
        recy_Indicator = view.findViewById(R.id.recy_Indicator);
        // Attached to the activity card list so that a fling settles on a card.
        GallerySnapHelper gallerySnapHelper = new GallerySnapHelper();
        gallerySnapHelper.attachToRecyclerView(recy_BusinessList);
        LinearLayoutManager businessListManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recy_BusinessList.setLayoutManager(businessListManager);


        LinearLayoutManager indicatorManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recy_Indicator.setLayoutManager(indicatorManager);

        // Binds one activity card from dataBeanListBusiness: background and front image from the
        // same URL, the publisher's avatar, the type, title, place and time, and the organiser
        // name.
        baseRVAdapterBusiness = new BaseRVAdapter(getActivity(), dataBeanListBusiness) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SelectableRoundedImageView roumImageBg = holder.getView(R.id.roumImageBg);
                Round15ImageView ro_activityImage = holder.getView(R.id.ro_activityImage);
                SimpleDraweeView image_activityheard = (SimpleDraweeView) holder.getView(R.id.image_activityheard);

                roumImageBg.setCornerRadiiDP(40, 40, 40, 40);
                // Prefixing with "" turns a null field into the text "null" rather than a null
                // argument.
                HelperGlide.loadImg(getActivity(), "" + dataBeanListBusiness.get(position).getImgs(), roumImageBg);
                HelperGlide.loadImg(getActivity(), "" + dataBeanListBusiness.get(position).getImgs(), ro_activityImage);
                HelperGlide.loadHead(getActivity(), "" + dataBeanListBusiness.get(position).getHeadImg(), image_activityheard);

                holder.setTextView(R.id.tv_ActivityLX, "" + dataBeanListBusiness.get(position).getEventTypeName());
                holder.setTextView(R.id.tv_TitleText, "" + dataBeanListBusiness.get(position).getTitle());
                holder.setTextView(R.id.tv_ContentText, "地点：" + dataBeanListBusiness.get(position).getLocation()+"，时间：" + dataBeanListBusiness.get(position).getEventTime());
                holder.setTextView(R.id.tv_addressText, "" + dataBeanListBusiness.get(position).getOfficialName());

                holder.getView(R.id.rl_itemBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 0 and 1 open the order details page under the activityId extra;
                        // every other type opens the invite page under activityCPDDId.
                        if (dataBeanListBusiness.get(position).getType()==0 ||dataBeanListBusiness.get(position).getType()==1 ){
                            startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId",""+dataBeanListBusiness.get(position).getId()));
                        }else {
                            startActivity(new Intent(getActivity(), ActivityInviteActivity.class).putExtra("activityCPDDId",""+dataBeanListBusiness.get(position).getId()));
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_business_itemactivity_layout;
            }
        };
        recy_BusinessList.setAdapter(baseRVAdapterBusiness);




        baseRVAdapterIndicator = new BaseRVAdapter(getActivity(), dataBeanListBusiness) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Only the dot whose position equals positionActivityTJ is selected; the card
                // list's scroll listener below changes that index and calls notifyDataSetChanged
                // to redraw every dot.
                TextView textView = holder.getTextView(R.id.view_indicar);
                if (positionActivityTJ == position) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_business_indicaror_layout;
            }
        };
        recy_Indicator.setAdapter(baseRVAdapterIndicator);


        recy_BusinessList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager tempManager = (LinearLayoutManager) recy_BusinessList.getLayoutManager();
                if (tempManager!=null){
                    if (dataBeanListBusiness.size()>0){
                        int firstVisibleItemPosition = tempManager.findFirstVisibleItemPosition();
                        View sourceTarget = tempManager.findViewByPosition(firstVisibleItemPosition);
                        // startScrollPosition is the offset the first visible card would have if
                        // every card had its width. For width 300 and position 2 it is 600; when
                        // that card's left edge is 0 the distance is also 600 and dot 2 is chosen,
                        // while a left edge of -120 gives 720 and nothing changes.
                        int startScrollPosition = sourceTarget.getWidth() * firstVisibleItemPosition;
                        // 当前被选中的page滚动的距离
                        int currentScrollDistance = startScrollPosition - sourceTarget.getLeft();
                        // 第一个可见item的左边缘与列表对齐时，选中对应的indicator
                        if (startScrollPosition == currentScrollDistance) {
                            positionActivityTJ=firstVisibleItemPosition;
                            baseRVAdapterIndicator.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        ll_toobar = view.findViewById(R.id.ll_toobar);
        magic_indicator = view.findViewById(R.id.magic_indicator);
        roundRectLayout = view.findViewById(R.id.roundRectLayout);
        roundRectLayout.setRoundMode(5);
        roundRectLayout.setCornerRadius(120);
        mapContainer = view.findViewById(R.id.mapContainer);
        scrollView = view.findViewById(R.id.scrollView);
        mapContainer.setScrollView(scrollView);

        mViewPager = view.findViewById(R.id.mViewPager);
        // Posting waits for layout, so dealWithViewPager sees the toolbar's measured height
        // instead of 0.
        ll_toobar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // 解决Scroll的回调因子过小（挪一丁点就变换回调函数）
            public int lastScrollY = 0;
            // 滑动阻尼值
            public int scrollThreshold = SmartUtil.dp2px(300.0F);
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                magic_indicator.getLocationOnScreen(location);
                int y = location[1];
                // While the indicator's top is above toolBarPositionY on screen, the scroll view
                // gets setNeedScroll(false); at or below it, true.
                if (y < toolBarPositionY) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }

                // While the previous offset was below the threshold, mScrollY takes the new offset
                // capped at scrollThreshold. Once a callback starts at or past the threshold,
                // mScrollY keeps its last value until the view scrolls back below.
                if (lastScrollY < scrollThreshold) {
                    scrollY = Math.min(scrollThreshold, scrollY);
                    mScrollY = scrollY > scrollThreshold ? scrollThreshold : scrollY;
                }

                lastScrollY = scrollY;

            }
        });
        tv_activityTitle = view.findViewById(R.id.tv_activityTitle);
        rl_moreBtn = view.findViewById(R.id.rl_moreBtn);

        center_image = view.findViewById(R.id.center_image);

        // Loaded once here and replayed by each camera stop.
        centerAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.center_anim);

        view.findViewById(R.id.position_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both aMap and latLonPoint. Both are only set once a location is known,
                // from the saved coordinates or from MyLonLatListener; until then the tap does nothing.
                if (latLonPoint != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 16));
                }
            }
        });

        rl_moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The more button always switches to type 1 and requests the CPDD list; the card
              // popup opens only when that reply has entries.
              activityType=1;
                getCPDDListData();
            }
        });
        //围观活动
        view.findViewById(R.id.iv_ActivityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           // The activity button switches to type 2 and requests the activity list with the shared
           // pageNum; the activity popup opens on a non-empty reply.
           activityType=2;
          getActivityList();
            }
        });

        view.findViewById(R.id.iv_masousuoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MapActivitySearchActivity.class));
            }
        });


        // The two pages are created here, the district page first to match mDataList. An offscreen
        // limit equal to the page count keeps both alive once created, and the two fields let
        // other methods call them directly.
        districtActivityFragment = new DistrictActivityFragment();
        allActivityFragment = new AllActivityFragment();
        fragments.add(districtActivityFragment);
        fragments.add(allActivityFragment);
        mViewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the second page reloads when selected; the district page is refreshed by
                // camera stops and circle changes instead.
                if (position == 1 && allActivityFragment != null) {
                    allActivityFragment.getUpDataReFresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //定位权限问题
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            userAgreementdialog();

        } else {
            // Saved coordinates skip the wait for a location. A saved latitude is taken to mean a
            // longitude was saved too, as MyLonLatListener writes both; Double.parseDouble throws
            // on text that is not a number.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "latitude",""))) {
                latitude = Double.parseDouble(SharedPreferencesUtils.getString(getActivity(), "latitude",""));
                longitude = Double.parseDouble(SharedPreferencesUtils.getString(getActivity(), "longitude",""));
                // With no saved city code, the default keeps the current code as text.
                cityCode = SharedPreferencesUtils.getString(getActivity(), "cityCode",""+cityCode);
                latLonPoint = new LatLonPoint(latitude, longitude);
                getCityText=SharedPreferencesUtils.getString(getActivity(), "city","");

                initMap();
            } else {
                // With no saved coordinates, MapUtils is asked for a location, and
                // MyLonLatListener runs initMap once a usable one arrives.
                new MapUtils().getLonLat(getActivity(), new MyLonLatListener());

            }
        }

    }

    private void dealWithViewPager() {
        // Example: a 100 px toolbar gives 330; on a 2000 px screen with an 80 px indicator the
        // pager is 2000 - 330 - 80 + 1 = 1591 px tall, the space left under the pinned area.
        toolBarPositionY = ll_toobar.getHeight() * 3 + 30;
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(BaseAppLication.getAppContext()) - toolBarPositionY - magic_indicator.getHeight() + 1;
        mViewPager.setLayoutParams(layoutParams);
    }

    /**
     * Builds a new navigator for the two titles and binds it to mViewPager; initMap calls it each
     * time it runs.
     */
    private void initMagicIndicator() {
        //创建ViewPagerIndicator
        commonNavigator = new CommonNavigator(getActivity());
        //设置滚动动画左侧偏移
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the indicator's width rather than letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
     commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //   一个指示器
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示器的类型
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));

                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.line_shuru));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                //设置标签的文本名称
                titleView.setText(mDataList.get(index));
                //设置正常的颜色
                titleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                //设置选中颜色
                titleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.white));

                titleView.setTextSize(16);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind at the end keeps
                        // the indicator in step when the pager is swiped.
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return titleView;
            }
        });

        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, mViewPager);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap changes the chosen point without moving the camera, then starts a reverse geocode
        // and a POI search for it; their answers arrive in onRegeocodeSearched and onPoiSearched.
        mFinalChoosePosition = latLng;
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        getAddressFromLonLat(latLng);
        doSearchQueryByPosition("");
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }



    //获取商圈数据
    private void getBusinessData() {
        // The loading dialog closes on any reply, including non-200 codes. A 200 reply replaces
        // the whole city list before the adapter sees it, and the selection starts again at its
        // first circle. Activities then load for it only when the new list has entries.
        NetworkManage.getBusiness_list(getCityText, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                e.toString();
            }
            @Override
            public void onSuccess(String data) {
                try {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        Gson gson = new Gson();
                        MapBusinessDataBean mapBusinessDataBean = gson.fromJson(data, MapBusinessDataBean.class);
                        List<MapBusinessDataBean.DataBean> dataBeans = mapBusinessDataBean.getData();
                        dataBeanListCity.clear();
                        dataBeanListCity.addAll(dataBeans);
                        postionSQ = 0;
                        // Along with postionSQ going back to 0, the carousel is returned to its
                        // start before the adapter gets the new list.
                        tabCenterAdapter.setCenter_index(1);
                        recy_BusinessView.scrollToPosition(0);
                        tabCenterAdapter.setWeekData(dataBeanListCity);
                        // An empty city list skips getBusinessActivity, which reads an entry of
                        // this list by index.
                        if (dataBeanListCity.size()>0){
                            getBusinessActivity();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the activity cards for circle postionSQ, so the caller must make sure dataBeanListCity
     * has that index. The district page is refreshed first with the circle's coordinates. A circle
     * with event ids gets its cards from getBusinessEventList; one without gets the area list near
     * its coordinates, converted into the same card model.
     */
    private void getBusinessActivity() {
             if (districtActivityFragment!=null){
            districtActivityFragment.getMapUpDataReFresh(""+dataBeanListCity.get(postionSQ).getLatitude(),""+dataBeanListCity.get(postionSQ).getLongitude());
        }
        // isEmpty is true for both a null and an empty id string, and either sends the request
        // down the area branch.
        if (!TextUtils.isEmpty(dataBeanListCity.get(postionSQ).getEventIds())) {
            NetworkManage.getBusinessEventList(dataBeanListCity.get(postionSQ).getEventIds(), new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    e.toString();
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        hideLoading();
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getInt("code") == 200) {
                            Gson gson = new Gson();
                            MapBusinessListDataBean mapBusinessListDataBean = gson.fromJson(data, MapBusinessListDataBean.class);
                            List<MapBusinessListDataBean.DataBean> dataBeans = mapBusinessListDataBean.getData();
                            // A 200 reply replaces the cards, and the empty image shows when the
                            // reply has none; both adapters are notified because they read the
                            // same list.
                            dataBeanListBusiness.clear();
                            dataBeanListBusiness.addAll(dataBeans);
                            if (dataBeanListBusiness.size()==0){
                                iv_SQZWT.setVisibility(View.VISIBLE);
                            } else {
                                iv_SQZWT.setVisibility(View.GONE);
                            }
                            baseRVAdapterBusiness.notifyDataSetChanged();
                            baseRVAdapterIndicator.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {

            NetworkManage.getQuYuActivityList(""+pageNum,dataBeanListCity.get(postionSQ).getLatitude(),dataBeanListCity.get(postionSQ).getLongitude(), new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    hideLoading();
                    e.getCode();

                }

                @Override
                public void onSuccess(String s) {
                    try {
                        hideLoading();
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // org.json's getString also returns a numeric code as text, so "200"
                        // matches whether the server sends a number or a string.
                        if (code.equals("200")) {
                            //处理数据源
                            Gson gson = new Gson();
                            SQAllActivityDataBean sqAllActivityDataBean = gson.fromJson(s, SQAllActivityDataBean.class);

                            List<SQAllActivityDataBean.DataBean.ListBean> listBeans = sqAllActivityDataBean.getData().getList();
                            dataBeanListBusiness.clear();
                            // Each area item is copied into the card model so one adapter can show
                            // both sources. Only the first image is kept, and an item with no
                            // images leaves imgs unset.
                            for (SQAllActivityDataBean.DataBean.ListBean listBean : listBeans) {

                                MapBusinessListDataBean.DataBean dataBean = new MapBusinessListDataBean.DataBean();
                                dataBean.setId(listBean.getId());
                                dataBean.setEventTypeName(listBean.getEventTypeName());
                                dataBean.setCreateTime(listBean.getCreateTime());
                                dataBean.setLocation(listBean.getLocation());
                                dataBean.setEventTime(listBean.getEventTime());
                                dataBean.setHeadImg(listBean.getHeadImg());
                                dataBean.setNickName(listBean.getNickName());
                                dataBean.setTitle(listBean.getTitle());
                                dataBean.setOfficialName(listBean.getOfficialName());
                                if (listBean.getImgList().size()>0){
                                    dataBean.setImgs(listBean.getImgList().get(0));
                                }
                                dataBean.setType(listBean.getType());


                                dataBeanListBusiness.add(dataBean);
                            }
                            if (dataBeanListBusiness.size()==0){
                                iv_SQZWT.setVisibility(View.VISIBLE);
                            } else {
                                iv_SQZWT.setVisibility(View.GONE);
                            }
                            baseRVAdapterBusiness.notifyDataSetChanged();
                            baseRVAdapterIndicator.notifyDataSetChanged();

                        } else if (code.equals("500")) {
                            ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            //请求全区列表
        }
    }

    /**
     * 清理地图上的marker并重新添加
     */
    private void addMarkersToMap() {
        // Only a non-empty reply clears the map. clear removes every marker, the user's own pair
        // included, so currentPosition puts them back; an empty reply leaves the old avatars in
        // place.
        if (longitudeBeans.size()>0){
            aMap.clear();
            currentPosition();
        }
        for (LatLonAndLongitudeBean.DataBean data : longitudeBeans) {
            // 加载头像图片后添加marker
            RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap();
            requestBuilder.load(data.getLogo());
            requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(new SimpleTarget<Bitmap>(159, 159) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                 // Two markers go at the same point: a background image and, at
                                 // zIndex 2 on top of it, the avatar. The avatar's vertical anchor
                                 // of 0.56 draws it 6% of its height higher than a centred anchor
                                 // would. Both carry the entry's id as title, which the marker
                                 // popup sends as officialId.
                                 HeadMarkerBg=aMap.addMarker(new MarkerOptions()
                                                .anchor(0.5f, 0.5f)
                                                .title(""+data.getId())
                                                .position(new LatLng(data.getLatitude(), data.getLongitude()))

                                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.beijing_head_marker)))
                                );
                                HeadMarkerIcon = aMap.addMarker(new MarkerOptions().title(""+data.getId())
                                        .position(new LatLng(data.getLatitude(), data.getLongitude()))
                                        .zIndex(2).anchor(0.5f, 0.56f).icon(BitmapDescriptorFactory.fromBitmap(resource)));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load still adds the pair, with a bundled drawable in place
                            // of the avatar, so each entry gets its markers.
                            super.onLoadFailed(errorDrawable);

                            HeadMarkerBg=  aMap.addMarker(new MarkerOptions()
                                            .anchor(0.5f, 0.5f)
                                            .title(""+data.getId())
                                            .position(new LatLng(data.getLatitude(), data.getLongitude()))

                                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.beijing_head_marker)))
                            );
                            HeadMarkerIcon = aMap.addMarker(new MarkerOptions().title(""+data.getId())
                                    .position(new LatLng(data.getLatitude(), data.getLongitude()))
                                    .zIndex(2).anchor(0.5f, 0.56f).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_head_zhanwei)));
                        }
                    });

        }
        // The dialog closes as soon as every load is queued, before the images arrive.
        hideLoading();
    }

    private void doSearchQueryByPosition(String keyword) {
        // Every search restarts at page 0 with up to 20 items, limited to cityCode and to 5000 m
        // around mFinalChoosePosition. The local latLonPoint shadows the field, so the user's own
        // position is left alone. mFinalChoosePosition must be set, because convertToLatLonPoint
        // dereferences it.
        currentPage = 0;
        query = new PoiSearch.Query(keyword, "", cityCode);// 第一个参数表示搜索字符串，
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        LatLonPoint latLonPoint = convertToLatLonPoint(mFinalChoosePosition);

        if (latLonPoint != null) {
            //在附近的范围搜索
            poiSearch = new PoiSearch(getActivity(), query);

            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(
                    latLonPoint,
                    5000,   //5000代表5000米
                    true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only a success code with a non-null result and query is handled; a reply with no POIs
        // leaves mData as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // query is replaced by each new search, and a reply is kept only when its query
                // equals the one from the latest search.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    //取得搜索到的poiitems有哪些
                    poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    // When the reply has POIs, mData is rebuilt. Example: with an address known
                    // and 20 POIs returned there are 21 entries with the address first; with no
                    // address yet there are 20 and the first POI comes first.
                    if (poiItems != null && poiItems.size() > 0) {
                        mData.clear();
                        // The reverse-geocoded address is entry 0, ahead of the POIs, once one
                        // has arrived. Geocode and POI search are separate async calls, so this
                        // entry is whatever the latest onRegeocodeSearched left in mAddressInfoFirst.
                        if (mAddressInfoFirst != null) {
                            mData.add(mAddressInfoFirst);
                        }
                        for (PoiItem poiItem : poiItems) {
                            SearchAddressInfo searchAddressInfo = new SearchAddressInfo(poiItem.getTitle(), poiItem.getSnippet(), false,
                                    poiItem.getLatLonPoint());
                            mData.add(searchAddressInfo);
                        }
                        // 默认第一项地址选中
                        if (isHandDrag) {
                            // With isHandDrag true the first entry, which is the address when
                            // there is one, is marked chosen.
                            mData.get(0).isChoose = true;
                        }
                    } else if (suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            }
        }
    }

    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one block of text with a line per suggested city, giving its name, city code and
        // ad code, and shows it as a long toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.toastLongMessage(infomation);

    }

    /**
     * A null LatLng throws NullPointerException here; there is no null check.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * Adds two markers at latLonPoint, so both aMap and latLonPoint must be set. Neither marker
     * has a title, so onMarkerClick ignores taps on them.
     */
    private void currentPosition() {
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_circle_64)))
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
            );
            //自定义图片海浪
            breatheMarker_center = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                    .zIndex(2).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_ziji_icon)));
            // The animation runs on locationMarker: over 2 s its alpha goes from 0.5 to 0 while it
            // grows from 1 to 3.5 times its size, repeating without end, so an expanding, fading
            // circle spreads out under the static icon at zIndex 2.
            AnimationSet animationSet = new AnimationSet(true);
            com.amap.api.maps.model.animation.Animation alphaAnimation = new AlphaAnimation(0.5f, 0f);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 3.5f, 1f,
                    3.5f);
            scaleAnimation.setDuration(2000);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setInterpolator(new LinearInterpolator());
            locationMarker.setAnimation(animationSet);
            locationMarker.startAnimation();

    }

    public Animation centerAnimation;

    /**
     * After each camera stop the centre becomes the chosen point and the centre pin replays its
     * animation. On the first stop and on every stop while isHandDrag is true, nearby users, the
     * district page, the reverse geocode and the POI search are all refreshed for the new centre.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 拖动地图屏幕撞击，获取屏幕中心点经纬度坐标
        mFinalChoosePosition = cameraPosition.target;
        center_image.startAnimation(centerAnimation);

        if (isHandDrag || isFirstLoad) {
            double lat = mFinalChoosePosition.latitude;
            double lng = mFinalChoosePosition.longitude;
            NetworkManage.getInstance(getActivity());
            // getMapUserList takes longitude before latitude, as initMap also passes them.
            NetworkManage.getMapUserList(mFinalChoosePosition.longitude, mFinalChoosePosition.latitude, simpleCallBackMapAddMarker);
            if (districtActivityFragment!=null){
                districtActivityFragment.getMapUpDataReFresh(""+mFinalChoosePosition.latitude,""+mFinalChoosePosition.longitude);
            }
            getAddressFromLonLat(cameraPosition.target);
            doSearchQueryByPosition("");
        } else {
            // Reached only when isHandDrag and isFirstLoad are both false.
            if (isBackFromSearch) {
                isBackFromSearch = false;
                doSearchQueryByPosition("");
            }
        }
        // Both flags are set after they were read, so isFirstLoad affects only the first stop.
        isHandDrag = true;
        isFirstLoad = false;

    }
    /*-----------------------地图移动中数据请求------------------*/
    private void setMap() {
        // A new GeocodeSearch is created with this fragment as its listener, and the marker click
        // listener is installed on aMap at the same time; initMap calls this before it moves the
        // camera.
        geocoderSearch = new GeocodeSearch(getActivity());

        aMap.setOnMarkerClickListener(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

    }

    /**
     * 地址解析
     */
    public void getAddressFromLonLat(LatLng latLng) {
        // 200 m radius around the point, in the map's own coordinate system, since the point comes
        // from the camera or a tap.
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLng), 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                String cityName = result.getRegeocodeAddress().getCity();
                if (result.getRegeocodeAddress().getCity() != null) {
                    // getCityText must not be null here. A change of city, such as dragging the
                    // map into a neighbouring city, reloads the circle list once; later stops
                    // inside the same city do not.
                    if (!getCityText.equals(result.getRegeocodeAddress().getCity())){
                        getCityText = result.getRegeocodeAddress().getCity();
                        getBusinessData();
                    }
                }
                if (result.getRegeocodeAddress().getFormatAddress() != null) {
                    String addr = result.getRegeocodeAddress().getFormatAddress();
                    addressName = addr;
                    // Built with the chosen position current when the reply arrives, which may
                    // differ from the queried point if the camera moved in the meantime.
                    mAddressInfoFirst = new SearchAddressInfo(addressName, addr,
                            false, convertToLatLonPoint(mFinalChoosePosition));
                }
            }
        }
    }
    //围观联名列表
    private void getLianmingList(Marker marker) {
        // The marker's title is the id set in addMarkersToMap; ten rows per page, with the page
        // number taken from the shared pageNum.
        HttpParams httpParams = new HttpParams();
        httpParams.put("officialId", marker.getTitle()+"");
        httpParams.put("page", pageNum+"");
        httpParams.put("limit", "10");

        EasyHttp.get(BaseNetWorkAllApi.APP_index_list).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                int code = e.getCode();
                // On error the refresh or load-more spinner is stopped according to which page was
                // asked for, and the rows are left as they were.
                if (pageNum == 1) {
                    if (smartrefreshlayout != null) {
                        smartrefreshlayout.finishRefresh(true);
                    }
                } else {
                    if (smartrefreshlayout != null) {
                        smartrefreshlayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        MapGuanFangListBean mapGuanFangListBean = gson.fromJson(s, MapGuanFangListBean.class);
                        List<MapGuanFangListBean.DataBean.ListBean> orderLists = mapGuanFangListBean.getData().getList();
                        // Page 1 replaces the rows and ends the refresh. A later page appends, and
                        // an empty later page also tells the layout that there is no more data.
                        if (pageNum == 1) {
                            listBeansGuanFang.clear();
                            listBeansGuanFang.addAll(orderLists);
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh(true);
                            }

                        } else {
                            if (orderLists.size()==0){
                                if (smartrefreshlayout != null) {
                                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            listBeansGuanFang.addAll(orderLists);
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                        // baseRVAdapterList is the adapter of whichever popup is current when the
                        // reply arrives.
                        baseRVAdapterList.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        if (pageNum == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh(true);
                            }
                        } else {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                        ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                    }
                    // checkData runs after any reply that parses, whatever its code, to show or
                    // hide the empty view.
                    checkData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Untitled markers, the user's own pair, are consumed without a popup; returning true in
        // both cases marks the click as handled.
        if (TextUtils.isEmpty(marker.getTitle())) {
            return true;
        }
        showPopActivity(marker);
        return true;

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
    /**
     * A second marker tap while the popup is open is ignored. Each opening builds a new view,
     * adapter and refresh handlers bound to this marker. The first load asks for page 1, which
     * closing the previous popup and pull-to-refresh set pageNum back to.
     */
    private void showPopActivity(Marker finalMarker) {
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            return;
        }
        inflate2 = View.inflate(getActivity(), R.layout.fragment_activity, null);
        // A full-screen, focusable popup whose outside touches dismiss it.
        popupWindow2= new PopupWindow(inflate2,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setFocusable(true);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setAnimationStyle(R.style.anim_menu_bottombar);
        // The window alpha is set to 1 on opening and again on dismiss, so the activity behind is
        // not dimmed.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 1f;
        getActivity().getWindow().setAttributes(attributes);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup's paging ends with it: the next marker, and the other lists that read
                // the shared counter, start again at page 1.
                pageNum = 1;
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });

        stateLayoutDialog = inflate2.findViewById(R.id.state_layout);


        TextView tv_textGuanF = inflate2.findViewById(R.id.tv_textGuanF);
        TextView tv_Textgeren = inflate2.findViewById(R.id.tv_Textgeren);
        RecyclerView recy_viewList = inflate2.findViewById(R.id.recy_viewList);
        StateLayout state_layout = inflate2.findViewById(R.id.state_layout);
        recy_viewList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter reads listBeansGuanFang, which still holds the previous marker's rows until
        // the first reply replaces them.
        baseRVAdapterList = new BaseRVAdapter(getActivity(), listBeansGuanFang) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoundImageView iv_imageItem = holder.getView(R.id.iv_imageItem);
                iv_imageItem.setRectAdius(14);
                if (listBeansGuanFang.get(position).getImgList().size()>0){
                    HelperGlide.loadRound(getActivity(), listBeansGuanFang.get(position).getImgList().get(0), iv_imageItem, 14);
                }
                TextView tv_TitleText = holder.getTextView(R.id.tv_TitleText);
                TextView tv_textBiaoH = holder.getTextView(R.id.tv_textBiaoH);

                tv_TitleText.setText(""+listBeansGuanFang.get(position).getTitle());
                tv_textBiaoH.setText(""+listBeansGuanFang.get(position).getNumberNo());

                holder.getView(R.id.ll_ItemBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every row tap closes the popup; only types 0 and 1 then open the order
                        // details page.
                        popupWindow2.dismiss();
                        if (listBeansGuanFang.get(position).getType()==0 ||listBeansGuanFang.get(position).getType()==1){
                            startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId",""+listBeansGuanFang.get(position).getId()));
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_item_list_layout;
            }
        };

        // Refresh resets to page 1 and load-more advances pageNum; both request rows for the
        // marker captured here.
        smartrefreshlayout = inflate2.findViewById(R.id.smartrefreshlayout);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getLianmingList(finalMarker);

            }
        });
        // First load for this marker, sent before the adapter is attached; its reply arrives later
        // through the callback.
        getLianmingList(finalMarker);
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;

                getLianmingList(finalMarker);
            }
        });
        recy_viewList.setAdapter(baseRVAdapterList);

        // The tab highlight follows activityType at opening: 1 highlights the first tab, and any
        // other value highlights the second.
        if (activityType==1){

            tv_textGuanF.setTextColor(getResources().getColor(R.color.white));
            tv_Textgeren.setTextColor(getResources().getColor(R.color.message_textd2));
            tv_textGuanF.setBackground(getResources().getDrawable(R.drawable.three_tab_bg));
            tv_Textgeren.setBackground(null);

        } else {
            tv_Textgeren.setTextColor(getResources().getColor(R.color.white));
            tv_textGuanF.setTextColor(getResources().getColor(R.color.message_textd2));
            tv_Textgeren.setBackground(getResources().getDrawable(R.drawable.three_tab_bg));
            tv_textGuanF.setBackground(null);
        }

        // Tab taps change activityType and the highlight only; the list is not reloaded.
        inflate2.findViewById(R.id.rl_guanfangBTn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityType=1;
                tv_textGuanF.setTextColor(getResources().getColor(R.color.white));
                tv_Textgeren.setTextColor(getResources().getColor(R.color.message_textd2));
                tv_textGuanF.setBackground(getResources().getDrawable(R.drawable.three_tab_bg));
                tv_Textgeren.setBackground(null);
            }
        });
        inflate2.findViewById(R.id.rl_gerenBTn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityType=2;
                tv_Textgeren.setTextColor(getResources().getColor(R.color.white));
                tv_textGuanF.setTextColor(getResources().getColor(R.color.message_textd2));
                tv_Textgeren.setBackground(getResources().getDrawable(R.drawable.three_tab_bg));
                tv_textGuanF.setBackground(null);
            }
        });


        inflate2.findViewById(R.id.rl_closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        // The empty areas above and below the panel close the popup, as the close button does.
        inflate2.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        inflate2.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });


        if (popupWindow2.isShowing()){
            return;
        }
        // Shown at the bottom of the activity's all_linyout view, which the host layout must
        // contain.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.all_linyout), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Needs baseRVAdapterList, so it works only after showPopActivity has built it. An empty list
     * shows the state layout's empty view; otherwise the state layout is hidden so the list shows.
     */
    private void checkData() {
        if (baseRVAdapterList.getItemCount() == 0) {
            if (stateLayoutDialog != null) {
                stateLayoutDialog.setVisibility(View.VISIBLE);
                stateLayoutDialog.showEmptyView();
            }
        } else {
            if (stateLayoutDialog != null) {
                stateLayoutDialog.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map view must resume together with the fragment.
        mapViewNew.onResume();
        if (mViewPager!=null){
            // Each resume returns the pager to the district page.
            mViewPager.setCurrentItem(0);
        }
        if( ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            // With both permissions and positive coordinates, a new location is requested; its
            // success runs initMap again, which reuses aMap but reloads circles and avatars and
            // moves the camera back to the user. Coordinates still at 0, with no argument, saved
            // value or location result, skip this.
            if (latitude > 0 && longitude > 0){
                new MapUtils().getLonLat(getActivity(), new MyLonLatListener());
            }
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        // The map view pauses together with the fragment.
        mapViewNew.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view adds its own state to the same bundle that onCreateView later passes back
        // to it.
        mapViewNew.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the fragment.
        mapViewNew.onDestroy();
    }

    /**
     * Shows the loading dialog under the given title, creating the dialog first if none exists.
     */
    public void showLoading(String message) {
        if (mLoading == null) {
            mLoading = new LoadingUtils(getActivity());
        }
        mLoading.setTitle(message);
        mLoading.showLoadingDialog();
    }

    /**
     * Same as the titled version, with the default title.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingUtils(getActivity());
        }
        mLoading.setTitle("请稍候");
        mLoading.showLoadingDialog();
    }

    /**
     * Does nothing when no dialog exists; otherwise it dismisses the dialog and drops the
     * reference. Many callbacks call it whether or not they opened the dialog.
     */
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismissLoadingDialog();
            mLoading = null;
        }
    }


    /**
     * Receives locations from MapUtils.getLonLat, which initView, onResume and the permission
     * dialog start.
     */
    public class MyLonLatListener implements MapUtils.LonLatListener {

        @Override
        public void getLonLat(AMapLocation location) {
            // Error code 0 means a usable fix. Any other code leaves the previous coordinates, and
            // nothing else changes. A fragment whose activity is gone (a rotation) ignores the fix.
            if (location != null && getActivity() != null) {
                if (location.getErrorCode() == 0) {
                    //获取当前定位结果来源，如网络定位结果，详见定位类型表
                    int locationType = location.getLocationType();
                    // The results are saved under the keys that initView reads at the next start
                    // (latitude, longitude, cityCode and city), plus the street address under its
                    // own key.
                    latitude = location.getLatitude();//获取纬度
                    longitude = location.getLongitude();//获取经度
                    cityCode = location.getCityCode();
                    getCityText = location.getCity();
                    String Address = location.getAddress();
                    String Province = location.getProvince();//省信息
                    String City = location.getCity();// 城市信息
                    String District = location.getDistrict();// 城区信息
                    String Street = location.getStreet();// 街道信息
                    String StreetNum = location.getStreetNum();// 街道门牌号信息
                    float Accuracy = location.getAccuracy();// 定位精度
                    //保存定位结果到SP
                    SharedPreferencesUtils.saveString(getActivity(), "latitude", "" + latitude);
                    SharedPreferencesUtils.saveString(getActivity(), "longitude", "" + longitude);
                    SharedPreferencesUtils.saveString(getActivity(), "cityCode", "" + cityCode);
                    SharedPreferencesUtils.saveString(getActivity(), "JQAddress", "" + Address);
                    SharedPreferencesUtils.saveString(getActivity(), "city", "" + getCityText);
                    latLonPoint = new LatLonPoint(latitude, longitude);

                    // initMap comes first, setting up the map, the circles and the loading dialog;
                    // a reply to getCPDDHead later closes that dialog.
                    initMap();
                    getCPDDHead();
                } else {//定位失败
                    int errorCode = location.getErrorCode();
                    String errorInfo = location.getErrorInfo();
                }
            }
        }
    }

    private void initMap() {
        // One-time setup: controls hidden, click and camera listeners, the night map type, the
        // user's markers, the nearby-user callback and its first request, and the chosen point set
        // to the user's position. Later calls skip all of this.
        if (aMap == null) {
            aMap = mapViewNew.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false);//地图比例尺 缩放条
            uiSettings.setZoomControlsEnabled(false);//缩减按钮

            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            //地图类型
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
            currentPosition();
            //增加监听
            simpleCallBackMapAddMarker = new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    e.toString();
                    ;
                }
                @Override
                public void onSuccess(String s) {

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            //处理数据源
                            Gson gson = new Gson();
                            LatLonAndLongitudeBean latLonAndLongitudeBean = gson.fromJson(s, LatLonAndLongitudeBean.class);
                            List<LatLonAndLongitudeBean.DataBean> data = latLonAndLongitudeBean.getData();
                            longitudeBeans.clear();
                            longitudeBeans.addAll(data);
                            // Only a 200 reply replaces the user list and redraws the markers; 500
                            // closes the dialog, and other codes do nothing.
                            addMarkersToMap();
                        } else if (code.equals("500")) {
                            hideLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            NetworkManage.getInstance(getActivity());
            NetworkManage.getMapUserList(longitude, latitude, simpleCallBackMapAddMarker);

            // currentPosition has just set locationMarker, so the first POI search centres on the
            // user.
            mFinalChoosePosition = locationMarker.getPosition();
        }

        // Runs on every call: a new geocoder, the camera at zoom 16 on latLonPoint, a rebuilt
        // title indicator, the loading dialog and the city's circle list. latLonPoint must be set
        // before this point.
        setMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 16));


        initMagicIndicator();
        showLoading();
        getBusinessData();
    }

    public void getGPSPermission() {
        // Asks for five permissions, calendar and storage among them, when any of coarse location,
        // fine location or the overlay permission is missing, under the same request code 1 that
        // initView uses.
        if (!PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                !PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                || !PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.SYSTEM_ALERT_WINDOW)
        ) {
            //获取GPS定位权限
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW};
            PermissionChecker.requestPermissions(getActivity(), mPermissionList, 1);
        }
    }

    /**
     * Map wrapper; initView passes it the scroll view.
     */
    public MapContainerLayout mapContainer;

    //权限提示弹窗
    private void userAgreementdialog() {
        // A non-cancelable dialog with one button, explaining that storage and location are off.
        // The button checks again: if either permission is still missing it opens this app's
        // settings page, and if both are granted it requests a location.
        userAgreement = new CheckUpDialog(getActivity(), R.style.MyDialog);
        userAgreement.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userAgreement.setContentView(R.layout.app_user_agreement_dialog);
        TextView tv_contentText = userAgreement.findViewById(R.id.tv_contentText);
        userAgreement.setCancelable(false);
        tv_contentText.setText("检测到存储、定位权限未开启，部分功能将无法正常使用，请您前往设置中心开启权限！");
        userAgreement.findViewById(R.id.view_lineshux).setVisibility(View.GONE);
        userAgreement.findViewById(R.id.tv_exitBtn).setVisibility(View.GONE);
        TextView tv_OkBtn = userAgreement.findViewById(R.id.tv_OkBtn);
        tv_OkBtn.setText("确认");
        tv_OkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAgreement.dismiss();
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", (getActivity().getApplicationContext()).getPackageName(), null);// 获 取 当 前 应 用 程 序 包 名
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    new MapUtils().getLonLat(getActivity(), new MyLonLatListener());
                }
            }
        });
        userAgreement.show();
    }



    private void ShowActivityDialog() {
        // Opens the centred card popup over CPDDListBeanList, one card per item, and returns at
        // once if it is already showing. Each opening builds a new view and adapter.
        if (popupWindowCard != null && popupWindowCard.isShowing()) {
            return;
        }

        inflateCard = View.inflate(getActivity(), R.layout.show_activity_card_layout, null);
        popupWindowCard = new PopupWindow(inflateCard,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowCard.setFocusable(true);
        popupWindowCard.setOutsideTouchable(true);
        popupWindowCard.setAnimationStyle(R.style.anim_popup_centerbar);
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 1f;
        getActivity().getWindow().setAttributes(attributes);
        popupWindowCard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });

        RecyclerView recy_cardView = inflateCard.findViewById(R.id.recy_cardView);
        recy_cardView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterCard = new CommonAdapter<CPDDActictyListBean.DataBean.ListBean>
                (getActivity(),CPDDListBeanList,R.layout.activity_card_item_layout) {
            @Override
            public void convert(ViewHolder holder, CPDDActictyListBean.DataBean.ListBean listBeanCPdd) {
                // Each card gets a banner of its images, a thumbnail strip, an image counter and
                // the publisher's avatar and name; posstionBanner keeps the banner, the strip and
                // the counter in step.
                XBanner Banner_xbnaerCard = (XBanner) holder.getView(R.id.Banner_xbnaerCard);
                SimpleDraweeView image_heardCard = (SimpleDraweeView) holder.getView(R.id.image_heardCard);
                TextView tv_NameCoard = (TextView) holder.getView(R.id.tv_NameCoard);
                TextView tv_leixingBQ = (TextView) holder.getView(R.id.tv_leixingBQ);
                LinearLayout ll_huodongType = (LinearLayout) holder.getView(R.id.ll_huodongType);
                TextView tv_titleContent = (TextView) holder.getView(R.id.tv_titleContent);
                TextView tv_imageNum = (TextView) holder.getView(R.id.tv_imageNum);
//加载图片
                HelperGlide.loadHead(getActivity(), listBeanCPdd.getHeadImg(), image_heardCard);
                tv_NameCoard.setText(listBeanCPdd.getNickName());
                tv_titleContent.setText(listBeanCPdd.getTitle());
                if (!TextUtils.isEmpty(listBeanCPdd.getEventTypeName())) {
                    tv_leixingBQ.setText(listBeanCPdd.getEventTypeName());
                    ll_huodongType.setVisibility(View.VISIBLE);
                } else {
                    ll_huodongType.setVisibility(View.GONE);
                }

                RecyclerView recy_viewImage = (RecyclerView) holder.getView(R.id.recy_viewImage);
                recy_viewImage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                //初始化图片数据
                Banner_xbnaerCard.setData(listBeanCPdd.getImgList(), null);

                Banner_xbnaerCard.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner xBanner, Object o, View view, int position) {
                        // 此回调用于加载图片
                        // 你可以更换图片加载框架来加载图片
                        HelperGlide.loadRound(getActivity(), listBeanCPdd.getImgList().get(position), (ImageView) view,15);

                    }
                });

                Banner_xbnaerCard.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        // Banner taps open the invite page only for type 2.
                        if (listBeanCPdd.getType() == 2) {
                            startActivity(new Intent(getActivity(), ActivityInviteActivity.class)
                                    .putExtra("activityCPDDId", "" + listBeanCPdd.getId()));
                        }
                    }
                });

                Banner_xbnaerCard.setClipToOutline(true);

                LinearLayout ll_RecyWidthView = (LinearLayout) holder.getView(R.id.ll_RecyWidthView);
                // With more than three images, the thumbnail container's width is set to dp_126;
                // with three or fewer, the layout's own width is kept.
                if (listBeanCPdd.getImgList().size() > 3) {
                    ViewGroup.LayoutParams params = ll_RecyWidthView.getLayoutParams();
                    params.width = (int) getResources().getDimension(R.dimen.dp_126);
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                holder.getView(R.id.ll_HeadBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PersonageOtherActivity.class)
                                .putExtra("userId", "" + listBeanCPdd.getUserId()));
                    }
                });

                  // The strip shares the card's image list, and the thumbnail at posstionBanner
                  // gets the framed background.
                  BaseRVAdapter baseRVAdapterImage = new BaseRVAdapter(getActivity(), listBeanCPdd.getImgList()) {
                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        RoundImageView ro_imageITem = holder.getView(R.id.ro_imageITem);
                        ro_imageITem.setRectAdius(15);
                        HelperGlide.loadRound(getActivity(),listBeanCPdd.getImgList().get(position), ro_imageITem,15);
                        RelativeLayout rl_imageBg = holder.getView(R.id.rl_imageBg);
                        if (posstionBanner == position) {
                            rl_imageBg.setBackground(getResources().getDrawable(R.drawable.image_line_biankuang));

                        } else {
                            rl_imageBg.setBackground(null);
                        }

                        ro_imageITem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A thumbnail tap moves the banner to it and redraws the strip.
                                Banner_xbnaerCard.setBannerCurrentItem(position);
                                posstionBanner = position;
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.activity_send_item_item_iamge;
                    }
                };
                recy_viewImage.setAdapter(baseRVAdapterImage);

                // The counter starts at "1/n". onPageSelected then rewrites it as position + 1, so
                // with four images position 2 shows "3/4".
                tv_imageNum.setText("1/" + listBeanCPdd.getImgList().size());

                Banner_xbnaerCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        posstionBanner = position;
                        tv_imageNum.setText("" + (position + 1) + "/" + listBeanCPdd.getImgList().size());
                        recy_viewImage.scrollToPosition(position);
                        baseRVAdapterImage.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                holder.getView(R.id.iv_closeBTn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowCard.dismiss();
                    }
                });
            }
        };




        recy_cardView.setAdapter(mAdapterCard);


// 设置卡片动画
        CardConfig.initConfig(getActivity());
        // Makes the vertical card list stop on one card at a time.
        new PagerSnapHelper().attachToRecyclerView(recy_cardView);


        // Taps above or below the cards close the popup, as each card's close icon does.
        inflateCard.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindowCard.dismiss();

            }
        });
        inflateCard.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindowCard.dismiss();
            }
        });

        popupWindowCard.showAtLocation((View) getActivity().findViewById(R.id.all_linyout), Gravity.CENTER, 0, 0);

    }
    //围观活动
    private void showPopSendActivity() {

        // Same layout and card binding as ShowActivityDialog, over ActivitylistBeanList and with
        // its own popup fields. Here banner taps open the order details page for types 0 and 1.
        if (popupWindowActivity != null && popupWindowActivity.isShowing()) {
            return;
        }

        inflateActivity = View.inflate(getActivity(), R.layout.show_activity_card_layout, null);
        popupWindowActivity = new PopupWindow(inflateActivity,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowActivity.setFocusable(true);
        popupWindowActivity.setOutsideTouchable(true);
        popupWindowActivity.setAnimationStyle(R.style.anim_popup_centerbar);
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 1f;
        getActivity().getWindow().setAttributes(attributes);
        popupWindowActivity.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });
        CardConfig.initConfig(getActivity());
        RecyclerView recy_cardView = inflateActivity.findViewById(R.id.recy_cardView);
        recy_cardView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterActivtiyCard = new CommonAdapter<MapGuanFangListBean.DataBean.ListBean>
                (getActivity(),ActivitylistBeanList,R.layout.activity_card_item_layout) {
            @Override
            public void convert(ViewHolder holder, MapGuanFangListBean.DataBean.ListBean
                    listBeanActivity) {
                XBanner Banner_xbnaerCard = (XBanner) holder.getView(R.id.Banner_xbnaerCard);
                SimpleDraweeView image_heardCard = (SimpleDraweeView) holder.getView(R.id.image_heardCard);
                TextView tv_NameCoard = (TextView) holder.getView(R.id.tv_NameCoard);
                TextView tv_leixingBQ = (TextView) holder.getView(R.id.tv_leixingBQ);
                LinearLayout ll_huodongType = (LinearLayout) holder.getView(R.id.ll_huodongType);
                TextView tv_titleContent = (TextView) holder.getView(R.id.tv_titleContent);
                TextView tv_imageNum = (TextView) holder.getView(R.id.tv_imageNum);
//加载图片
                HelperGlide.loadHead(getActivity(), listBeanActivity.getHeadImg(), image_heardCard);
                tv_NameCoard.setText(listBeanActivity.getNickName());
                tv_titleContent.setText(listBeanActivity.getTitle());
                if (!TextUtils.isEmpty(listBeanActivity.getEventTypeName())) {
                    tv_leixingBQ.setText(listBeanActivity.getEventTypeName());
                    ll_huodongType.setVisibility(View.VISIBLE);
                } else {
                    ll_huodongType.setVisibility(View.GONE);
                }

                RecyclerView recy_viewImage = (RecyclerView) holder.getView(R.id.recy_viewImage);
                recy_viewImage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                //初始化图片数据
                Banner_xbnaerCard.setData(listBeanActivity.getImgList(), null);

                Banner_xbnaerCard.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner xBanner, Object o, View view, int position) {
                        // 此回调用于加载图片
                        // 你可以更换图片加载框架来加载图片
                        HelperGlide.loadRound(getActivity(), listBeanActivity.getImgList().get(position), (ImageView) view,15);

                    }
                });

                Banner_xbnaerCard.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        if (listBeanActivity.getType()==0 ||listBeanActivity.getType()==1 ){
                            startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId",""+listBeanActivity.getId()));
                        }
                    }
                });

                Banner_xbnaerCard.setClipToOutline(true);

                LinearLayout ll_RecyWidthView = (LinearLayout) holder.getView(R.id.ll_RecyWidthView);
                if (listBeanActivity.getImgList().size() > 3) {
                    ViewGroup.LayoutParams params = ll_RecyWidthView.getLayoutParams();
                    params.width = (int) getResources().getDimension(R.dimen.dp_126);
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                holder.getView(R.id.ll_HeadBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PersonageOtherActivity.class)
                                .putExtra("userId", "" + listBeanActivity.getUserId()));
                    }
                });

                // Same thumbnail strip as the card popup; posstionBanner is the same field, shared
                // with it.
                BaseRVAdapter baseRVAdapterimage = new BaseRVAdapter(getActivity(), listBeanActivity.getImgList()) {
                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        RoundImageView ro_imageITem = holder.getView(R.id.ro_imageITem);
                        ro_imageITem.setRectAdius(15);
                        HelperGlide.loadRound(getActivity(),listBeanActivity.getImgList().get(position), ro_imageITem,15);

                        RelativeLayout rl_imageBg = holder.getView(R.id.rl_imageBg);
                        if (posstionBanner == position) {
                            rl_imageBg.setBackground(getResources().getDrawable(R.drawable.image_line_biankuang));

                        } else {
                            rl_imageBg.setBackground(null);
                        }

                        ro_imageITem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Banner_xbnaerCard.setBannerCurrentItem(position);
                                posstionBanner = position;
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.activity_send_item_item_iamge;
                    }
                };
                recy_viewImage.setAdapter(baseRVAdapterimage);

                tv_imageNum.setText("1/" + listBeanActivity.getImgList().size());

                 Banner_xbnaerCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        posstionBanner = position;
                        tv_imageNum.setText("" + (position + 1) + "/" + listBeanActivity.getImgList().size());
                        recy_viewImage.scrollToPosition(position);
                        baseRVAdapterimage.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                holder.getView(R.id.iv_closeBTn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowActivity.dismiss();
                    }
                });
            }
        };



        recy_cardView.setAdapter(mAdapterActivtiyCard);

        new PagerSnapHelper().attachToRecyclerView(recy_cardView);


        inflateActivity.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindowActivity.dismiss();

            }
        });
        inflateActivity.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindowActivity.dismiss();
            }
        });

        // Centred on the activity's all_linyout view.
        popupWindowActivity.showAtLocation((View) getActivity().findViewById(R.id.all_linyout), Gravity.CENTER, 0, 0);

    }
    public DistrictActivityFragment districtActivityFragment;
    public AllActivityFragment allActivityFragment;

    /**
     * Host activities implement it; onAttach casts the activity to it.
     */
    public interface TabFragmentListener {
        void CatFragmentValue(String cat);
    }

    //获取CPDD头像
    public void getCPDDHead() {

        // Fetches avatar URLs and fills image_heard1 to image_heard3 in order. With two URLs the
        // first two slots show, and slots without a URL keep their previous state. Any reply or
        // error closes the loading dialog.
        EasyHttp.get(BaseNetWorkAllApi.APP_index_cpddHeadImg).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (code.equals("200")) {
                        //处理数据源
                        Gson gson = new Gson();
                        CPDDHeadBean cpddHeadBean = gson.fromJson(s, CPDDHeadBean.class);
// The avatar views are updated on the main thread, which needs getActivity to still return the
// host.
getActivity().runOnUiThread(new Runnable() {
    @Override
    public void run() {
        if (image_heard1!=null){
            if (cpddHeadBean.getData().size()>0){
                HelperGlide.loadHeadSim(getActivity(), ""+cpddHeadBean.getData().get(0)+"", image_heard1);
                image_heard1.setVisibility(View.VISIBLE);
            }
            if (cpddHeadBean.getData().size()>1){
                HelperGlide.loadHeadSim(getActivity(), ""+cpddHeadBean.getData().get(1)+"", image_heard2);
                image_heard2.setVisibility(View.VISIBLE);
            }
            if (cpddHeadBean.getData().size()>2){
                HelperGlide.loadHeadSim(getActivity(), ""+cpddHeadBean.getData().get(2)+"", image_heard3);
                image_heard3.setVisibility(View.VISIBLE);
            }
        }
    }
});


                    } else if (code.equals("500")){
                        // A 500 code shows the server's message as a toast.
                        ToastshowUtils.showToastSafe(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //活动
    public void getCPDDListData() {
        // Requests up to 50 items of page pageCpdd behind a loading dialog. An empty first page
        // shows a toast and no popup, and an empty later page changes nothing. Otherwise the list
        // is replaced or extended and ShowActivityDialog opens, which returns early if its popup
        // is already showing.
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageCpdd+"");
        httpParams.put("limit", "50");
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_index_cpddlist).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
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
                    String msg = jsonObject.getString("msg");
                    if (code.equals("200")) {
                        //处理数据源
                        Gson gson = new Gson();
                        CPDDActictyListBean cpddActictyListBean = gson.fromJson(s, CPDDActictyListBean.class);
                        List<CPDDActictyListBean.DataBean.ListBean> listBeans = cpddActictyListBean.getData().getList();
                        if (pageCpdd==1){
                            if (listBeans.size()==0){
                                ToastshowUtils.showToastSafe("暂无数据");
                                return;
                            }
                            CPDDListBeanList.clear();
                            CPDDListBeanList.addAll(listBeans);
                        } else {
                            if (listBeans.size()==0){
                                return;
                            }
                            CPDDListBeanList.addAll(listBeans);
                        }

                        ShowActivityDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //围观活动列表
    private void getActivityList() {
        // Uses the same endpoint as getLianmingList, with officialId sent empty instead of a
        // marker id and 50 items per page. The replace or append rule matches getCPDDListData but
        // is keyed on the shared pageNum, and a non-empty result opens showPopSendActivity.
        HttpParams httpParams = new HttpParams();
        httpParams.put("officialId", "");
        httpParams.put("page", pageNum+"");
        httpParams.put("limit", "50");
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_index_list).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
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
                    if (jsonObject.getString("code").equals("200")) {
                        //处理数据源
                        Gson gson = new Gson();
                        MapGuanFangListBean mapGuanFangListBean = gson.fromJson(s, MapGuanFangListBean.class);
                        List<MapGuanFangListBean.DataBean.ListBean> listBeans = mapGuanFangListBean.getData().getList();
                        if (pageNum==1){
                            if (listBeans.size()==0){
                                ToastUtil.toastLongMessage("暂无数据");
                                return;
                            }
                            ActivitylistBeanList.clear();
                            ActivitylistBeanList.addAll(listBeans);
                        } else {
                            if (listBeans.size()==0){
                                return;
                            }
                            ActivitylistBeanList.addAll(listBeans);
                        }

                        showPopSendActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }



}
