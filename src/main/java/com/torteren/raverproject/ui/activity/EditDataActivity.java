/*
 * Lets the current user edit the profile held in userDataBean: the main cover image, six cover
 * slots, nickname, sex and birthday, plus account deletion, logout and feedback. initView fills
 * the labels from userDataBean and calls getFMBanner, whose reply replaces dataBeansImage so that
 * refreshFMui can redraw the six slots in list order. A tap on the main cover button or on an
 * empty slot fills the shared Matisse SelectionSpec and opens the picker. onActivityResult then
 * calls updataImage, which uploads the file and passes the returned URL to editDataSave, which
 * re-fetches the list through getFMBanner on success. A tap on a filled slot opens setImageHead,
 * whose confirm button promotes that entry to main cover through setFMBannerHead. switchType is
 * the shared state that ties a tap to the later picker result or confirm action, so the tap
 * handler sets it before either of those runs.
 */
package com.torteren.raverproject.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseTXActivity;
import com.torteren.raverproject.dialog.CheckUpDialog;
import com.torteren.raverproject.dialog.DatePickerDialog;
import com.torteren.raverproject.entity.PersonageBannnerBean;
import com.torteren.raverproject.utils.DateUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.NewGlideEngine;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.view.RoundImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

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

/*
    主页编辑面
 */
