/*
 * Runs the publish screen: a tab strip over a pager of fragments, with an official tab only when
 * the user's type is "1", then personal and market-card tabs. Tab clicks and page selections both
 * set posstionTab and redraw the strip, keeping the two in step. Each fragment owns a list of
 * image tiles and a list of uploaded URLs; picker results under request codes 188, 189 and 1899
 * prepend tiles and upload each path. A successful upload stores the URL and renames its tile to
 * it, a remove callback drops a tile with its URL, and after either the fragment gets both lists.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.raverproject.R;
import com.torteren.raverproject.adapter.TabFragmentPagerAdapter;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.LocalMedia;
import com.torteren.raverproject.ui.fragment.dynamic.AnOptionCardFragment;
import com.torteren.raverproject.ui.fragment.dynamic.EntertainmentOrdersFragment;
import com.torteren.raverproject.ui.fragment.dynamic.EntertainmentTWOOrdersFragment;
import com.torteren.raverproject.view.NoScrollViewPager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//发布动态
public class ReleaseDynamicActivity extends BaseActivity implements EntertainmentOrdersFragment.ImageRemoveListener,EntertainmentTWOOrdersFragment.ImageRemoveListenerTWO, AnOptionCardFragment.ImageCardRemoveListener {
    @BindView(R.id.recy_tabView)
    public RecyclerView recy_tabView;
    @BindView(R.id.mViewPager)
    public NoScrollViewPager mViewPager;
    /**
     * Tab titles, built in initView in the same order and under the same user-type check as
     * fragments, so a strip position is also a pager index.
     */
    public List<String> listTab = new ArrayList<>();
    public BaseRVAdapter baseRVAdapterTab;
    /**
     * Index of the highlighted tab and of the current pager page; starts at 0, the first tab, and
     * is changed by tab clicks and by onPageSelected.
     */
    public int posstionTab = 0;//fragment的坐标
    public TabFragmentPagerAdapter adapter;
    /**
     * Pager pages: two or three entries, matching listTab index for index.
     */
    public List<Fragment> fragments=new ArrayList<>();
    //娱乐订单 官方发布
    public EntertainmentOrdersFragment ordersFragment;
    /**
     * Tiles of the official tab: a blank placeholder from initView plus one entry per picked
     * image, whose path becomes the uploaded URL once its upload succeeds.
     */
    public List<LocalMedia> selectList = new ArrayList<>();//圖片對應的路徑
    /**
     * Replaced by each request-188 result's path list rather than added to.
     */
    public List<String> mCurrentSelectedPath = new ArrayList<>();//上传图片数组

    //娱乐订单 创建者发布
    public EntertainmentTWOOrdersFragment twoOrdersFragment;
    /**
     * Same role as selectList for the personal tab, fed by request code 189.
     */
    public List<LocalMedia> selectListTWO = new ArrayList<>();//圖片對應的路徑
    public List<String> mCurrentSelectedPathTWO = new ArrayList<>();//上传图片数组

    //行情卡
    public AnOptionCardFragment cardFragment;
    /**
     * Replaced by each request-1899 result's path list.
     */
    public List<String> mCurrentHQKSelectedPath = new ArrayList<>();//上传图片数组
    /**
     * Tiles of the market-card tab, laid out like selectList.
     */
    public List<LocalMedia> selecHQKtList = new ArrayList<>();//圖片對應的路徑
    /**
     * Uploaded URLs of the official tab, in the order server responses arrived, which need not be
     * the tile order.
     */
    public List<String> listUrlOne = new ArrayList<>();//上传图片数组
    /**
     * Uploaded URLs of the personal tab.
     */
    public List<String> listUrlOneTWO = new ArrayList<>();//上传图片数组
    /**
     * Uploaded URLs of the market-card tab.
     */
    public List<String> listUrlTwo = new ArrayList<>();//上传图片数组


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    public void initData() {
        statusbar(true);
    }

    @Override
    public void initView() {
        // Only a user type of exactly "1" adds the official tab; TextUtils.isEmpty also covers
        // null, so equals is never called on null.
        if(!TextUtils.isEmpty(userDataBean.getUserType()) &&userDataBean.getUserType().equals("1")){
            listTab.add("官方");
        }
        listTab.add("个人");
        listTab.add("行情卡");
        recy_tabView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Rows are bound from listTab and the highlight comes from comparing each position with
        // posstionTab, so any change to it needs a notifyDataSetChanged to show.
        baseRVAdapterTab=new BaseRVAdapter(this,listTab) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView textView = holder.getTextView(R.id.tv_tabType);
                View view = holder.getView(R.id.view_line);
                textView.setText(listTab.get(position));

                ImageView imageView = holder.getImageView(R.id.iv_tabImage);
                // Positions 0 and 1 get the order icon and any later position the market-card
                // icon; the icon is shown only on the selected tab.
                if(position==0 || position==1){
                    imageView.setImageResource(R.drawable.fabudingdan_iconss);
                }else{
                    imageView.setImageResource(R.drawable.hangqing_icon_fabu);
                }

                // Selected tab: white bold text at dp_18 with line and icon shown; other tabs:
                // grey normal text at dp_15, line invisible so it keeps its space, icon gone.
                if (posstionTab == position) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_18));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.message_textd2));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_15));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.GONE);
                }

                holder.getView(R.id.ll_tabBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager and redraws every row so the old tab loses its
                        // highlight; the pager's own onPageSelected then applies the same index
                        // again.
                        posstionTab = position;
                        mViewPager.setCurrentItem(posstionTab);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.message_top_two_type_layout;
            }
        };
        recy_tabView.setAdapter(baseRVAdapterTab);
        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        mViewPager.setNoScroll(false);

        ordersFragment=new EntertainmentOrdersFragment();
        twoOrdersFragment=new EntertainmentTWOOrdersFragment();
        cardFragment=new AnOptionCardFragment();
        // Each image list starts with one blank LocalMedia; new picks are inserted before it, so
        // it stays last, e.g. picking a and b gives [a, b, blank].
        selectList.clear();
        selectList.add(new LocalMedia());
        selectListTWO.clear();
        selectListTWO.add(new LocalMedia());
        selecHQKtList.clear();
        selecHQKtList.add(new LocalMedia());
        // Same condition as the official tab title, keeping fragments aligned with listTab.
        if(!TextUtils.isEmpty(userDataBean.getUserType()) &&userDataBean.getUserType().equals("1")) {
            fragments.add(ordersFragment);
        }
        fragments.add(twoOrdersFragment);
        fragments.add(cardFragment);
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With at most three pages, a limit of 2 keeps every page around from any position, so the
        // result and upload callbacks below reach fragments that are still alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Mirrors swipes onto the tab strip; only page selection is handled.
     */
    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the new page and redraws the strip so the highlight follows a swipe; setting
            // the already current item leaves the pager where it is.
            posstionTab = position;
            mViewPager.setCurrentItem(posstionTab);
            baseRVAdapterTab.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without intent data changes nothing.
        if (data == null) {
            return;
        }
        // Each request code belongs to one tab: 188 official, 189 personal, 1899 market card; any
        // other code is ignored.
        switch (requestCode) {
            case 188:
                // New picks come first, each uploaded as its tile is made, then the existing tiles
                // follow; e.g. [x, blank] plus picks a, b becomes [a, b, x, blank].
                mCurrentSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
                List<LocalMedia> list = new ArrayList<>();
                for (String s : mCurrentSelectedPath) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    list.add(media);
                    updataImage(s);
                }
                for (int i = 0; i < selectList.size(); i++) {
                    list.add(selectList.get(i));
                }
                selectList.clear();
                selectList.addAll(list);
                selectList.size();
                // The fragment gets the tiles now, still with local paths, and gets them again as
                // each upload succeeds.
                ordersFragment.addImageData(selectList,listUrlOne);
                break;
                case 189://创建者发图片
                    // Same steps as case 188, on the personal tab's lists and fragment.
                    mCurrentSelectedPathTWO = data.getStringArrayListExtra("extra_result_selection_path");
                    List<LocalMedia> listTWO = new ArrayList<>();
                    for (String s : mCurrentSelectedPathTWO) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(s);
                        listTWO.add(media);
                        updataImageTWO(s);
                    }
                    for (int i = 0; i < selectListTWO.size(); i++) {
                        listTWO.add(selectListTWO.get(i));
                    }
                    selectListTWO.clear();
                    selectListTWO.addAll(listTWO);
                    selectListTWO.size();
                    twoOrdersFragment.addTWOImageData(selectListTWO,listUrlOneTWO);
                    break;
            case 1899://行情卡发图片
                // Same steps as case 188, on the market-card lists and fragment.
                mCurrentHQKSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
                List<LocalMedia> listHQK = new ArrayList<>();
                for (String s : mCurrentHQKSelectedPath) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    listHQK.add(media);
                    updataImageTwo(s);
                }
                for (int i = 0; i < selecHQKtList.size(); i++) {
                    listHQK.add(selecHQKtList.get(i));
                }
                selecHQKtList.clear();
                selecHQKtList.addAll(listHQK);
                selecHQKtList.size();
                cardFragment.addCardImageData(selecHQKtList,listUrlTwo);
                break;
        }
    }

    /**
     * Index must be within selecHQKtList. An uploaded image's URL (its tile's path, see
     * nameUploaded) leaves listUrlTwo with it, and the fragment gets both lists again.
     */
    @Override
    public void RemoveCardListener(int position) {
        // If the tile's upload has not succeeded, its path is still local and matches no URL, so
        // only the tile goes; List.remove(Object) drops just the first equal URL.
        listUrlTwo.remove(selecHQKtList.remove(position).getPath());
        cardFragment.addCardImageData(selecHQKtList,listUrlTwo);
    }

    /**
     * Index must be within selectList. An uploaded image's URL leaves listUrlOne with it.
     */
    @Override
    public void RemoveListener(int position) {
        // As on the card tab, a tile still holding a local path leaves listUrlOne unchanged.
        listUrlOne.remove(selectList.remove(position).getPath());
        ordersFragment.addImageData(selectList,listUrlOne);
    }

    /**
     * Index must be within selectListTWO. An uploaded image's URL leaves listUrlOneTWO with it.
     */
    @Override
    public void RemoveListenerTWO(int position) {
        // Same rule as RemoveListener, on the personal tab's lists.
        listUrlOneTWO.remove(selectListTWO.remove(position).getPath());
        twoOrdersFragment.addTWOImageData(selectListTWO,listUrlOneTWO);
    }

    /** The picked image's tile now names its uploaded URL, so that its removal takes the URL out. */
    private void nameUploaded(List<LocalMedia> list, String path, String url) {
        // Only the first tile still holding the path is renamed, so a path picked twice has its
        // tiles renamed one per successful response; if no tile matches, nothing changes.
        for (LocalMedia media : list) {
            if (path.equals(media.getPath())) {
                media.setPath(url);
                return;
            }
        }
    }

    @OnClick({R.id.iv_closeBtn})
    public void OnclickEven(View v){
        // Only the close button is bound to this handler, and it ends the activity.
        switch (v.getId()){
            case R.id.iv_closeBtn:
                finish();
                break;
        }
    }

    //官方发布上传图片
    private void updataImage(String path) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long currentProgress = bytesRead * 100L;
                long progress = currentProgress / contentLength;
            }
        };
        HttpParams params = new HttpParams();
        // Sends the file as the multipart field imgFile under its own file name.
        params.put("imgFile", new File(path), new File(path).getName(), callBack);
        // Shown once per picked image, since onActivityResult calls this per path; each response,
        // success or error, hides it.
        showLoading("上传中");
        PostRequest request=EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(params).accessToken(true).timeStamp(true);
        // Runs asynchronously; path is captured so the response can find the tile it belongs to.
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                ToastUtil.toastLongMessage("图片上传失败");
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int codeJson = json.getInt("code");
                    // Code 200 carries the image URL in data; it is stored before the tile is
                    // renamed and the fragment refreshed. Code 500 carries a message in data,
                    // shown as a toast; other codes and unparsable JSON change nothing.
                    if(codeJson==200){
                        String data=json.getString("data");
                        listUrlOne.add(data);
                        nameUploaded(selectList, path, data);
                        ordersFragment.addImageData(selectList,listUrlOne);
                    }else if(codeJson==500){
                        ToastUtil.toastLongMessage(json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    //创建者发图片
    private void updataImageTWO(String path) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long currentProgress = bytesRead * 100L;
                long progress = currentProgress / contentLength;
            }
        };
        HttpParams params = new HttpParams();
        params.put("imgFile", new File(path), new File(path).getName(), callBack);
        showLoading("上传中");
        PostRequest request=EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(params).accessToken(true).timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                ToastUtil.toastLongMessage("图片上传失败");
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int codeJson = json.getInt("code");
                    // Same handling as updataImage, but the URL goes to listUrlOneTWO and the
                    // personal tab's tiles and fragment.
                    if(codeJson==200){
                        String data=json.getString("data");
                        listUrlOneTWO.add(data);
                        nameUploaded(selectListTWO, path, data);
                        twoOrdersFragment.addTWOImageData(selectListTWO,listUrlOneTWO);
                    }else if(codeJson==500){
                        ToastUtil.toastLongMessage(json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    //行情卡发图片
    private void updataImageTwo(String path) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long currentProgress = bytesRead * 100L;
                long progress = currentProgress / contentLength;
            }
        };
        HttpParams params = new HttpParams();
        params.put("imgFile", new File(path), new File(path).getName(), callBack);
        showLoading("上传中");
        PostRequest request=EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(params).accessToken(true).timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                ToastUtil.toastLongMessage("图片上传失败");
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int codeJson = json.getInt("code");
                    // Same handling as updataImage, but the URL goes to listUrlTwo and the
                    // market-card tiles and fragment.
                    if(codeJson==200){
                        String data=json.getString("data");
                        listUrlTwo.add(data);
                        nameUploaded(selecHQKtList, path, data);
                        cardFragment.addCardImageData(selecHQKtList,listUrlTwo);
                    }else if(codeJson==500){
                        ToastUtil.toastLongMessage(json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
