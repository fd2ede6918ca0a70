/*
 * Lets the user pick an address on an AMap map and hands it back to the caller. The map opens at
 * the latitude and longitude from the launching intent. Each finished camera move or map click
 * reverse-geocodes the chosen point and starts an asynchronous POI search within 5000 m of it, and
 * a typed keyword starts only the search. The geocode reply becomes row 0 of mData and the POI
 * reply fills the rows after it, shown through addressAdapter. Tapping a row records positionType
 * and isChoose, and the confirm button returns that row with RESULT_OK, while the map view's
 * lifecycle follows the activity's callbacks.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.map.SearchAddressInfo;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectionAddressActivity extends BaseActivity implements AMap.OnMapClickListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter {
    @BindView(R.id.tv_textAddress)
    public TextView tv_textAddress;
    @BindView(R.id.recy_addressView)
    public RecyclerView recy_addressView;
    @BindView(R.id.center_image)
    public ImageView center_image;
    @BindView(R.id.mapview)
    public MapView mapView;
    @BindView(R.id.position_btn)
    public ImageView position_btn;
    @BindView(R.id.et_shouruSearch)
    public EditText et_shouruSearch;


    /**
     * Created again by setMap on every initMap call, with this activity as listener, so
     * reverse-geocode replies arrive in onRegeocodeSearched.
     */
    public GeocodeSearch geocoderSearch;
    /**
     * Centre of every POI search and source of the row-0 coordinates; seeded from the start
     * marker, then replaced by each finished camera move and each map click.
     */
    public LatLng mFinalChoosePosition;// 最终选择的点
    /**
     * Start point built in onCreate from the intent coordinates; initMap and position_btn centre
     * the map on it at zoom 20.
     */
    public LatLonPoint latLonPoint;
    public AMap aMap;
    public UiSettings uiSettings;//UI设置类
    /**
     * Stays at the start point; its info window is drawn by showRender.
     */
    public Marker locationMarker; // 选择的点
    public PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 by every search, so only the first page of results is ever requested.
     */
    public int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Latest POI query; onPoiSearched ignores any reply whose query does not equal this one.
     */
    public PoiSearch.Query query;// Poi查询条件类
    public List<PoiItem> poiItems;// poi数据
    public PoiSearch poiSearch;
    /**
     * Text from the "dangqianAddress" extra, shown only in the marker's info window.
     */
    public String dangqianAddress;
    /**
     * City limit passed to each POI query, from the "cityCode" extra.
     */
    public String cityCode;
    public String addressName;
    /**
     * Both fall back to 0 when the extras are absent, so the map would then open at latitude 0,
     * longitude 0.
     */
    public double longitude, latitude;


    /**
     * 最初始的item
     */
    public SearchAddressInfo mAddressInfoFirst = null;

    /**
     * 表示是否手动移动地图，如果不是手动移动，则不需要进行poi搜索，如果是，则需要进行poi搜索，
     * 实现方法在onCameraChangeFinish
     */
    public boolean isHandDrag = true;
    /**
     * Makes the first finished camera move geocode and search whatever isHandDrag holds;
     * onCameraChangeFinish clears it after that move.
     */
    public boolean isFirstLoad = true;
    /**
     * 表示是否是从poi搜索页面回来的，如果是，则在onCameraChangeFinish中重新进行poi搜索
     */
    public boolean isBackFromSearch = false;
    /**
     * Adapter over mData; rebuilt rows appear only after notifyDataSetChanged.
     */
    public BaseRVAdapter addressAdapter;
    public Animation centerAnimation;
    /**
     * Shared by the adapter and the confirm button; cleared and refilled only when a POI reply
     * holds at least one item.
     */
    public List<SearchAddressInfo> mData = new ArrayList<>();

    /**
     * Adapter position of the last tapped row, -1 until the first tap; confirm refuses to return
     * while it is -1.
     */
    public int positionType = -1;



    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_address;
    }

    /**
     * Reads the four launch extras; onCreate later turns latitude and longitude into latLonPoint.
     */
    @Override
    public void initData() {
        columnTitle();
        dangqianAddress = getIntent().getStringExtra("dangqianAddress");
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        cityCode = getIntent().getStringExtra("cityCode");
    }

    @Override
    public void initView() {
        // Only afterTextChanged acts; emptying the box starts no search and leaves the list as it
        // is.
        et_shouruSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {

                } else {
                    // Every non-empty edit starts a new keyword search around
                    // mFinalChoosePosition. A slower earlier reply is then dropped in
                    // onPoiSearched. The keyboard stays up until a row is picked.
                    doSearchQueryByPosition(et_shouruSearch.getText().toString());
                }
            }
        });
        // Vertical list of the candidate addresses.
        recy_addressView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        centerAnimation = AnimationUtils.loadAnimation(this, R.anim.center_anim);
        // Binds each mData row to its title and description, showing the check mark only on the
        // row at positionType.
        addressAdapter = new BaseRVAdapter(this, mData) {
            @Override
            public void onBind(BaseViewHolder viewHolder, final int position) {
                TextView address = viewHolder.getTextView(R.id.address);
                TextView des = viewHolder.getTextView(R.id.des);
                ImageView ivCheck = viewHolder.getImageView(R.id.check);

                SearchAddressInfo addressInfo = mData.get(position);
                // isChoose is rewritten on every bind and, for every row, on every pick.
                if (positionType == position) {
                    ivCheck.setVisibility(View.VISIBLE);
                    addressInfo.isChoose = true;
                } else {
                    ivCheck.setVisibility(View.INVISIBLE);
                    addressInfo.isChoose = false;
                }
                address.setText(addressInfo.title);
                des.setText(addressInfo.addressName);

                // Tapping anywhere on the row makes it the single chosen address.
                viewHolder.getView(R.id.ll_addressItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when this row was bound. Rows that are
                        // not bound now drop their flag too, so only this row is chosen.
                        positionType = position;
                        for (SearchAddressInfo info : mData) {
                            info.isChoose = info == addressInfo;
                        }
                        // The keyboard is closed and the whole list redrawn so the check mark
                        // moves to the new row.
                        ActivityUiUtil.closeKeyboard(SelectionAddressActivity.this);
                        notifyDataSetChanged();
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.address_list_item_layout;
            }
        };
        recy_addressView.setAdapter(addressAdapter);
    }

    /**
     * Back finishes with no result; clear empties the search box, which the watcher treats as no
     * search; confirm returns the chosen row.
     */
    @OnClick({R.id.rl_back, R.id.iv_clearBtn, R.id.tv_quedingBtn})
    public void Onclickeven(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_clearBtn:
                et_shouruSearch.setText("");
                break;
            case R.id.tv_quedingBtn:// 确定按钮
                // -1 means no row has been tapped since the screen opened.
                if (positionType == -1) {
                    ToastUtil.toastLongMessage("请选择地址");
                } else {
                    SearchAddressInfo info = null;
                    // Takes the last flagged row in list order if more than one is flagged.
                    for (SearchAddressInfo addressInfo : mData) {
                        if (addressInfo.isChoose) {
                            info = addressInfo;
                        }
                    }
                    if (info != null) {
                        // The caller receives the title under "ResultAddress" and the coordinates
                        // as doubles under "Longitude" and "Latitude".
                        setResult(RESULT_OK, new Intent().putExtra("ResultAddress", info.title)
                                .putExtra("Longitude", info.latLonPoint.getLongitude())
                                .putExtra("Latitude", info.latLonPoint.getLatitude()));
                        finish();
                        double Longitude = info.latLonPoint.getLongitude();
                        double Latitude = info.latLonPoint.getLatitude();

                    } else {
                        ToastUtil.toastLongMessage("请选择地址");
                    }
                }
                break;
        }
    }

    @OnClick(R.id.position_btn)
    public void position_btn() {
        // Animates back to the start point at zoom 20; the finished move then runs
        // onCameraChangeFinish like any other move.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 20));
    }


    private void initMap() {

        // The null check makes listener, map type and marker setup one-time, while setMap and the
        // camera move run on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            //设置比例尺缩放组件可见性
            uiSettings.setScaleControlsEnabled(false);

            uiSettings.setZoomControlsEnabled(false);
            // 设置地图的点击事件的监听
            aMap.setOnMapClickListener(this);
            // 设置地图移动之后的监听
            aMap.setOnCameraChangeListener(this);
            aMap.setInfoWindowAdapter(this);
            // 设置地图类型
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
            // 在初始位置添加标记点
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.marker))).position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
            // Seeding the choice from the marker gives searches a centre before any camera move
            // finishes.
            mFinalChoosePosition = locationMarker.getPosition();
        }
        setMap();
        // Jumps without animation to the start point at zoom 20.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 20));
        // Opening the info window asks this activity's InfoWindowAdapter methods for the view.
        locationMarker.showInfoWindow();
    }

    private void setMap() {
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * -----------------------------------------------------------------------
     * 地图移动时候的回调，包括手动和自动动画移动
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图移动结束的回调，传入移动后的点
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The new camera centre becomes the point that later searches and the row-0 item use.
        mFinalChoosePosition = cameraPosition.target;
        center_image.startAnimation(centerAnimation);
        // With isHandDrag or isFirstLoad set, both geocode and search run; otherwise a pending
        // isBackFromSearch runs only the search, and failing that the list is just redrawn.
        if (isHandDrag || isFirstLoad) {
            getAddressFromLonLat(cameraPosition.target);
            doSearchQueryByPosition("");
        } else {
            if (isBackFromSearch) {
                isBackFromSearch = false;
                doSearchQueryByPosition("");
            } else {
                addressAdapter.notifyDataSetChanged();
            }
        }
        // Both flags are reset after each move, so the next move counts as manual and the
        // first-load path runs once.
        isHandDrag = true;
        isFirstLoad = false;
    }

    /**
     * -----------------------------------------------------------------
     * 搜索周边poi
     *
     * @param keyword
     */
    private void doSearchQueryByPosition(String keyword) {
        // An empty keyword lists every POI near the point; the empty type string sets no category,
        // and a page holds 20 items starting at page 0.
        currentPage = 0;
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(currentPage);
        // The local latLonPoint hides the field of the same name, so the search centre is the
        // chosen point, not the start point.
        LatLonPoint latLonPoint = convertToLatLonPoint(mFinalChoosePosition);
        if (latLonPoint != null) {
            // A fresh PoiSearch per call; replacing query first means a slower earlier reply fails
            // the equals test in onPoiSearched.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Circle of 5000 m radius around the chosen point, with results sorted by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 根据屏幕移动的点将地址描述返回
     *
     * @param latLng
     */
    public void getAddressFromLonLat(LatLng latLng) {
        // Asks for the address within 200 m of the point using AMap coordinates; the answer
        // arrives asynchronously in onRegeocodeSearched.
        LatLonPoint latLonPoint = convertToLatLonPoint(latLng);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);//范围在200米内
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Copies latitude and longitude unchanged from the map type to the search type.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Replies with any other result code are dropped without a message; a successful reply
        // without a formatted address shows the not-found toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                tv_textAddress.setText(addressName);
                // The row-0 item uses the formatted address as both title and description, and the
                // coordinates of mFinalChoosePosition as they stand when the reply arrives.
                mAddressInfoFirst = new SearchAddressInfo(addressName, addressName, false, convertToLatLonPoint(mFinalChoosePosition));
            } else {
                ToastUtil.toastLongMessage("没有搜到");
            }
        }
    }

    /**
     * Inverse of convertToLatLonPoint.
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * poi搜索结果回调
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A reply is used only if it succeeded, carries a query and matches the latest query.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        // The old rows are dropped only once a non-empty result is in hand, so a
                        // failed or empty search keeps the previous list.
                        mData.clear();
                        // Row 0 is whatever the latest reverse geocode produced at this moment;
                        // it is left out while no geocode reply has arrived yet.
                        if (mAddressInfoFirst != null) {
                            mData.add(mAddressInfoFirst);
                        }
                        for (PoiItem poiItem : poiItems) {
                            SearchAddressInfo info = new SearchAddressInfo(poiItem.getTitle(), poiItem.getSnippet(), false, poiItem.getLatLonPoint());
                            mData.add(info);
                        }
                        // Flags row 0 in mData only; the on-screen check mark still follows
                        // positionType on the next bind.
                        if (isHandDrag) {
                            mData.get(0).isChoose = true;
                        }
                        addressAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtil.toastLongMessage("对不起，没有搜索到相关数据");
                    }
                }
            } else {
                ToastUtil.toastLongMessage("对不起，没有搜索到相关数据");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Uses the clicked point directly without moving the camera, geocoding and searching it as a
     * finished move would.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mFinalChoosePosition = latLng;
        getAddressFromLonLat(latLng);
        doSearchQueryByPosition("");
    }

    /**
     * Builds one toast listing each suggested city's name, city code and ad code, one city per
     * line.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation = infomation + "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.toastLongMessage(infomation);
    }

    /**
     * Both adapter methods inflate the same layout and fill it through showRender.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.address_custom_info_window, null);
        showRender(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.address_custom_info_window, null);
        showRender(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    private void showRender(Marker marker, View view) {
        ImageView iv_headView = view.findViewById(R.id.iv_headView);
        TextView textAddress = view.findViewById(R.id.tv_textAddress2);
        textAddress.setText("" + dangqianAddress);
        HelperGlide.loadHead(this, userDataBean.getPic(), iv_headView);
    }

    /**
     * Each lifecycle callback passes on to mapView after the superclass call.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Forwards only outState to the map view.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    /**
     * mapView is read after super.onCreate returns, so it must be bound by then; latLonPoint uses
     * latitude and longitude as they stand at that moment, and initMap needs latLonPoint.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latLonPoint = new LatLonPoint(latitude, longitude);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        initMap();
    }
}
