/*
 * Common screen setup and helpers for the app's activities. onCreate sets the layout, binds the
 * views, reads the logged-in user from the local database, then calls initData before initView, so
 * subclasses can read intent extras before they build views. onDestroy unregisters EventBus where
 * needed and closes any loading dialog. The other methods are helpers subclasses call for the
 * status bar, the shared title bar, permissions, a permission dialog and a loading dialog.
 */
package com.torteren.raverproject.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.DbOpenHelper;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.raverproject.dialog.CheckUpDialog;
import com.torteren.raverproject.permissions.PermissionChecker;
import com.tencent.RxRetrofitHttp.dialog.LoadingUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Base activity, the counterpart of BaseFragment: sets the layout, binds the views, loads the
 * logged-in row of USER_DATA_BEAN into userDataBean, then runs initData and initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Never null after onCreate: a blank UserDataBean is used when no row is logged in.
     */
    public UserDataBean userDataBean;
    public Unbinder unbinder;
    public CheckUpDialog userAgreement;
    public LoadingUtils mLoading;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The database is opened and closed for each screen. Rows with States equal to 1 are the
        // logged-in user; if there are several, the first is taken.
        SQLiteDatabase database = new DbOpenHelper(this, "USER_DATA_BEAN").getWritableDatabase();
        List<UserDataBean> list = new DaoMaster(database).newSession().getUserDataBeanDao().queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1)).list();
        database.close();
        if (list != null && list.size() > 0) userDataBean = list.get(0);
        if (userDataBean == null) userDataBean = new UserDataBean();
        // initData runs first, so a subclass has read its intent before initView uses the result.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Only screens that registered themselves are unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses a loading dialog that is still showing, so it is not left on a destroyed
        // window.
        hideLoading();
        // No unbind here: subclasses use their bound views after super.onDestroy() (the map view).
        super.onDestroy();
    }

    /** Light status bar with dark icons. */
    public void statusbar(boolean dark) {
        View decor = getWindow().getDecorView();
        // Passing false sets the flags to 0, which also clears any other system UI flags on the
        // decor view.
        decor.setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    /** Transparent status bar, the content drawn under it. */
    public void columnTitle() {
        Window window = getWindow();
        // Translucent status must be off and bar backgrounds drawn for setStatusBarColor to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Fills the common title bar, where the layout has one. */
    public void initTitle(String title, String rightText, boolean showBack) {
        TextView tvTitle = findViewById(R.id.tv_title);
        // Each view is optional, so layouts without the shared title bar still work.
        if (tvTitle != null) tvTitle.setText(title);
        TextView tvRight = findViewById(R.id.tv_rightTezt);
        if (tvRight != null) tvRight.setText(rightText);
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** True when storage and camera may be used; else asks for them and answers false. */
    public boolean requestPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (String permission : permissions) {
            // At the first missing permission all three are requested together, with request code
            // 1. The answer comes later through onRequestPermissionsResult, so false means the
            // user was asked, not that they refused.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
        }
        return true;
    }

    public void getGPSPermission() {
        // Asks only when a location permission is missing. Storage writing is asked for along with
        // them, under the same request code 1 that requestPermission uses.
        if (!PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionChecker.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /** Tells that storage and camera are off and opens this app's settings. */
    public void userCAMERAdialog() {
        userAgreement = new CheckUpDialog(this, R.style.MyDialog);
        userAgreement.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userAgreement.setContentView(R.layout.app_user_agreement_dialog);
        TextView tv_contentText = userAgreement.findViewById(R.id.tv_contentText);
        // Not cancelable, and only the OK button is shown, so the dialog only ends by going to the
        // settings page.
        userAgreement.setCancelable(false);
        tv_contentText.setText("检测到存储、相机权限未开启，部分功能将无法正常使用，请您前往设置中心开启权限！");
        userAgreement.findViewById(R.id.view_lineshux).setVisibility(View.GONE);
        userAgreement.findViewById(R.id.tv_exitBtn).setVisibility(View.GONE);
        TextView tv_OkBtn = userAgreement.findViewById(R.id.tv_OkBtn);
        tv_OkBtn.setText("确认");
        tv_OkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAgreement.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI makes Settings open this app's details page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        userAgreement.show();
    }

    public void showLoading() {
        showLoading("请稍候");
    }

    public void showLoading(String title) {
        // One dialog is reused while it exists; only its title changes.
        if (mLoading == null) {
            mLoading = new LoadingUtils(this);
        }
        mLoading.setTitle(title);
        mLoading.showLoadingDialog();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismissLoadingDialog();
            // Dropped after dismissing, so the next showLoading builds a new dialog.
            mLoading = null;
        }
    }
}