public class EditDataActivity extends BaseActivity {
    /**
     * Filled from userDataBean.getNick() only when that is non-empty. It is overwritten with the
     * Result extra when the name screen, started with request code 10001, returns an intent.
     */
    @BindView(R.id.tv_nicheng)
    public TextView tv_nicheng;
    @BindView(R.id.tv_userid)
    public TextView tv_userid;
    @BindView(R.id.tv_phoneText)
    public TextView tv_phoneText;
    /**
     * Shows 男 for sex code 0 and 女 for any other code at start. The sex popup rewrites it on tap,
     * before the server has answered.
     */
    @BindView(R.id.tv_sexText)
    public TextView tv_sexText;
    /**
     * Holds two formats: initView writes the age with 岁 appended, and a date pick replaces that
     * with yyyy-MM-dd text. AmendDataAgeAndSex reads that text back as the birthday value, so this
     * view is also the hand-off between the date dialog and the save request.
     */
    @BindView(R.id.tv_ageText)
    public TextView tv_ageText;
    @BindView(R.id.tv_versionText)
    public TextView tv_versionText;
    /**
     * Loaded from userDataBean.getPic() at start. It is replaced by the picked local file when
     * switchType is 0, and by the chosen entry's image after setFMBannerHead succeeds.
     */
    @BindView(R.id.iv_fengmian)
    public RoundImageView iv_fengmian;//主页显示
    /**
     * Replaced in onActivityResult by the path list the picker returns. Its last entry is the file
     * that gets uploaded and previewed.
     */
    public List<String> mCurrentSelectedPath = new ArrayList<>();
    /**
     * A single request code serves the main cover button and all slot pickers. onActivityResult
     * tells them apart only through switchType, not through the code.
     */
    public final int REQUEST_CODE_CHOOSE_Head = 17;// 选择的图片的文件
    /**
     * Holds the dialog built by the latest showDateDialog call. Each call creates a new dialog.
     */
    public Dialog dateDialog;
    /**
     * The sex popup and its inflated layout. showPopSetSex rebuilds both on every call, so no
     * state survives between openings.
     */
    public View inflate2;
    public PopupWindow popupWindow2;
    /**
     * Set to 1 by the 男 button and 2 by the 女 button. This differs from the 0/1 codes that
     * userDataBean and the server receive.
     */
    public int posiyionSex = 0;//性别状态
    /**
     * Replaced by a new dialog on each usertipDialog call.
     */
    public CheckUpDialog tipDialog;//温馨提示框
    /**
     * Set only in onActivityResult, when switchType is 0, to the picked local file path.
     */
    public String headPath;// 头 封面image
    /**
     * 0 targets the main cover and 1 to 6 target the cover slots. onActivityResult uses it to pick
     * the preview view, and setFMBannerHead uses switchType - 1 as the list index. For example,
     * tapping slot 3 stores 3, so index 2 is promoted.
     */
    public int switchType = 0;
    /**
     * Local path of the image picked for the matching slot, set in onActivityResult.
     * removeFMBanner resets the matching field when the server confirms a deletion at that
     * position.
     */
    public String fengmian1;
    public String fengmian2;
    public String fengmian3;
    public String fengmian4;
    public String fengmian5;
    public String fengmian6;
    /**
     * Remove badges for the six slots. Each one calls removeFMBanner with index N - 1 when
     * dataBeansImage is long enough. refreshFMui decides which badges are visible.
     */
    @BindView(R.id.iv_remove1)
    public ImageView iv_remove1;
    @BindView(R.id.iv_remove2)
    public ImageView iv_remove2;
    @BindView(R.id.iv_remove3)
    public ImageView iv_remove3;
    @BindView(R.id.iv_remove4)
    public ImageView iv_remove4;
    @BindView(R.id.iv_remove5)
    public ImageView iv_remove5;
    @BindView(R.id.iv_remove6)
    public ImageView iv_remove6;
    /**
     * The six cover slots. Slot N shows dataBeansImage entry N - 1, or the add placeholder when
     * the list is shorter.
     */
    @BindView(R.id.image_fm_1)
    public RoundImageView image_fm_1;
    @BindView(R.id.image_fm_2)
    public RoundImageView image_fm_2;
    @BindView(R.id.image_fm_3)
    public RoundImageView image_fm_3;
    @BindView(R.id.image_fm_4)
    public RoundImageView image_fm_4;
    @BindView(R.id.image_fm_5)
    public RoundImageView image_fm_5;
    @BindView(R.id.image_fm_6)
    public RoundImageView image_fm_6;
    /**
     * Mirrors the server's cover list in slot order. getFMBanner replaces it wholesale,
     * removeFMBanner drops one index, and setFMBannerHead swaps an entry with index 0.
     */
    public List<PersonageBannnerBean.DataBean> dataBeansImage = new ArrayList<>();//轮播图

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    /**
     * ButterKnife routes a click on any listed id here, and the switch picks the action by view
     * id. The picker-opening cases set switchType before anything else because onActivityResult
     * reads it much later to know which view receives the image.
     */
    @OnClick({R.id.rl_back,R.id.iv_remove1, R.id.iv_remove2, R.id.iv_remove3, R.id.iv_remove4, R.id.iv_remove5, R.id.iv_remove6, R.id.image_fm_1, R.id.image_fm_2, R.id.image_fm_3, R.id.image_fm_4, R.id.image_fm_5, R.id.image_fm_6, R.id.ll_fengmianBtn, R.id.ll_Name, R.id.ll_amendSex, R.id.ll_ageAmendBtn, R.id.ll_zhuxiaoBtn, R.id.ll_feedbackBtn, R.id.tv_exitBtn})
    public void OnclickEven(View view) {
        switch (view.getId()) {
            // Leaving needs no save step: each edit on this screen is sent to the server at the
            // moment it is made.
            case R.id.rl_back:
                finish();
                break;
            // switchType 0 makes onActivityResult send the image to iv_fengmian and headPath.
            // Unlike the slot cases, this path skips the explicit CAMERA and storage checks and
            // relies on requestPermission() alone.
            case R.id.ll_fengmianBtn:// 封面
                switchType = 0;
                // The picker opens only when requestPermission() returns true. On false this case
                // just breaks, and no result will arrive.
                if (requestPermission()) {
                    // Both references are created and read back within this one click, while this
                    // activity is still strongly reachable. The fragment reference wraps null, so
                    // fragmentReference.get() returns null and the request always goes through
                    // activity.startActivityForResult.
                    WeakReference<Activity> activityReference = new WeakReference<>(this);
                    WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                    Set<MimeType> mimeTypes = MimeType.ofImage();
                    // SelectionSpec is a process-wide singleton, so anything an earlier picker
                    // session left in it persists. Every field is reset before the single-image
                    // settings are written, and the later assignments override the reset values.
                    SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                    // 重置选择器配置
                    selectionSpec.mimeTypeSet = null;
                    selectionSpec.mediaTypeExclusive = true;
                    selectionSpec.showSingleMediaType = false;
                    selectionSpec.themeId = com.zhihu.matisse.R.style.Matisse_Zhihu;
                    selectionSpec.orientation = 0;
                    selectionSpec.countable = false;
                    // maxSelectable is written twice, here and after the range checks. Both writes
                    // give 1, so the picker allows one image and the result list holds at most one
                    // path.
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.maxImageSelectable = 0;
                    selectionSpec.maxVideoSelectable = 0;
                    selectionSpec.filters = null;
                    selectionSpec.capture = false;
                    selectionSpec.captureStrategy = null;
                    selectionSpec.spanCount = 3;
                    selectionSpec.gridExpectedSize = 0;
                    selectionSpec.thumbnailScale = 0.5F;
                    // GlideEngine is only the reset default; NewGlideEngine replaces it before the
                    // picker starts.
                    selectionSpec.imageEngine = new GlideEngine();
                    selectionSpec.hasInited = true;
                    selectionSpec.originalable = false;
                    selectionSpec.autoHideToobar = false;
                    selectionSpec.originalMaxSize = Integer.MAX_VALUE;
                    selectionSpec.showPreview = true;
                    // 单张图片选择的配置
                    selectionSpec.mimeTypeSet = mimeTypes;
                    // The set from MimeType.ofImage() limits the grid to image types.
                    selectionSpec.mediaTypeExclusive = false;
                    // This orientation is overwritten with SCREEN_ORIENTATION_PORTRAIT after the
                    // checks. The last assignment before startActivityForResult is the value in
                    // effect.
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    selectionSpec.countable = true;
                    selectionSpec.capture = true;
                    // The app's own Matisse_Dracula style replaces the library theme written in
                    // the reset.
                    selectionSpec.themeId = R.style.Matisse_Dracula;
                    // capture = true adds camera capture to the picker, and this strategy supplies
                    // what capture needs. Its boolean and two strings are handed to Matisse's
                    // CaptureStrategy, and the authority string is used to build the captured
                    // file's URI.
                    selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
                    // maxImageSelectable and maxVideoSelectable were set to 0 a few lines above, so this check cannot throw here.
                    // Keep the reset before it if the order is ever changed.
                    if (selectionSpec.maxImageSelectable > 0 || selectionSpec.maxVideoSelectable > 0) {
                        throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
                    }
                    selectionSpec.maxSelectable = 1;
                    selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    // The test compares two constants, so it never throws. It restates the (0, 1]
                    // range that the thumbnailScale value on the next line has to stay within.
                    if (0.85F <= 0.0F || 0.85F > 1.0F) {
                        throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
                    }
                    selectionSpec.thumbnailScale = 0.85F;
                    selectionSpec.imageEngine = new NewGlideEngine();
                    selectionSpec.showSingleMediaType = true;
                    selectionSpec.originalable = true;
                    // originalable and originalMaxSize are written as a pair. They replace the
                    // false and Integer.MAX_VALUE written in the reset.
                    selectionSpec.originalMaxSize = 1;
                    selectionSpec.autoHideToobar = true;
                    // A null activity ends the whole switch through break, so the request is
                    // skipped without any message.
                    Activity activity = activityReference.get();
                    if (activity == null) {
                        break;
                    }
                    // MatisseActivity takes its settings from the singleton just filled, so the
                    // configuration must be complete before this intent starts. The picked paths
                    // come back to onActivityResult under REQUEST_CODE_CHOOSE_Head.
                    Intent intent = new Intent(activity, MatisseActivity.class);
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                        break;
                    }
                    activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                }


                break;
            case R.id.ll_Name:
                // 10001 is matched in onActivityResult, which shows the Result extra as the new
                // nickname. That handler acts on any returned intent, whatever the result code.
                startActivityForResult(new Intent(EditDataActivity.this, AmentNameActivity.class), 10001);
                break;
            case R.id.ll_amendSex://修改性别
                // Only opens the bottom popup. The sex request is sent from the popup's buttons,
                // not from here.
                showPopSetSex();
                break;
            case R.id.ll_ageAmendBtn:// 修改年龄
                // The picker always starts on the date parsed from "1994-01-01", not on the user's
                // stored birthday. showDateDialog reads indices 0, 1 and 2 of the returned list.
                showDateDialog(DateUtil.getDateForString("1994-01-01"));

                break;
            case R.id.ll_zhuxiaoBtn://注销
                // Deletion is sent only after the confirm button in this dialog is tapped.
                usertipDialog();
                break;
            case R.id.ll_feedbackBtn://用户意见反馈
                startActivity(new Intent(EditDataActivity.this, FeedbackActivity.class));
                break;
            case R.id.tv_exitBtn://退出登录
                // Logout is handled by BaseTXActivity.logout, with no request made from this
                // class, and then this screen closes.
                BaseTXActivity.logout(EditDataActivity.this);
                finish();
                break;
            // Each remove button checks that its index exists in dataBeansImage before calling
            // removeFMBanner. For example, with 2 images, iv_remove3 needs size > 2 and so does
            // nothing.
            case R.id.iv_remove1:// 移除轮播图
                if (dataBeansImage.size() > 0) {
                    removeFMBanner(0);
                }

                break;
            case R.id.iv_remove2:// 移除轮播图
                if (dataBeansImage.size() > 1) {
                    removeFMBanner(1);
                }

                break;
            case R.id.iv_remove3:// 移除轮播图
                if (dataBeansImage.size() > 2) {
                    removeFMBanner(2);
                }

                break;
            // Index 3 is the fourth slot. The guard keeps dataBeansImage.get inside removeFMBanner
            // from throwing IndexOutOfBoundsException when the list is shorter than the badge row.
            case R.id.iv_remove4:// 移除轮播图
                if (dataBeansImage.size() > 3) {
                    removeFMBanner(3);
                }
                break;
            case R.id.iv_remove5:// 移除轮播图
                if (dataBeansImage.size() > 4) {
                    removeFMBanner(4);
                }

                break;
            case R.id.iv_remove6:// 移除轮播图
                if (dataBeansImage.size() > 5) {
                    removeFMBanner(5);
                }

                break;
            case R.id.image_fm_1:// 轮播图
                switchType = 1;

                break;
            case R.id.image_fm_2:// 轮播图
                // Slot 2 maps to index 1. With 2 or more images the tap opens the set-as-cover
                // popup for that entry; otherwise it starts the upload path through the picker.
                switchType = 2;
                if (dataBeansImage.size() > 1) {
                    setImageHead();
                } else {
                    // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted. If either is
                    // missing, userCAMERAdialog() runs instead and the picker is not opened on
                    // this tap.
                    if (ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // requestPermission() is still consulted after the explicit grant check,
                        // so both must pass before the picker opens.
                        if (requestPermission()) {
                            // This block writes the same single-image picker configuration as the
                            // main cover case and the copies in slots 3 to 6. A change to one copy
                            // has to be repeated in the others for every entry point to open the
                            // same picker.
                            WeakReference<Activity> activityReference = new WeakReference<>(this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            Set<MimeType> mimeTypes = MimeType.ofImage();
                            SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                            // 重置选择器配置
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
                            // 单张图片选择的配置
                            selectionSpec.mimeTypeSet = mimeTypes;
                            selectionSpec.mediaTypeExclusive = false;
                            selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                            selectionSpec.countable = true;
                            selectionSpec.capture = true;
                            selectionSpec.themeId = R.style.Matisse_Dracula;
                            selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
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
                                fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                                break;
                            }
                            // The result returns with switchType 2, so onActivityResult uploads
                            // the file and previews it in image_fm_2 with iv_remove2 visible.
                            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                        }
                    } else {
                        userCAMERAdialog();
                    }

                }

                break;
            case R.id.image_fm_3:// 轮播图


                switchType = 3;
                // Slot 3 maps to index 2 and counts as filled only when size > 2. For example,
                // with 2 images a tap here goes to the picker.
                if (dataBeansImage.size() > 2) {
                    setImageHead();
                } else {
                    if (ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (requestPermission()) {
                            WeakReference<Activity> activityReference = new WeakReference<>(this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            Set<MimeType> mimeTypes = MimeType.ofImage();
                            SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                            // 重置选择器配置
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
                            // 单张图片选择的配置
                            selectionSpec.mimeTypeSet = mimeTypes;
                            selectionSpec.mediaTypeExclusive = false;
                            selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                            selectionSpec.countable = true;
                            selectionSpec.capture = true;
                            selectionSpec.themeId = R.style.Matisse_Dracula;
                            selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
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
                                fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                                break;
                            }
                            // Returns with switchType 3, so the picked image goes to fengmian3 and
                            // image_fm_3.
                            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                        }
                    } else {
                        userCAMERAdialog();
                    }

                }


                break;
            case R.id.image_fm_4:// 轮播图
                switchType = 4;
                // Index 3: four or more images open the popup for that entry, which
                // setFMBannerHead can then swap into index 0.
                if (dataBeansImage.size() > 3) {
                    setImageHead();
                } else {
                    // The grant check is repeated on each tap, so granting later lets a following
                    // tap reach the picker without reopening this screen.
                    if (ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (requestPermission()) {
                            WeakReference<Activity> activityReference = new WeakReference<>(this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            Set<MimeType> mimeTypes = MimeType.ofImage();
                            SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                            // 重置选择器配置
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
                            // 单张图片选择的配置
                            selectionSpec.mimeTypeSet = mimeTypes;
                            selectionSpec.mediaTypeExclusive = false;
                            selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                            selectionSpec.countable = true;
                            selectionSpec.capture = true;
                            selectionSpec.themeId = R.style.Matisse_Dracula;
                            selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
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
                                fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                                break;
                            }
                            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                        }
                    } else {
                        userCAMERAdialog();
                    }

                }


                break;
            case R.id.image_fm_5:// 轮播图
                switchType = 5;
                // Index 4: five or more images make this a filled slot that opens the set-as-cover
                // popup.
                if (dataBeansImage.size() > 4) {
                    setImageHead();
                } else {
                    if (ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (requestPermission()) {
                            WeakReference<Activity> activityReference = new WeakReference<>(this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            Set<MimeType> mimeTypes = MimeType.ofImage();
                            SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                            // 重置选择器配置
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
                            // 单张图片选择的配置
                            selectionSpec.mimeTypeSet = mimeTypes;
                            selectionSpec.mediaTypeExclusive = false;
                            selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                            selectionSpec.countable = true;
                            selectionSpec.capture = true;
                            selectionSpec.themeId = R.style.Matisse_Dracula;
                            selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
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
                                fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                                break;
                            }
                            // onActivityResult later reads switchType 5 to choose fengmian5 and
                            // image_fm_5.
                            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                        }
                    } else {
                        userCAMERAdialog();
                    }

                }


                break;
            case R.id.image_fm_6:// 轮播图
                switchType = 6;
                // Index 5 is the last slot. refreshFMui draws at most six entries, so any entries
                // after index 5 have no slot to tap.
                if (dataBeansImage.size() > 5) {
                    setImageHead();
                } else {
                    if (ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EditDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (requestPermission()) {
                            WeakReference<Activity> activityReference = new WeakReference<>(this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            Set<MimeType> mimeTypes = MimeType.ofImage();
                            SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
                            // 重置选择器配置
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
                            // 单张图片选择的配置
                            selectionSpec.mimeTypeSet = mimeTypes;
                            selectionSpec.mediaTypeExclusive = false;
                            selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                            selectionSpec.countable = true;
                            selectionSpec.capture = true;
                            selectionSpec.themeId = R.style.Matisse_Dracula;
                            selectionSpec.captureStrategy = new CaptureStrategy(true, "com.torteren.raverproject.provider", "test");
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
                                fragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                                break;
                            }
                            // fragmentReference wraps null in this copy too, so this call on the
                            // activity is the one that runs.
                            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_Head);
                        }
                    } else {
                        userCAMERAdialog();
                    }

                }
                break;
        }
    }

    @Override
    public void initView() {
        // The slots use radius 27, the same value later passed to HelperGlide.loadRound for slot
        // images, while the main cover uses 20.
        iv_fengmian.setRectAdius(20);
        image_fm_1.setRectAdius(27);
        image_fm_2.setRectAdius(27);
        image_fm_3.setRectAdius(27);
        image_fm_4.setRectAdius(27);
        image_fm_5.setRectAdius(27);
        image_fm_6.setRectAdius(27);
        // Loads the stored cover image. The view is replaced locally when a new main cover is
        // picked or promoted.
        HelperGlide.loadImg(EditDataActivity.this, userDataBean.getPic(), iv_fengmian);
        // 昵称
        if (!TextUtils.isEmpty(userDataBean.getNick())) {
            // An empty nickname leaves the layout's default text in place.
            tv_nicheng.setText(userDataBean.getNick());
        }
        // String concatenation turns the values into text. If a getter here returns null, the
        // label reads "null".
        tv_userid.setText("" + userDataBean.getTengxuncode());
        tv_phoneText.setText("" + userDataBean.getPhone());
        // 性别
        if (userDataBean.getSex() == 0) {
            // Code 0 is 男, and the else branch maps every other code to 女. showPopSetSex, by
            // contrast, highlights neither button for codes other than 0 and 1.
            tv_sexText.setText("男");
        } else {
            tv_sexText.setText("女");
        }
        // 年龄
        if (!TextUtils.isEmpty(userDataBean.getUserAge())) {
            // Age is shown with 岁. After a date pick, this label holds the birthday text instead.
            tv_ageText.setText(userDataBean.getUserAge() + "岁");
        }
        // 版本值
        tv_versionText.setText("V1.14.7");

        // The six slots keep their layout content until this request's reply calls refreshFMui.
        getFMBanner();
    }

    @Override
    public void initData() {
        columnTitle();
    }

    /*
     *  用户注销
     * */
    private void userZhuxiao() {
        // The loader is hidden in both callbacks, so it closes whatever the server answers.
        showLoading();
        HttpParams params = new HttpParams();
        // The user id goes out as a query parameter named id, converted to a string by
        // concatenation.
        params.put("id", "" + userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_user_logout).params(params)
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
                        try {
                            hideLoading();

                            JSONObject jsonObject = new JSONObject(response);
                            // getString accepts the code whether the server sends it as a number
                            // or a string, because org.json converts numbers to text. Codes other
                            // than 200 and 500 fall through without any message.
                            String code = jsonObject.getString("code");
                            // msg must be present: getString throws JSONException when the key is
                            // missing, and the catch below then skips both the logout and the
                            // toast.
                            String msg = jsonObject.getString("msg");

                            if (code.equals("200")) {
                                // After a successful deletion only the logout call runs. Unlike
                                // the exit button, this path does not call finish() itself.
                                BaseTXActivity.logout(EditDataActivity.this);
                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a fresh confirmation dialog on each call. With setCancelable(false), it closes only
     * through its own two buttons.
     */
    public void usertipDialog() {
        tipDialog = new CheckUpDialog(this, R.style.MyDialog);
        tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tipDialog.setContentView(R.layout.app_user_tipshow_dialog);
        TextView tv_contentText = tipDialog.findViewById(R.id.tv_contentText);
        tipDialog.setCancelable(false);
        View view_linesux = tipDialog.findViewById(R.id.view_lineshux);
        TextView tv_okBtn = tipDialog.findViewById(R.id.tv_OkBtn);
        // findViewById on the dialog searches the dialog's own layout. This tv_exitBtn is
        // therefore the dialog's cancel button, not the activity's logout button that shares the
        // id.
        tipDialog.findViewById(R.id.tv_exitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tv_okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, and nothing reopens it if the
                // request fails.
                tipDialog.dismiss();
                userZhuxiao();//用户注销
            }
        });
        tipDialog.show();
    }


    /**
     * Registers an already uploaded image URL as a cover entry for this user; it is called only
     * from updataImage's success branch. A 200 reply re-runs getFMBanner, so dataBeansImage and
     * the slots pick up the new entry in the server's order.
     */
    private void editDataSave(String head) {
        JSONObject dataJson = new JSONObject();
        try {
            // Both values go into a JSON body, and userId is sent as a string built by
            // concatenation.
            dataJson.put("userId", "" + userDataBean.getUserid());
            dataJson.put("img", head);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqStr = dataJson.toString();
        showLoading("正在保存");
        // Unlike the GET calls in this class, this POST sets no accessToken or timeStamp flag and
        // sends its body through upJson.
        EasyHttp.post(BaseNetWorkAllApi.APP_im_myCover_add)
                .upJson(reqStr)
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String message = e.getMessage();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject datas = new JSONObject(response);
                            // getInt also accepts a numeric string such as "200", so either form
                            // of code reaches the same branches. A code other than 200 or 500
                            // hides the loader and shows nothing.
                            int code = datas.getInt("code");
                            if (code == 200) {
                                ToastUtil.toastLongMessage("保存成功");
                                // The new image is not appended locally. The list is fetched again
                                // so that slot order follows the server's reply.
                                getFMBanner();
                            } else if (code == 500) {
                                ToastUtil.toastLongMessage(datas.getString("msg"));
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    // 修改年龄和性别
    private void AmendDataAgeAndSex(int type, String sex) {// sex  1.女  0.男
        String url = "";
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("id", "" + userDataBean.getUserid());
            if (type == 1) {// 修改性别
                url = BaseNetWorkAllApi.APP_user_update;
                dataJson.put("sex", sex);
            } else {// 修改年龄
                url = BaseNetWorkAllApi.APP_user_age;
                // The birthday is read straight from the view, for example "2001-03-07" after the
                // date dialog has formatted the picked date.
                dataJson.put("birthday", tv_ageText.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqStr = dataJson.toString();

        showLoading("正在保存");
        EasyHttp.post(url)
                .upJson(reqStr)
                .addConverterFactory(GsonConverterFactory.create())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String message = e.getMessage();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Only a toast reports the outcome. The values already written to
                        // tv_sexText, tv_ageText and userDataBean stay as they are when the server
                        // answers 500 or the call fails.
                        hideLoading();
                        try {
                            JSONObject datas = new JSONObject(response);
                            int code = datas.getInt("code");
                            if (code == 200) {
                                ToastUtil.toastLongMessage("修改成功");
                            } else if (code == 500) {
                                ToastUtil.toastLongMessage(datas.getString("msg"));
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    // 日历选择器
    private void showDateDialog(List<Integer> selectDay) {
        // Builds a date picker pre-selected from selectDay, with each of the three values passed
        // reduced by one, and capped at today. Choosing a date writes it to tv_ageText and
        // immediately saves it through AmendDataAgeAndSex with type 2.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        //设置监听
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Month and day below 10 get a leading zero, and the year is written as given. For
                // example, {2001, 3, 7} becomes "2001-03-07", while {1999, 12, 25} stays
                // "1999-12-25".
                tv_ageText.setText(date[0] + "-" + ((date[1] > 9) ? date[1] : "0" + date[1]) + "-" + ((date[2] > 9) ? date[2] : "0" + date[2]));
                AmendDataAgeAndSex(2, "");
            }

            @Override
            public void onCancel() {
            }
        })
                .setSelectYear(selectDay.get(0) - 1)
                .setSelectMonth(selectDay.get(1) - 1)
                .setSelectDay(selectDay.get(2) - 1);
        //设置最大日期
        builder.setMaxYear(DateUtil.getYear());
        // Today's date is parsed twice, with index 1 capping the month and index 2 capping the
        // day. The year cap comes from DateUtil.getYear().
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        // The dialog is kept in dateDialog, and each call creates a new one.
        dateDialog = builder.create();
        dateDialog.show();
    }

    // 修改用户性别
    private void showPopSetSex() {
        // A new popup is inflated on each call, so highlights from earlier taps do not carry over.
        // It fills the screen width and is shown at the bottom of all_linyout.
        inflate2 = View.inflate(this, R.layout.activity_sexamend_dialog, null);
        popupWindow2 = new PopupWindow(inflate2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable and outside-touchable lets a tap outside close the popup, which also
        // fires the dismiss listener below.
        popupWindow2.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow2.setOutsideTouchable(true);
        // 添加弹出、弹入的动画
        popupWindow2.setAnimationStyle(R.style.anim_menu_bottombar);
        // 添加pop窗口关闭事件
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to 0.6 while the popup is up. The dismiss listener is the
        // only place that sets it back to 1, so every way of closing the popup has to go through
        // dismiss.
        lp.alpha = 0.6f;//透明度
        getWindow().setAttributes(lp);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        LinearLayout ll_boyBtn = inflate2.findViewById(R.id.ll_boyBtn);
        LinearLayout ll_girlBtn = inflate2.findViewById(R.id.ll_girlBtn);

        // The current code preselects a button: 0 highlights 男, 1 highlights 女, and any other
        // value leaves both plain.
        if (userDataBean.getSex() == 0) {// 男
            ll_boyBtn.setBackground(getDrawable(R.drawable.sex_amen_btn_bg_xz));
            ll_girlBtn.setBackground(null);
        } else if (userDataBean.getSex() == 1) {// 女
            ll_girlBtn.setBackground(getDrawable(R.drawable.sex_amen_btn_bg_xz));
            ll_boyBtn.setBackground(null);
        } else {
            ll_boyBtn.setBackground(null);
            ll_girlBtn.setBackground(null);
        }

        ll_boyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posiyionSex = 1;
                // Only this button's background is set. The other one need not be cleared, because
                // the popup closes right after and is rebuilt on the next call.
                ll_boyBtn.setBackground(getDrawable(R.drawable.sex_amen_btn_bg_xz));
                tv_sexText.setText("男");
                popupWindow2.dismiss();
                // userDataBean is changed before the request is sent, so a later showPopSetSex
                // highlights the new choice even if the save fails.
                userDataBean.setSex(0);
                AmendDataAgeAndSex(1, "0");
                //保存男性状态
            }
        });
        ll_girlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posiyionSex = 2;
                ll_girlBtn.setBackground(getDrawable(R.drawable.sex_amen_btn_bg_xz));
                tv_sexText.setText("女");
                popupWindow2.dismiss();
                //保存女性状态
                userDataBean.setSex(1);
                AmendDataAgeAndSex(1, "1");
            }
        });

        // The popup is anchored to all_linyout at the bottom with no offset.
        popupWindow2.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No intent means nothing came back, for example when a screen is left without setting a
        // result, and nothing on this screen changes.
        if (data == null) return;
        // Result is read for every request code, but only the 10001 branch uses it.
        String Result = data.getStringExtra("Result");// 修改的字段
        // The list is cleared before being replaced, which also empties the list object kept from
        // the previous pick.
        mCurrentSelectedPath.clear();
        String path = "";
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_Head:
                // Matisse returns the chosen file paths under this extra key. With maxSelectable
                // set to 1, the list holds one entry.
                mCurrentSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");


                // The loop leaves the last entry in path; with one allowed selection, that is the
                // picked file.
                for (String s : mCurrentSelectedPath) {
                    path = s;
                }
                // The upload starts for every switchType, including 0, so a new main cover image
                // is also registered as a cover entry through editDataSave. The local preview
                // below appears before the server answers.
                updataImage(path);
                // switchType still holds the value set by the tap that opened the picker, and it
                // chooses which view shows the local file.
                switch (switchType) {
                    case 0:
                        // headPath keeps the local file path, not the uploaded URL.
                        headPath = path;
                        HelperGlide.loadRound(EditDataActivity.this, path, iv_fengmian,27);
                        break;
                    case 1:
                        fengmian1 = path;
                        HelperGlide.loadRound(EditDataActivity.this, path, image_fm_1,27);
                        break;
                    case 2:
                        fengmian2 = path;
                        // Slots 2 to 6 reveal their remove badge right away; the slot 1 case does
                        // not touch iv_remove1.
                        iv_remove2.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(EditDataActivity.this, fengmian2, image_fm_2,27);
                        break;
                    case 3:
                        fengmian3 = path;
                        iv_remove3.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(EditDataActivity.this, fengmian3, image_fm_3,27);
                        break;
                    case 4:
                        fengmian4 = path;
                        iv_remove4.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(EditDataActivity.this, fengmian4, image_fm_4,27);
                        break;
                    case 5:
                        fengmian5 = path;
                        iv_remove5.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(EditDataActivity.this, fengmian5, image_fm_5,27);
                        break;
                    case 6:
                        fengmian6 = path;
                        iv_remove6.setVisibility(View.VISIBLE);
                        HelperGlide.loadRound(EditDataActivity.this, fengmian6, image_fm_6,27);
                        break;
                }

                break;
            case 10001://显示修改昵称的结果
                // A missing Result extra would show "null", because concatenating a null String
                // with "" produces that text.
                tv_nicheng.setText("" + Result);
                break;
        }
    }

    /**
     * The set-as-cover popup and its inflated view. Both are replaced on each setImageHead call.
     */
    public PopupWindow popupWinImage;
    public View inflateImage;

    // 显示选择相册的对话框
    private void setImageHead() {
        // Uses the same dim-and-restore pattern as the sex popup. Its confirm button calls
        // setFMBannerHead, which reads switchType at that moment, so the slot chosen by the last
        // tap is the one promoted.
        inflateImage = View.inflate(this, R.layout.activity_setimagehead_dialog, null);
        popupWinImage = new PopupWindow(inflateImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWinImage.setFocusable(true);
        // 设置允许在外点击消失
        popupWinImage.setOutsideTouchable(true);
        // 添加弹出、弹入的动画
        popupWinImage.setAnimationStyle(R.style.anim_menu_bottombar);
        // 添加pop窗口关闭事件
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;//透明度
        getWindow().setAttributes(lp);
        popupWinImage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // setFMBannerHead is reached only through this button. This popup opens only when
        // dataBeansImage has an entry at switchType - 1; for example, slot 4 needs at least four
        // entries.
        inflateImage.findViewById(R.id.tv_setBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置封面展示
                setFMBannerHead();
                popupWinImage.dismiss();
            }
        });
        inflateImage.findViewById(R.id.tv_cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWinImage.dismiss();
            }
        });
        popupWinImage.showAtLocation((View) findViewById(R.id.all_linyout), Gravity.BOTTOM, 0, 0);
    }

    // 获取个人轮播封面
    private void getFMBanner() {
        // Fetches this user's cover list and, on a 200 reply, replaces dataBeansImage wholesale
        // before redrawing. It runs at startup and after each successful editDataSave.
        HttpParams params = new HttpParams();
        // userId is passed as getUserid() returns it, without the string concatenation used for
        // the other id parameters.
        params.put("userId", userDataBean.getUserid());
        EasyHttp.get(BaseNetWorkAllApi.APP_im_myCover)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // hideLoading runs in both callbacks even though this method shows no
                        // loader itself. When it follows editDataSave, that method's loader has
                        // already been hidden.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if (code.equals("200")) {
                                // Gson parses the whole response again into PersonageBannnerBean;
                                // the JSONObject above only served to read code and msg.
                                PersonageBannnerBean personageBannnerBean = new Gson()
                                        .fromJson(response, PersonageBannnerBean.class);
                                // Clearing before addAll makes the server reply the only source of
                                // slot order, dropping any local swap or removal made earlier.
                                dataBeansImage.clear();
                                // 填充集合数据
                                dataBeansImage.addAll(personageBannnerBean.getData());
                                refreshFMui();

                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 刷新轮播图界面
    private void refreshFMui() {
        // Every slot is first reset to the add placeholder with its badge hidden, and then the
        // first six entries are drawn in order. After a removal, later images therefore move one
        // slot left: removing B from [A, B, C, D] draws A, C, D in slots 1 to 3, and slot 4
        // returns to the placeholder.
        HelperGlide.loadImg(EditDataActivity.this, R.drawable.image_edit_bg_add, image_fm_1);
        HelperGlide.loadImg(EditDataActivity.this, R.drawable.image_edit_bg_add, image_fm_2);
        HelperGlide.loadImg(EditDataActivity.this, R.drawable.image_edit_bg_add, image_fm_3);
        HelperGlide.loadImg(EditDataActivity.this, R.drawable.image_edit_bg_add, image_fm_4);
        HelperGlide.loadImg(EditDataActivity.this, R.drawable.image_edit_bg_add, image_fm_5);
        HelperGlide.loadImg(EditDataActivity.this, R.drawable.image_edit_bg_add, image_fm_6);

        // iv_remove1 is hidden here and no branch below shows it, so slot 1 displays no remove
        // badge after a refresh. The other badges are shown only for filled slots.
        iv_remove1.setVisibility(View.GONE);
        iv_remove2.setVisibility(View.GONE);
        iv_remove3.setVisibility(View.GONE);
        iv_remove4.setVisibility(View.GONE);
        iv_remove5.setVisibility(View.GONE);
        iv_remove6.setVisibility(View.GONE);

        // Each check draws one entry only if the list reaches that index. Entries after index 5,
        // if any, have no slot.
        if (dataBeansImage.size() > 0) {
            HelperGlide.loadRound(EditDataActivity.this, dataBeansImage.get(0).getImg(), image_fm_1,27);
        }
        if (dataBeansImage.size() > 1) {
            HelperGlide.loadRound(EditDataActivity.this, dataBeansImage.get(1).getImg(), image_fm_2,27);
            iv_remove2.setVisibility(View.VISIBLE);
        }
        if (dataBeansImage.size() > 2) {
            HelperGlide.loadRound(EditDataActivity.this, dataBeansImage.get(2).getImg(), image_fm_3,27);
            iv_remove3.setVisibility(View.VISIBLE);
        }
        if (dataBeansImage.size() > 3) {
            HelperGlide.loadRound(EditDataActivity.this, dataBeansImage.get(3).getImg(), image_fm_4,27);
            iv_remove4.setVisibility(View.VISIBLE);
        }
        if (dataBeansImage.size() > 4) {
            HelperGlide.loadRound(EditDataActivity.this, dataBeansImage.get(4).getImg(), image_fm_5,27);
            iv_remove5.setVisibility(View.VISIBLE);
        }
        if (dataBeansImage.size() > 5) {
            HelperGlide.loadRound(EditDataActivity.this, dataBeansImage.get(5).getImg(), image_fm_6,27);
            iv_remove6.setVisibility(View.VISIBLE);
        }

    }

    // 移除封面轮播图
    private void removeFMBanner(int bannerPosition) {
        // Deletes the entry at bannerPosition on the server by its id. The id is taken when the
        // request is built, while the local removal on success uses the position as it stands when
        // the reply arrives.
        HttpParams params = new HttpParams();
        params.put("id", "" + dataBeansImage.get(bannerPosition).getId());
        EasyHttp.get(BaseNetWorkAllApi.APP_myCover_del)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request changes nothing: the entry stays in dataBeansImage and
                        // on screen.
                        hideLoading();
                        int code = e.getCode();

                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        // A second tap sent before the first reply finds the slot already
                        // emptied by that reply, so there is nothing left to reset.
                        if (bannerPosition >= dataBeansImage.size()) {
                            return;
                        }
                        int id = dataBeansImage.get(bannerPosition).getId();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if (code.equals("200")) {
                                // The switch clears the matching fengmian field and view, but
                                // refreshFMui below redraws every slot anyway. The effects that
                                // last are the cleared field, the list removal and the redraw.
                                switch (bannerPosition) {
                                    case 0:
                                        fengmian1 = "";
                                        image_fm_1.setImageResource(R.drawable.image_edit_bg_add);
                                        iv_remove1.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        fengmian2 = "";
                                        image_fm_2.setImageResource(R.drawable.image_edit_bg_add);
                                        iv_remove2.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        fengmian3 = "";
                                        image_fm_3.setImageResource(R.drawable.image_edit_bg_add);
                                        iv_remove3.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        fengmian4 = "";
                                        image_fm_4.setImageResource(R.drawable.image_edit_bg_add);
                                        iv_remove4.setVisibility(View.GONE);
                                        break;
                                    case 4:
                                        fengmian5 = "";
                                        image_fm_5.setImageResource(R.drawable.image_edit_bg_add);
                                        iv_remove5.setVisibility(View.GONE);
                                        break;
                                    case 5:
                                        fengmian6 = "";
                                        image_fm_6.setImageResource(R.drawable.image_edit_bg_add);
                                        iv_remove6.setVisibility(View.GONE);
                                        break;
                                }
                                // remove(int) removes by index and shifts later entries down by
                                // one: removing index 1 from [A, B, C] leaves [A, C].
                                dataBeansImage.remove(bannerPosition);
                                refreshFMui();

                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 设置封面头像
    private void setFMBannerHead() {
        // Asks the server to make the entry at switchType - 1 the main cover, then mirrors that
        // locally by swapping the entry with index 0. For example, switchType 4 with [A, B, C, D]
        // becomes [D, B, C, A].
        HttpParams params = new HttpParams();
        // The slot taps that open setImageHead set switchType to 2 through 6, so the index here is
        // 1 to 5.
        params.put("id", "" + dataBeansImage.get(switchType - 1).getId());
        EasyHttp.get(BaseNetWorkAllApi.APP_myCover_set)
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
                        int id = dataBeansImage.get(switchType - 1).getId();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if (code.equals("200")) {
                                PersonageBannnerBean.DataBean dataBeanHead = dataBeansImage.get(switchType - 1);//选择的头像
                              PersonageBannnerBean.DataBean  dataBean = dataBeansImage.get(0);// 默认的头像  将首位元素进行覆盖
                                // The two set calls swap the entries in place. The chosen entry's
                                // image is loaded into iv_fengmian before refreshFMui redraws the
                                // slots in the new order.
                                dataBeansImage.set(0, dataBeanHead);
                                dataBeansImage.set(switchType - 1, dataBean);

                                HelperGlide.loadImg(EditDataActivity.this, dataBeanHead.getImg(), iv_fengmian);


                                refreshFMui();

                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //上传Image
    private void updataImage(String path) {


        UIProgressResponseCallBack uiProgressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long percent = bytesRead * 100 / contentLength;
            }
        };
        HttpParams params = new HttpParams();
        // The file is sent as the multipart part imgFile, named after the file itself, with the
        // progress callback attached. path must point to a readable local file.
        params.put("imgFile", new File(path), new File(path).getName(), uiProgressResponseCallBack);

        // This loader is hidden in either callback, and editDataSave then opens its own 正在保存
        // loader.
        showLoading("上传中");
        // 发送请求
        EasyHttp.post(BaseNetWorkAllApi.APP_common_imgAdd)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        String message = e.getMessage();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject datas = new JSONObject(response);
                            int code = datas.getInt("code");
                            if (code == 200) {
                                // On 200 the data field holds the stored image URL, which
                                // editDataSave registers as a cover entry. Nothing reaches
                                // editDataSave when the upload fails.
                                String imageUrl = datas.getString("data");
                                // 将图片信息上传服务器
                                editDataSave(imageUrl);

                            } else if (code == 500) {
                                // A 500 reply is reported from its data field, not from msg as the
                                // other handlers in this class do.
                                ToastUtil.toastLongMessage(datas.getString("data"));
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });

    }
}
