/*
 * Collects a feedback text and at most three images, uploads each image as soon as it is picked,
 * and then submits the text with the uploaded image URLs. The grid is driven by selectList, whose
 * last entry is an empty placeholder used as the add tile. Tapping that tile opens the media
 * picker with request code 188, and tapping an image opens a full-screen preview. onActivityResult
 * puts the picked images before the existing entries and starts one upload per image, and each
 * upload writes its URL into listUrl at that image's index. The submit button sends only when text
 * is present and at least one upload has returned a URL, and a successful submit closes the
 * screen.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.LocalMedia;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_shuruContent)
    public EditText et_shuruContent;
    @BindView(R.id.tv_textNum)
    public TextView tv_textNum;
    @BindView(R.id.recy_imageView)
    public RecyclerView recy_imageView;
    @BindView(R.id.rl_wancheng)
    public RelativeLayout rl_wancheng;
    /**
     * Grid entries: picked images first, then one empty LocalMedia as the add tile. initView adds
     * that tile, and every insert and removal in this class keeps it at the end.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * File paths from the latest picker result; the whole list is replaced on each result.
     */
    public List<String> mCurrentSelectedPath = new ArrayList<String>();
    public BaseRVAdapter baseRVAdapter;
    /**
     * Server URLs of the real images, at the same index as in selectList: null while an image's
     * upload runs. The remove button deletes from this list at the same index as selectList.
     */
    public List<String> listUrl = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        // Counts the trimmed text, so "  ab " shows "(2/200）". The counter only updates while the
        // length is above zero, so clearing the field leaves the last count on screen. The toast
        // fires only when the length is exactly 200.
        et_shuruContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                if (s.length() > 0) {
                    if (s.length() == 200) {
                        ToastUtil.toastLongMessage("最多输入200字");
                    }
                    tv_textNum.setText("(" + s.length() + "/200）");
                }
            }
        });
        // The adapter treats the last entry as the add tile, so a fresh list must start with
        // exactly one placeholder.
        selectList.clear();
        selectList.add(new LocalMedia());
        // Three columns, which fits three images plus the add tile on at most two rows.
        recy_imageView.setLayoutManager(new GridLayoutManager(this, 3));
        baseRVAdapter = new BaseRVAdapter(this, selectList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_feedback_layoutimage;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_image = holder.getImageView(R.id.iv_image);
                ImageView iv_remove = holder.getImageView(R.id.iv_remove);
                RelativeLayout rl_all = holder.getView(R.id.rl_all);
                // The last position is the add tile, so it gets the add drawable and no remove
                // button. Every other position loads its picked path with rounded corners.
                if (position == (selectList.size() - 1)) {
                    iv_remove.setVisibility(View.GONE);
                    iv_image.setImageResource(R.drawable.image_edit_bg_add);
                } else {
                    iv_remove.setVisibility(View.VISIBLE);
                    HelperGlide.loadRound(FeedbackActivity.this, selectList.get(position).getPath(), iv_image, 20);
                }
                // Index 3 exists only when three images are picked (size 4), and the add tile
                // sitting there is then hidden, so no fourth image can be added.
                if (position == 3) {
                    iv_image.setVisibility(View.GONE);
                } else {
                    iv_image.setVisibility(View.VISIBLE);
                }
                iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both lists are removed at the same index so each URL stays aligned with
                        // its image. The add tile never shows this button, so the tile itself is
                        // never removed here.
                        selectList.remove(position);
                        listUrl.remove(position);
                        notifyDataSetChanged();
                    }
                });
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the last position (the add tile) opens the picker. A tap on any
                        // other position opens the preview of the picked images.
                        if (selectList.size() > 0) {
                            if (position == (selectList.size() - 1)) {
                                /**
                                 * 拍照与相册
                                 */
                                if (ContextCompat.checkSelfPermission(FeedbackActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(FeedbackActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                                        .PERMISSION_GRANTED) {
                                    // If either the camera or the storage permission is missing,
                                    // userCAMERAdialog is called instead of opening the picker.
                                    userCAMERAdialog();
                                } else {
                                    FeedbackActivity activity = FeedbackActivity.this;
                                    WeakReference<Activity> activityReference = new WeakReference<>(activity);
                                    WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                                    Set<MimeType> mimeTypes = MimeType.ofAll();
                                    // Reset the picker configuration to its defaults
                                    SelectionSpec spec = SelectionSpec.getInstance();
                                    // SelectionSpec is a single shared instance, so every field is
                                    // overwritten here before the picker reads it. Without this,
                                    // settings from another screen would carry over.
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
                                    // Configure the picker for this screen
                                    spec.mimeTypeSet = mimeTypes;
                                    spec.mediaTypeExclusive = false;
                                    spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                                    spec.countable = true;
                                    spec.capture = true;
                                    spec.themeId = R.style.Matisse_Dracula;
                                    spec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject" +
                                            ".provider", "test");
                                    // The add tile counts toward size, so the room left is 3 minus
                                    // the picked images. For example, one picked image gives size
                                    // 2, so at most 2 more can be chosen.
                                    int maxSelectable = 4 - selectList.size();
                                    if (maxSelectable < 1) {
                                        throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
                                    }
                                    // Both values were set to 0 just above, so this check passes
                                    // here.
                                    if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0) {
                                        throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                                    }
                                    spec.maxSelectable = maxSelectable;
                                    spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                    // With the constant 0.85 this condition is false, so it never
                                    // throws.
                                    if (0.85F <= 0.0F || 0.85F > 1.0F) {
                                        throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                                    }
                                    spec.thumbnailScale = 0.85F;
                                    spec.imageEngine = new NewGlideEngine();
                                    spec.showSingleMediaType = true;
                                    spec.originalable = true;
                                    spec.originalMaxSize = 1;
                                    spec.autoHideToobar = true;
                                    // Open the picker
                                    Activity startActivity = activityReference.get();
                                    // The weak reference wraps this running activity, so get()
                                    // returns it. The fragment reference wraps null, so the
                                    // activity itself starts the picker, and the result comes back
                                    // to onActivityResult with code 188.
                                    if (startActivity != null) {
                                        Intent intent = new Intent(startActivity, MatisseActivity.class);
                                        Fragment fragment = fragmentReference.get();
                                        if (fragment != null) {
                                            fragment.startActivityForResult(intent, 188);
                                        } else {
                                            startActivity.startActivityForResult(intent, 188);
                                        }
                                    }
                                }
                            } else {
                                // Every entry but the last is copied, so the add tile is skipped.
                                // A tapped image therefore keeps the same index in this list,
                                // which is why position can be used as the current page.
                                ArrayList<String> strings = new ArrayList<>();
                                strings.clear();
                                for (int i = 0; i < selectList.size() - 1; i++) {
                                    strings.add(selectList.get(i).getPath());
                                }
                                // Show the full-screen image preview
                                PhotoViewer preview = PhotoViewer.INSTANCE;
                                preview.setData(strings);
                                preview.setCurrentPage(position);
                                preview.setIndicatorType("INDICATOR_TYPE_TEXT");
                                preview.setImgContainer(recy_imageView);
                                // Each preview page is loaded by Glide, with a fallback image when
                                // loading fails.
                                preview.setShowImageViewInterface((imageView, url) -> Glide.with(FeedbackActivity.this).load(url).error(R.mipmap.image_error).into(imageView));
                                preview.start(FeedbackActivity.this);
                            }
                        }
                    }
                });
            }
        };
        recy_imageView.setAdapter(baseRVAdapter);
    }

    @Override
    public void initData() {
        columnTitle();
    }

    /**
     * Handles picker results with code 188. A cancelled picker gives null data, so nothing
     * changes. New paths are placed before the existing entries, which keeps the add tile last,
     * and their URLs wait as nulls at the same indexes until the uploads answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String s = "==" + data;
        if (data == null) {
            return;
        }
        List<LocalMedia> mergedList = new ArrayList<>();
        if (requestCode == 188) {
            // The picker returns the chosen file paths under this extra key.
            mCurrentSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
            for (int i = 0; i < mCurrentSelectedPath.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(mCurrentSelectedPath.get(i));
                mergedList.add(localMedia);
                // Inserting at i keeps the new nulls in pick order at the front, matching
                // mergedList. For example, with one earlier image A whose URL is a, picking P and
                // Q gives listUrl [null, null, a] and selectList [P, Q, A, tile].
                listUrl.add(i, null);
                // The callback looks up the image's index by indexOf when it runs, not from a
                // saved index, so later inserts and removals do not misplace the URL.
                updataImage(mCurrentSelectedPath.get(i), localMedia);
            }
            // The old entries, add tile included, follow the new ones, so the tile stays last.
            for (int i = 0; i < selectList.size(); i++) {
                mergedList.add(selectList.get(i));
            }
            selectList.clear();
            selectList.addAll(mergedList);
            baseRVAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads one file as multipart field "imgFile". On code 200 the "data" string is stored as
     * the image's URL. On code 500 that same "data" field is shown as the message, and on an error
     * its message; either way the image leaves the grid. Any other code is ignored.
     */
    private void updataImage(String path, LocalMedia localMedia) {
        UIProgressResponseCallBack uiProgressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long percent = bytesRead * 100 / contentLength;
            }
        };
        HttpParams httpParams = new HttpParams();
        // The file's own name is sent as the multipart file name.
        httpParams.put("imgFile", new File(path), new File(path).getName(), uiProgressResponseCallBack);
        // Every upload shows the loading dialog, and each of its callbacks hides it again.
        showLoading("上传中");
        EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd).params(httpParams).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                ToastUtil.toastLongMessage(e.getMessage());
                // The image may already have been removed by the user or by a failed upload, so
                // membership is checked first.
                if (selectList.indexOf(localMedia) >= 0) {
                    // The URL is removed by index before the image itself, because the index can
                    // no longer be found once the image has left selectList.
                    listUrl.remove(selectList.indexOf(localMedia));
                    selectList.remove(localMedia);
                    baseRVAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // A removed image is no longer in selectList, so its URL is dropped.
                    if (code == 200 && selectList.indexOf(localMedia) >= 0) {
                        String imageUrl = jsonObject.getString("data");
                        // set keeps listUrl the same size, so the indexes of the other images do
                        // not shift.
                        listUrl.set(selectList.indexOf(localMedia), imageUrl);
                        baseRVAdapter.notifyDataSetChanged();
                    } else if (code == 500) {
                        ToastUtil.toastLongMessage(jsonObject.getString("data"));
                        if (selectList.indexOf(localMedia) >= 0) {
                            listUrl.remove(selectList.indexOf(localMedia));
                            selectList.remove(localMedia);
                            baseRVAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.rl_wancheng})
    public void rl_wancheng() {
        // The text is not trimmed here, so whitespace-only input passes this check.
        if (TextUtils.isEmpty(et_shuruContent.getText().toString())) {
            ToastUtil.toastLongMessage("请输入反馈内容");
            return;
        }
        // Uploads still running hold nulls, which are not counted.
        if (listUrl.size() > Collections.frequency(listUrl, null)) {
            // For example, listUrl [null, "u"] has size 2 and one null, so the submit goes ahead;
            // [null] alone shows the upload prompt instead.
            upFeedBackData();
        } else {
            ToastUtil.toastLongMessage("请上传图片");
        }

    }

    /**
     * Sends userId, content and the URLs joined by commas as a JSON body. The caller only gets
     * here when listUrl holds at least one URL.
     */
    private void upFeedBackData() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", "" + userDataBean.getUserid());
            object.put("content", "" + et_shuruContent.getText().toString());
            String imags = "";
            // Null entries from uploads still running are skipped, and each URL is followed by a
            // comma. The substring below drops the last comma, turning "u1,u2," into "u1,u2".
            for (int i = 0; i < listUrl.size(); i++) {
                if (listUrl.get(i) != null) {
                    imags += listUrl.get(i) + ",";
                }
            }
            object.put("imgs", imags.substring(0, imags.length() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        object.toString();
        showLoading("正在保存");
        // The fields go out as a JSON request body, not as form parameters.
        EasyHttp.post(BaseNetWorkAllApi.APP_feedback_add)
                .upJson(object.toString())
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getMessage();

                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // Code 200 closes the screen. Code 500 shows the "msg" field, while
                            // the upload response uses "data" for its message. Any other code does
                            // nothing.
                            if (code == 200) {
                                ToastUtil.toastLongMessage("提交成功，感谢您的反馈！");
                                finish();
                            } else if (code == 500) {
                                String msg = jsonObject.getString("msg");
                                ToastUtil.toastLongMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
