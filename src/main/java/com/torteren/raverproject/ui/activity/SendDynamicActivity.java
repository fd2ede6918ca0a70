/*
 * Builds the screen for composing and publishing a post with text, photos, a visibility label, an
 * optional place and friends to notify. Photos chosen in the Matisse picker come back through
 * onActivityResult, are shown at once, and each is uploaded by updataImage. That upload's returned
 * server address is added to listImage and replaces the tile's local path, so removing the tile
 * also drops the address. The address and friend pickers are separate screens whose results, under
 * request codes 10002 and 10004, update the address label and the avatar row. Publishing runs
 * upFeedBackData, which joins the chosen friend ids and listImage into one JSON body and finishes
 * with RESULT_OK when the server answers code 200.
 */
package com.torteren.raverproject.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.LocalMedia;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

public class SendDynamicActivity extends BaseActivity {
    /**
     * These fields are public because SendDynamicActivity_ViewBinding assigns each one directly
     * from the inflated layout by id.
     */
    @BindView(R.id.edit_commit)
    public EditText edit_commit;

    @BindView(R.id.recy_imageView)
    public RecyclerView recy_imageView;


    @BindView(R.id.tv_TextNum)
    public TextView tv_TextNum;

    @BindView(R.id.tv_addressText)
    public TextView tv_addressText;

    @BindView(R.id.iv_addressIcon)
    public ImageView iv_addressIcon;

    @BindView(R.id.recyClerView)
    public RecyclerView recyClerView;

    @BindView(R.id.recyClerHead)
    public RecyclerView recyClerHead;

    @BindView(R.id.iv_tixinIcon)
    public ImageView iv_tixinIcon;

    @BindView(R.id.tv_tixingText)
    public TextView tv_tixingText;


    /**
     * Adapter of the photo grid, backed by selectList; every change to that list is followed by
     * notifyDataSetChanged on it.
     */
    public BaseRVAdapter baseRVAdapter;

    /**
     * Holds one tile per photo plus a blank LocalMedia kept as the last item, which the grid draws
     * as the add button. Picker results are put in front of it and only non-last tiles can be
     * removed, so it stays last.
     */
    public List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Adapter of the horizontal avatar row, backed by goodfriendBean.
     */
    public BaseRVAdapter baseRVAdapterHead;

    /**
     * Replaced by the path list of each picker result; it is not merged with earlier picks.
     */
    public List<String> mCurrentHQKSelectedPath = new ArrayList<>();

    /**
     * cityCode, latitude and longitude are read from SharedPreferences when the address button is
     * tapped and are only passed to SelectionAddressActivity as its start values.
     */
    public String cityCode;

    public double latitude;

    public double longitude;

    /**
     * Called by the binding class for the four bound ids; the switch picks the action by the
     * clicked view's id.
     */
    @OnClick
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.iv_closeBtn: {
                finish();
                break;
            }
            case R.id.tv_fabuBtn: {
                // The text is not trimmed here, so text made only of spaces passes this check and
                // is posted.
                if (TextUtils.isEmpty(edit_commit.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入发布内容");
                    return;
                }

                upFeedBackData();
                break;
            }
            case R.id.ll_tixingsheikan: {
                // Opens the friend picker; its result is read in onActivityResult under 10004,
                // which also serves taps on an avatar.
                startActivityForResult(new Intent(this, NewFriendListGDActivity.class), 10004);

                break;
            }
            case R.id.ll_dizhiBtn: {

                // When either permission is missing, only the request with code 1 is made and the
                // picker is not opened, so the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(SendDynamicActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(SendDynamicActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendDynamicActivity.this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1);
                } else {

                    // Uses the last location saved in SharedPreferences and passes it on as the
                    // picker's starting point. Before any is saved, 0 and 0 are passed.
                    if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(SendDynamicActivity.this, "latitude", ""))) {
                        latitude = Double.parseDouble(SharedPreferencesUtils.getString(SendDynamicActivity.this, "latitude", ""));
                        longitude = Double.parseDouble(SharedPreferencesUtils.getString(SendDynamicActivity.this, "longitude", ""));
                    }
                    cityCode = SharedPreferencesUtils.getString(SendDynamicActivity.this, "cityCode", "");
                    String dangqianAddress = SharedPreferencesUtils.getString(SendDynamicActivity.this, "JQAddress", "");

