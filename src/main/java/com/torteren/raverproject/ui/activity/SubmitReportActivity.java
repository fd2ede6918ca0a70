/*
 * Collects an abuse report: it reads a type id and a display name from the launching Intent, takes
 * a typed reason and up to three optional images, and posts them as one JSON body. Each image slot
 * opens the Matisse picker for a single image, and switchType records which slot was tapped. When
 * the picker returns, onActivityResult stores the local path, shows the preview and starts an
 * upload through updataImage. The upload callback writes the server URL into ImageUrl1, ImageUrl2
 * or ImageUrl3, again by reading switchType. editDataSave sends only those URLs, never the local
 * paths, and a remove button clears both values for its slot.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.torteren.raverproject.view.Round15ImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Several members used below are inherited rather than declared here: columnTitle, showLoading,
 * hideLoading, userCAMERAdialog, requestPermission and userDataBean.
 */
public class SubmitReportActivity extends BaseActivity {

    /**
     * Both are read from Intent extras in initData; typeId is sent with the report, while
     * ReportName is only shown in the header label.
     */
    public String typeId,ReportName;

    /**
     * This field and the other annotated views are filled by SubmitReportActivity_ViewBinding, so
     * they are null until binding has run and again after unbind.
     */
    @BindView(R.id.et_shuruContent)
    public EditText et_shuruContent;

    @BindView(R.id.tv_textNum)
    public TextView tv_textNum;

    /**
     * The three image slots are tapped to pick an image, and each shows either the placeholder
     * drawable or a preview of the local file.
     */
    @BindView(R.id.image_fm_1)
    public Round15ImageView image_fm_1;
    @BindView(R.id.image_fm_2)
    public Round15ImageView image_fm_2;
    @BindView(R.id.image_fm_3)
    public Round15ImageView image_fm_3;
    /**
     * Each remove button is shown once its slot has a picked image, and a tap hides it again while
     * the slot is reset to the placeholder.
     */
    @BindView(R.id.iv_remove1)
    public ImageView iv_remove1;
    @BindView(R.id.iv_remove2)
    public ImageView iv_remove2;
    @BindView(R.id.iv_remove3)
    public ImageView iv_remove3;

    @BindView(R.id.tv_jubaoName)
    public TextView tv_jubaoName;

    /**
     * These hold the local file paths of the picked images, one per slot; they are used as the
     * upload source and for the preview, and are never sent with the report.
     */
    public String fengmian1,fengmian2,fengmian3;
    /**
     * These hold the URLs returned by the image upload for each slot; each is null until an upload
     * succeeds and "" after removal, and editDataSave skips either.
     */
    public String ImageUrl1,ImageUrl2,ImageUrl3;

    /**
     * Slot 1, 2 or 3 is set when a slot is tapped, and 0 means none yet. It is read in
     * onActivityResult and again inside the upload callback, so the URL goes to the slot recorded
     * at the moment the response arrives.
     */
    public int switchType=0;//0 1 2 3

    /**
     * This code is passed to startActivityForResult when the picker opens, and onActivityResult
     * acts only on results carrying it.
     */
    public final int REQUEST_CODE_CHOOSE = 17;
    /**
     * The whole list is replaced by the one taken from the picker's result Intent each time an
     * image is picked.
     */
    public List<String> mCurrentSelectedPath = new ArrayList<>();

    @Override
    public void initData() {
        // This runs before the extras are read, and ReportName, once read, is what initView puts
        // in the header.
        columnTitle();
        typeId=getIntent().getStringExtra("typeId");
        ReportName=getIntent().getStringExtra("ReportName");
    }

    @Override
    public void initView() {

        // The name is wrapped in parentheses, so "Spam" shows as "(Spam)"; a missing extra is
        // appended as the text "null", giving "(null)".
        tv_jubaoName.setText(new StringBuilder("(").append(ReportName).append(")").toString());

        et_shuruContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The count uses the trimmed text, so "  hi " shows as 2/200. The toast fires only
            // when the trimmed length is exactly 200, and the counter label changes only while at
            // least one non-space character remains.
            @Override
            public void afterTextChanged(Editable s) {
                String text=s.toString().trim();
                if(text.length()>0){
                    if(text.length()==200){
                        ToastUtil.toastLongMessage("最多输入200字");
                    }
                    tv_textNum.setText(text.length()+"/200）");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_report2;
    }

    /**
     * One handler serves all eight bound views and picks the action by view id; the binding class
     * attaches it through a debouncing listener.
     */
    @OnClick(
            {R.id.image_fm_1,R.id.image_fm_2,R.id.image_fm_3,
                    R.id.iv_remove1,R.id.iv_remove2,R.id.iv_remove3,
                    R.id.rl_back,R.id.tv_fabuBtn})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The three remove cases are the same apart from the slot. Clearing the URL is what
            // drops the image from the imgs field at submit, and clearing the path and restoring
            // the drawable resets the slot to its empty look.
            case R.id.iv_remove1:
                fengmian1="";
                ImageUrl1="";
                image_fm_1.setImageResource(R.drawable.image_add_moren);
                iv_remove1.setVisibility(View.GONE);
                break;
            case R.id.iv_remove2:
                fengmian2="";
                ImageUrl2="";
                image_fm_2.setImageResource(R.drawable.image_add_moren);
                iv_remove2.setVisibility(View.GONE);
                break;
            case R.id.iv_remove3:
                fengmian3="";
                ImageUrl3="";
                image_fm_3.setImageResource(R.drawable.image_add_moren);
                iv_remove3.setVisibility(View.GONE);
                break;
            case R.id.image_fm_1:
                // The slot is recorded before the permission check, so it is already set even when
                // the handler returns early to show the permission dialog.
                switchType=1;
                // The picker opens only when both camera and storage permissions are already
                // granted; otherwise userCAMERAdialog is called and the handler returns.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    userCAMERAdialog();
                    return;
                }

                // requestPermission is a second gate, and when it returns false no picker is
                // opened and the case just breaks.
                if (requestPermission()) {
                    WeakReference<Activity> activityReference = new WeakReference<>(this);
                    // The fragment reference holds null, so the code further down always starts
                    // the picker from this Activity.
                    WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                    Set<MimeType> mimeTypes = MimeType.ofImage();
                    // reset the picker's selection spec to its defaults, then apply this screen's options
                    SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                    selectionSpec.mimeTypeSet = null;
                    selectionSpec.mediaTypeExclusive = true;
                    selectionSpec.showSingleMediaType = false;
                    selectionSpec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                    selectionSpec.orientation = 0;
                    selectionSpec.countable = false;
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.maxImageSelectable = 0;
                    selectionSpec.maxVideoSelectable = 0;
                    selectionSpec.filters = null;
                    selectionSpec.capture = false;
                    selectionSpec.captureStrategy = null;
                    selectionSpec.spanCount = 3;
                    selectionSpec.gridExpectedSize = 0;
                    selectionSpec.thumbnailScale = 0.5F;
                    selectionSpec.imageEngine = new GlideEngine();
                    selectionSpec.hasInited = true;
                    selectionSpec.originalable = false;
                    selectionSpec.autoHideToobar = false;
                    selectionSpec.originalMaxSize = Integer.MAX_VALUE;
                    selectionSpec.showPreview = true;
                    // The settings from here on are the ones this screen actually uses: image MIME
                    // types only, with camera capture through the app's file provider authority.
                    selectionSpec.mimeTypeSet = mimeTypes;
                    selectionSpec.mediaTypeExclusive = false;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    selectionSpec.countable = true;
                    selectionSpec.capture = true;
                    selectionSpec.themeId = R.style.Matisse_Dracula;
                    selectionSpec.captureStrategy =
                            new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                    if (selectionSpec.maxImageSelectable > 0 || selectionSpec.maxVideoSelectable > 0) {
                        throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                    }
                    // These are the final values in effect: one image at a time, portrait
                    // orientation, a thumbnail scale of 0.85 and previews loaded by
                    // NewGlideEngine.
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    if (0.85F <= 0.0F || 0.85F > 1.0F) {
                        throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                    }
                    selectionSpec.thumbnailScale = 0.85F;
                    selectionSpec.imageEngine = new NewGlideEngine();
                    selectionSpec.showSingleMediaType = true;
                    selectionSpec.originalable = true;
                    selectionSpec.originalMaxSize = 1;
                    selectionSpec.autoHideToobar = true;
                    Activity activity = activityReference.get();
                    if (activity == null) {
                        break;
                    }
                    // The result comes back to this Activity's onActivityResult with
                    // REQUEST_CODE_CHOOSE.
                    Intent intent = new Intent(activity, MatisseActivity.class);
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                        break;
                    }
                    activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                }
                break;
            // This follows the same flow as slot 1 but records slot 2, so the pick and its upload
            // fill image_fm_2, fengmian2 and ImageUrl2.
            case R.id.image_fm_2:
                switchType=2;
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    userCAMERAdialog();
                    return;
                }

                if (requestPermission()) {
                    WeakReference<Activity> activityReference = new WeakReference<>(this);
                    WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                    Set<MimeType> mimeTypes = MimeType.ofImage();
                    // reset the picker's selection spec to its defaults, then apply this screen's options
                    SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                    selectionSpec.mimeTypeSet = null;
                    selectionSpec.mediaTypeExclusive = true;
                    selectionSpec.showSingleMediaType = false;
                    selectionSpec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                    selectionSpec.orientation = 0;
                    selectionSpec.countable = false;
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.maxImageSelectable = 0;
                    selectionSpec.maxVideoSelectable = 0;
                    selectionSpec.filters = null;
                    selectionSpec.capture = false;
                    selectionSpec.captureStrategy = null;
                    selectionSpec.spanCount = 3;
                    selectionSpec.gridExpectedSize = 0;
                    selectionSpec.thumbnailScale = 0.5F;
                    selectionSpec.imageEngine = new GlideEngine();
                    selectionSpec.hasInited = true;
                    selectionSpec.originalable = false;
                    selectionSpec.autoHideToobar = false;
                    selectionSpec.originalMaxSize = Integer.MAX_VALUE;
                    selectionSpec.showPreview = true;
                    selectionSpec.mimeTypeSet = mimeTypes;
                    selectionSpec.mediaTypeExclusive = false;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    selectionSpec.countable = true;
                    selectionSpec.capture = true;
                    selectionSpec.themeId = R.style.Matisse_Dracula;
                    selectionSpec.captureStrategy =
                            new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                    if (selectionSpec.maxImageSelectable > 0 || selectionSpec.maxVideoSelectable > 0) {
                        throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                    }
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    if (0.85F <= 0.0F || 0.85F > 1.0F) {
                        throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                    }
                    selectionSpec.thumbnailScale = 0.85F;
                    selectionSpec.imageEngine = new NewGlideEngine();
                    selectionSpec.showSingleMediaType = true;
                    selectionSpec.originalable = true;
                    selectionSpec.originalMaxSize = 1;
                    selectionSpec.autoHideToobar = true;
                    Activity activity = activityReference.get();
                    if (activity == null) {
                        break;
                    }
                    Intent intent = new Intent(activity, MatisseActivity.class);
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                        break;
                    }
                    activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                }
                break;
            // This follows the same flow as slot 1 but records slot 3, so the pick and its upload
            // fill image_fm_3, fengmian3 and ImageUrl3.
            case R.id.image_fm_3:
                switchType=3;
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    userCAMERAdialog();
                    return;
                }

                if (requestPermission()) {
                    WeakReference<Activity> activityReference = new WeakReference<>(this);
                    WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                    Set<MimeType> mimeTypes = MimeType.ofImage();
                    // reset the picker's selection spec to its defaults, then apply this screen's options
                    SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                    selectionSpec.mimeTypeSet = null;
                    selectionSpec.mediaTypeExclusive = true;
                    selectionSpec.showSingleMediaType = false;
                    selectionSpec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                    selectionSpec.orientation = 0;
                    selectionSpec.countable = false;
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.maxImageSelectable = 0;
                    selectionSpec.maxVideoSelectable = 0;
                    selectionSpec.filters = null;
                    selectionSpec.capture = false;
                    selectionSpec.captureStrategy = null;
                    selectionSpec.spanCount = 3;
                    selectionSpec.gridExpectedSize = 0;
                    selectionSpec.thumbnailScale = 0.5F;
                    selectionSpec.imageEngine = new GlideEngine();
                    selectionSpec.hasInited = true;
                    selectionSpec.originalable = false;
                    selectionSpec.autoHideToobar = false;
                    selectionSpec.originalMaxSize = Integer.MAX_VALUE;
                    selectionSpec.showPreview = true;
                    selectionSpec.mimeTypeSet = mimeTypes;
                    selectionSpec.mediaTypeExclusive = false;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    selectionSpec.countable = true;
                    selectionSpec.capture = true;
                    selectionSpec.themeId = R.style.Matisse_Dracula;
                    selectionSpec.captureStrategy =
                            new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                    if (selectionSpec.maxImageSelectable > 0 || selectionSpec.maxVideoSelectable > 0) {
                        throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                    }
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    if (0.85F <= 0.0F || 0.85F > 1.0F) {
                        throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                    }
                    selectionSpec.thumbnailScale = 0.85F;
                    selectionSpec.imageEngine = new NewGlideEngine();
                    selectionSpec.showSingleMediaType = true;
                    selectionSpec.originalable = true;
                    selectionSpec.originalMaxSize = 1;
                    selectionSpec.autoHideToobar = true;
                    Activity activity = activityReference.get();
                    if (activity == null) {
                        break;
                    }
                    Intent intent = new Intent(activity, MatisseActivity.class);
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                        break;
                    }
                    activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                }
                break;
            // Only the reason is required and images are optional; TextUtils.isEmpty checks the
            // untrimmed text, so input made only of spaces passes.
            case R.id.tv_fabuBtn:

                if (TextUtils.isEmpty(et_shuruContent.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入举报的原因");
                    return;
                }

                editDataSave();
                break;
        }
    }

    /**
     * Builds the report JSON with userId, typeId, content and imgs, then posts it. A code of 200
     * closes the screen with a success toast, and 500 toasts the server's msg. Any other code, or
     * a response that is not JSON, leaves the screen open with no message.
     */
    private void editDataSave() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Appending "" turns the user id into a string, whatever type getUserid returns.
            jsonObject.put("userId", userDataBean.getUserid() + "");
            jsonObject.put("typeId", typeId);
            jsonObject.put("content", et_shuruContent.getText().toString());

            // With ImageUrl1 "a" and ImageUrl3 "c" this gives "a,c"; with only "a" and "b", "a,b"
            // (the trailing comma is dropped). With no uploads it gives "".
            String imgStr="";
            if(!TextUtils.isEmpty(ImageUrl1)){
                imgStr=imgStr+ImageUrl1+",";
            }
            if(!TextUtils.isEmpty(ImageUrl2)){
                imgStr=imgStr+ImageUrl2+",";
            }
            if(!TextUtils.isEmpty(ImageUrl3)){
                imgStr=imgStr+ImageUrl3;
            }
            if(imgStr.endsWith(",")) imgStr=imgStr.substring(0,imgStr.length()-1);
            jsonObject.put("imgs", imgStr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        jsonObject.toString();

        // The loading indicator is hidden in both the success and the error callback below.
        showLoading("正在提交");
        // The report is sent as a JSON request body, and the response is taken as a raw String and
        // parsed by hand in onSuccess.
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_eventJoin_add).
                upJson(json)
                .addConverterFactory(GsonConverterFactory.create());
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        finish();
                        ToastUtil.toastLongMessage("提交成功！");
                    } else if (code == 500) {
                        ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ApiException e) {
                hideLoading();
                String errorMsg = e.getMessage();
                ToastUtil.toastLongMessage("提交失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an Intent changes no slot and does not touch mCurrentSelectedPath.
        if (data == null) {
            return;
        }

        mCurrentSelectedPath.clear();
        if (requestCode == REQUEST_CODE_CHOOSE) {
            // Matisse returns the chosen paths under this key. With maxSelectable set to 1 the
            // list holds one path, and the loops below copy it into the slot field; given more
            // than one, the last path would win.
            mCurrentSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
            // The value 0, meaning no slot was tapped yet, matches no case, so nothing is stored
            // or uploaded.
            switch (switchType){
                case 1:
                    for (String s : mCurrentSelectedPath) {
                        fengmian1=s;
                    }
                    iv_remove1.setVisibility(View.VISIBLE);
                    // The upload starts as soon as the path is known, and the preview is drawn
                    // from the local file rather than from the uploaded URL.
                    updataImage(fengmian1);
                    HelperGlide.loadImg(this, fengmian1, image_fm_1);
                    break;
                case 2:
                    for (String s : mCurrentSelectedPath) {
                        fengmian2=s;
                    }
                    iv_remove2.setVisibility(View.VISIBLE);
                    updataImage(fengmian2);
                    HelperGlide.loadImg(this, fengmian2, image_fm_2);
                    break;
                case 3:
                    for (String s : mCurrentSelectedPath) {
                        fengmian3=s;
                    }
                    iv_remove3.setVisibility(View.VISIBLE);
                    updataImage(fengmian3);
                    HelperGlide.loadImg(this, fengmian3, image_fm_3);
                    break;
            }
        }
    }

    /**
     * Uploads one local file as the multipart field imgFile, asking the request builder to add an
     * access token and a timestamp. On code 200 the returned data string becomes the URL of the
     * slot held in switchType; on 500 the data field is shown as a toast.
     */
    private void updataImage(String path) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // This is an integer percentage, so 512 of 2048 bytes gives 25.
                long progress = (100 * bytesRead) / contentLength;
            }
        };

        HttpParams params = new HttpParams();
        File file = new File(path);
        // The file's own name is sent as the part's file name, so the server sees the same name as
        // the local file.
        params.put("imgFile", file, file.getName(), callBack);
        showLoading("上传中");
        ((PostRequest) EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(params)
                .accessToken(true)  //使用自动添加AccessToken功能
                .timeStamp(true)    //使用自动添加TimeStamp功能
        ).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String data=jsonObject.getString("data");
                        switch (switchType){
                            case 1:
                                ImageUrl1=data;
                                break;
                            case 2:
                                ImageUrl2=data;
                                break;
                            case 3:
                                ImageUrl3=data;
                                break;
                        }
                    } else if (code == 500) {
                        ToastUtil.toastLongMessage(jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ApiException e) {
                // A failed upload leaves the slot's previous URL untouched, even though the new
                // preview and remove button are already showing.
                hideLoading();
                String errorMsg = e.getMessage();
                ToastUtil.toastLongMessage("图片上传失败");
            }
        });
    }

}