                    // The chosen place comes back under request code 10002 and is shown in
                    // tv_addressText.
                    startActivityForResult(new Intent(SendDynamicActivity.this, SelectionAddressActivity.class)
                            .putExtra("longitude", longitude)
                            .putExtra("latitude", latitude)
                            .putExtra("dangqianAddress", dangqianAddress)
                            .putExtra("cityCode", cityCode), 10002);
                }
                break;
            }
        }

    }

    /**
     * Index into labelList of the chosen visibility label (0, 1 or 2); the default 0 highlights
     * the first label and is posted as "type".
     */
    public int leixingType = 0;

    /**
     * Server addresses of uploaded photos, in the order the uploads finished; upFeedBackData joins
     * them with commas.
     */
    public List<String> listImage = new ArrayList<>();


    /**
     * Taken from the launching intent and posted as "eventId".
     */
    public String activityId;

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("activityId");
        columnTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_dynamic;
    }

    /**
     * Friends chosen in the friend picker; only entries marked selected are kept. Drives the
     * avatar row and showUserIds.
     */
    public List<GoodFriendListBean.DataBean.ListBean> goodfriendBean = new ArrayList<>();

    @Override
    public void initView() {


        // Location and storage are asked for when missing; the text watcher and the three lists
        // are set up either way.
        if (ContextCompat.checkSelfPermission(SendDynamicActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(SendDynamicActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SendDynamicActivity.this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }

            edit_commit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter uses the trimmed length, e.g. "  hello " shows 5/200. The toast
                    // fires only when that length is exactly 200. When the trimmed text is empty,
                    // the counter keeps its last value.
                    int editMaxType = 200;
                    String editStart = s.toString().trim();
                    if (editStart.length() > 0) {
                        if (editStart.length() == editMaxType) {
                            ToastUtil.toastLongMessage("最多输入200字");
                        }
                        tv_TextNum.setText(editStart.length() + "/" + editMaxType);
                    }
                }
            });


            // 创建一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            // 设置布局管理器
            recyClerHead.setLayoutManager(layoutManager);
            // Draws one avatar per chosen friend; tapping any avatar reopens the friend picker to
            // change the set.
            baseRVAdapterHead = new BaseRVAdapter(this, goodfriendBean) {
                @Override
                public int getLayoutId(int position) {
                    return R.layout.seed_people_yaoqing_item;
                }

                @Override
                public void onBind(BaseViewHolder baseHolder, int position) {
                    SimpleDraweeView simple_image = baseHolder.getView(R.id.simle_image);
                    HelperGlide.loadHead(SendDynamicActivity.this, goodfriendBean.get(position).getHeadImg(), simple_image);

                    simple_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(SendDynamicActivity.this, NewFriendListGDActivity.class), 10004);
                        }
                    });
                }
            };
            recyClerHead.setAdapter(baseRVAdapterHead);


            //显示照片
            selectList.clear();
            // Seeds the blank add tile, so the grid shows only the add button before any photo is
            // chosen.
            selectList.add(new LocalMedia());

            // Three columns; with up to nine photos plus the add tile the grid fills at most four
            // rows.
            recy_imageView.setLayoutManager(new GridLayoutManager(this, 3));

            baseRVAdapter = new BaseRVAdapter(this, selectList) {
                @Override
                public int getLayoutId(int position) {
                    return R.layout.recy_pic_layoutimage;
                }

                @Override
                public void onBind(BaseViewHolder baseHolder, int position) {
                    ImageView iv_image = baseHolder.getImageView(R.id.iv_image);
                    ImageView iv_remove = baseHolder.getImageView(R.id.iv_remove);
                    RelativeLayout rl_all = baseHolder.getView(R.id.rl_all);


                    // The last tile is always the add button, so it gets the default image and no
                    // remove icon.
                    if (position == selectList.size() - 1) {
                        iv_remove.setVisibility(View.GONE);
                        iv_image.setImageResource(R.drawable.image_add_moren);
                    } else {
                        iv_remove.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(SendDynamicActivity.this, selectList.get(position).getPath(), iv_image, 20);
                    }

                    // Position 9 exists only when nine photos are shown, and then it is the add
                    // tile. Hiding it stops the picker from opening, since 10 - 10 would leave no
                    // slot.
                    if(position==9){
                        iv_image.setVisibility(View.GONE);
                    }else {
                        iv_image.setVisibility(View.VISIBLE);
                    }

                    iv_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An uploaded photo's tile holds its server address (see
                            // updataImage), so that address is removed with the tile.
                            listImage.remove(selectList.remove(position).getPath());

                            // Rebinding every row refreshes the position each click listener
                            // captured, which the next removal or preview relies on.
                            notifyDataSetChanged();
                        }
                    });
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The add tile's position opens the picker; any other position opens
                            // the preview.
                            if (selectList.size() > 0) {
                                if (position == selectList.size() - 1) {
                                    if (ContextCompat.checkSelfPermission(SendDynamicActivity.this,
                                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                            || ContextCompat.checkSelfPermission(SendDynamicActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        // With camera or storage permission missing, the picker is
                                        // not opened and userCAMERAdialog is shown instead.
                                        userCAMERAdialog();
                                    } else {
                                        // 配置图片选择器并打开
                                        WeakReference<Activity> activityRef = new WeakReference<>(SendDynamicActivity.this);
                                        WeakReference<Fragment> fragmentRef = new WeakReference<>(null);
                                        Set<MimeType> mimeTypes = MimeType.ofImage();
                                        // SelectionSpec is a shared singleton. It is first reset
                                        // field by field and then given this screen's options, so
                                        // settings from an earlier use do not carry over. When a
                                        // field is set twice, the later value holds:
                                        // mediaTypeExclusive ends false, the theme is
                                        // Matisse_Dracula and the orientation is portrait.
                                        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
                                        spec.mimeTypeSet = null;
                                        spec.mediaTypeExclusive = true;
                                        spec.showSingleMediaType = false;
                                        spec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                                        spec.orientation = 0;
                                        spec.countable = false;
                                        spec.maxSelectable = 1;
                                        spec.maxImageSelectable = 0;
                                        spec.maxVideoSelectable = 0;
                                        spec.filters = null;
                                        spec.capture = false;
                                        spec.captureStrategy = null;
                                        spec.spanCount = 3;
                                        spec.gridExpectedSize = 0;
                                        spec.thumbnailScale = 0.5F;
                                        spec.imageEngine = new GlideEngine();
                                        spec.hasInited = true;
                                        spec.originalable = false;
                                        spec.autoHideToobar = false;
                                        spec.originalMaxSize = Integer.MAX_VALUE;
                                        spec.showPreview = true;
                                        spec.mimeTypeSet = mimeTypes;
                                        spec.mediaTypeExclusive = false;
                                        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                                        spec.countable = true;
                                        spec.capture = true;
                                        spec.themeId = R.style.Matisse_Dracula;
                                        // Camera shots taken in the picker are shared through the
                                        // file provider with this authority.
                                        spec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                                        // selectList counts the add tile, so with 3 photos (size
                                        // 4) up to 6 more can be picked; the total never goes past
                                        // nine photos.
                                        int maxSelectable = 10 - selectList.size();
                                        if (maxSelectable < 1) {
                                            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
                                        }
                                        // Both maxImageSelectable and maxVideoSelectable are set to 0 a few lines above, so this
                                        // check does not fire here.
                                        if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0) {
                                            throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                                        }
                                        spec.maxSelectable = maxSelectable;
                                        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                        if (0.85F <= 0.0F || 0.85F > 1.0F) {
                                            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                                        }
                                        spec.thumbnailScale = 0.85F;
                                        spec.imageEngine = new NewGlideEngine();
                                        spec.showSingleMediaType = true;
                                        spec.originalable = true;
                                        spec.originalMaxSize = 1;
                                        spec.autoHideToobar = true;
                                        // fragmentRef always holds null, so the picker is started
                                        // from this activity with request code 1899, which
                                        // onActivityResult handles.
                                        Activity activity = activityRef.get();
                                        if (activity != null) {
                                            Intent intent = new Intent(activity, MatisseActivity.class);
                                            Fragment fragment = fragmentRef.get();
                                            if (fragment != null) {
                                                fragment.startActivityForResult(intent, 1899);
                                            } else {
                                                activity.startActivityForResult(intent, 1899);
                                            }
                                        }
                                    }

                                } else {
                                    // Collects the paths of every tile except the add tile. Photos
                                    // start at index 0, so the tapped position is also the right
                                    // page in this list.
                                    ArrayList<String> selectImgPath = new ArrayList<>();

                                    selectImgPath.clear();

                                    for (int i = 0; i < selectList.size() - 1; i++) {
                                        String path = selectList.get(i).getPath();
                                        selectImgPath.add(path);
                                    }

                                    // PhotoViewer is a shared instance, so every field it uses is
                                    // set again before each start.
                                    PhotoViewer imagePreview = PhotoViewer.INSTANCE;
                                    imagePreview.setData(selectImgPath);
                                    imagePreview.setCurrentPage(position);
                                    imagePreview.setIndicatorType("INDICATOR_TYPE_TEXT");
                                    imagePreview.setImgContainer(recy_imageView);
                                    // Each preview page loads its path with Glide and shows the
                                    // error image when loading fails. A path can be a local file
                                    // or, after upload, a server address.
                                    imagePreview.setShowImageViewInterface(
                                            (imageView, imageUrl) -> {
                                                Glide.with(SendDynamicActivity.this)
                                                        .load(imageUrl).error(R.mipmap.image_error)
                                                        .into(imageView);
                                            }
                                    );
                                    imagePreview.start(SendDynamicActivity.this);


                                }
                            }
                        }
                    });

                }
            };
            recy_imageView.setAdapter(baseRVAdapter);

            // Second three-column grid: the visibility labels.
            recyClerView.setLayoutManager(new GridLayoutManager(this, 3));

            // The order matters, because a label's index is what gets stored in leixingType and
            // posted as "type".
            List<String> labelList = new ArrayList<>();
            labelList.add("公开");
            labelList.add("私密");
            labelList.add("我的关注");


            recyClerView.setAdapter(new BaseRVAdapter(SendDynamicActivity.this, labelList) {
                @Override
                public int getLayoutId(int position) {
                    return R.layout.dynamic_send_leixing_layout;
                }

                @Override
                public void onBind(BaseViewHolder baseHolder, int position) {
                    TextView tv_textBtn = baseHolder.getTextView(R.id.tv_textBtn);
                    tv_textBtn.setText(labelList.get(position));

                    // Only the label whose index equals leixingType gets the selected background.
                    if (leixingType == position) {
                        tv_textBtn.setBackground(getResources().getDrawable(R.drawable.leixing_bg_btn));
                    } else {
                        tv_textBtn.setBackground(getResources().getDrawable(R.drawable.leixing_weixuanz_bg));
                    }

                    tv_textBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the index and rebinds every label so the old highlight is
                            // cleared.
                            leixingType = position;

                            notifyDataSetChanged();
                        }
                    });
                }
            });



    }

    /**
     * Builds the JSON body from the form state and posts it; the loading view stays up until the
     * server answers or the request fails.
     */
    private void upFeedBackData() {
        JSONObject data = new JSONObject();
        try {
            // Every value is sent as a string, so numbers are joined with "" first.
            data.put("userId", userDataBean.getUserid() + "");
            data.put("eventId", activityId + "");
            data.put("title", edit_commit.getText().toString());
            data.put("type", leixingType + "");

            // Ids are joined with a trailing comma that is then cut off, e.g. ids 5 and 8 give
            // "5,8," and then "5,8"; with no friends an empty string is sent.
            if (goodfriendBean.size() > 0) {
                String showUserIds = "";
                for (int i = 0; i < goodfriendBean.size(); i++) {
                    showUserIds = showUserIds + goodfriendBean.get(i).getUserId() + ",";
                }
                data.put("showUserIds", showUserIds.substring(0, showUserIds.length() - 1));
            } else {
                data.put("showUserIds", "");
            }


            // Joined the same way as the ids: addresses a and b give "a,b".
            String imgs = "";
            for (int i = 0; i < listImage.size(); i++) {
                imgs = imgs + listImage.get(i) + ",";
            }

            data.put("imgs", imgs.substring(0, imgs.length() - 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
        data.toString();

        showLoading("正在保存");
        // The body goes out as raw JSON text through upJson rather than as form fields.
        EasyHttp.post(BaseNetWorkAllApi.APP_dynamic_add)
                .addConverterFactory(GsonConverterFactory.create())
                .upJson(data.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtil.toastLongMessage("发布失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // Only 200 finishes with RESULT_OK and "Result". A 500 shows the
                            // server's "msg". Any other code only hides the loading view; a
                            // network error is told in a toast.
                            if (code == 200) {
                                ToastUtil.toastLongMessage("发布成功！");
                                setResult(RESULT_OK, new Intent().putExtra("Result", "succeess"));
                                finish();

                            } else if (code == 500) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 上传图片，成功后把返回的地址加入 listImage
     *
     * @param filePath 图片文件路径
     */
    private void updataImage(String filePath) {
        // Progress reported during the upload is computed here but not shown.
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                //上传进度回调
                long percents = 100 * bytesRead / contentLength;
            }
        };
        HttpParams httpParams = new HttpParams();
        // The file is sent as the multipart field "imgFile" under its own file name.
        httpParams.put("imgFile", new File(filePath), new File(filePath).getName(), callBack);

        // Each chosen photo runs its own upload, so several of these requests can be in flight at
        // once.
        showLoading("上传中");
        EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtil.toastLongMessage("图片上传失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // On 200 the "data" field is the stored image's address.
                            if (code == 200) {
                                String data = jsonObject.getString("data");
                                listImage.add(data);
                                // The photo's tile now names this address, which its removal
                                // takes out of listImage.
                                for (LocalMedia media : selectList) {
                                    // Only the first tile with this local path is rewritten; when
                                    // the same file was picked twice, the second tile keeps its
                                    // local path.
                                    if (filePath.equals(media.getPath())) {
                                        media.setPath(data);
                                        break;
                                    }
                                }

                            } else if (code == 500) {
                                // On 500 this endpoint shows the "data" field, not "msg".
                                ToastUtil.toastLongMessage(jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, such as when the picker is left with back, changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1899: {
                List<LocalMedia> images = new ArrayList<>();

                // Matisse returns the chosen file paths under this key.
                mCurrentHQKSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
                for (String path : mCurrentHQKSelectedPath) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(path);
                    images.add(localMedia);
                    // Every new photo starts its upload at once; its tile shows the local file
                    // until the upload replaces the path.
                    updataImage(path);
                }
                // The old tiles, the add tile among them, are added after the new ones, so new
                // photos appear first and the add tile stays last.
                for (int i = 0; i < selectList.size(); i++) {
                    images.add(selectList.get(i));
                }
                selectList.clear();
                selectList.addAll(images);
                baseRVAdapter.notifyDataSetChanged();
                break;
            }

            case 10002: {
                // Only the address text is used here; the label and icon change only when it is
                // not empty.
                String addressText = data.getStringExtra("ResultAddress");
                String Longitude = data.getStringExtra("Longitude");
                String Latitude = data.getStringExtra("Latitude");
                if (!TextUtils.isEmpty(addressText)) {
                    tv_addressText.setText(addressText);
                    iv_addressIcon.setImageResource(R.drawable.dizhi_icon_xuanzhogn);
                }

                break;
            }
            case 10004: {
                // The picker returns its whole list, and the selection flag tells which friends
                // were chosen. goodfriendBean is cleared first, so the new choice replaces the old
                // one instead of adding to it.
                List<GoodFriendListBean.DataBean.ListBean> friendList = (List<GoodFriendListBean.DataBean.ListBean>) data.getSerializableExtra("Result");
                goodfriendBean.clear();
                for (int i = 0; i < friendList.size(); i++) {
                    GoodFriendListBean.DataBean.ListBean bean = friendList.get(i);
                    if (friendList.get(i).getIsXuanZhong() == 1) {
                        goodfriendBean.add(bean);
                    }
                }
                // When friends are chosen, the hint text is swapped for the avatar row and a
                // colored icon; when none are chosen, the grey icon and hint come back.
                if (goodfriendBean.size() > 0) {
                    tv_tixingText.setVisibility(View.GONE);
                    iv_tixinIcon.setImageResource(R.drawable.tixing_yanse_icon);
                    recyClerHead.setVisibility(View.VISIBLE);
                } else {
                    iv_tixinIcon.setImageResource(R.drawable.tixing_icon_ccc);
                    recyClerHead.setVisibility(View.GONE);
                    tv_tixingText.setVisibility(View.VISIBLE);
                }
                baseRVAdapterHead.notifyDataSetChanged();
                int teleNum = goodfriendBean.size();
                break;
            }
        }
    }


}
