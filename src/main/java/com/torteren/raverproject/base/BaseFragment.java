/*
 * Base class for the app's fragments. onCreateView reads the stored user row into userDataBean,
 * inflates the subclass layout from getLayoutId, binds ButterKnife views, and then calls initData
 * and initView. Visibility is delegated to FragmentUserVisibleController, which receives the
 * lifecycle and hint calls and reports changes back through onVisibleToUserChanged. Both that
 * callback and onViewCreated call lazyLoad, which reruns initData once the view exists and the
 * fragment is visible. The class also holds helpers for permission requests, a dialog that sends
 * the user to settings, fade animations and a loading dialog.
 */
package com.torteren.raverproject.base;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.DbOpenHelper;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoSession;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.raverproject.dialog.CheckUpDialog;
import com.torteren.raverproject.parent.FragmentUserVisibleController;
import com.torteren.raverproject.permissions.PermissionChecker;
import com.tencent.RxRetrofitHttp.dialog.LoadingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public abstract class BaseFragment extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {

    /**
     * Filled in onCreateView, and never null once that has run.
     */
    public UserDataBean userDataBean;
    public Unbinder unbinder;

    /**
     * Holds the dialog built by userCAMERAdialog, so its button listener can dismiss it through
     * this field.
     */
    public CheckUpDialog userAgreement;


    /**
     * 加载整个fragment的布局
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    public void initData() {

    }

    /**
     * 加载布局
     */
    public abstract void initView();


    /**
     * 控制可见状态
     */
    public FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);
    /**
     * Created lazily by showLoading and set back to null by hideLoading.
     */
    public LoadingUtils mLoading;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwarded to the controller, which tracks visibility from these lifecycle and hint
        // events.
        userVisibleController.activityCreated();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // Opens the USER_DATA_BEAN database on every onCreateView, takes the first row whose
        // States equals 1 and closes it again.
        DbOpenHelper dbOpenHelper = new DbOpenHelper(getActivity(), "USER_DATA_BEAN");
        // The database is opened and closed within this one call.
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        final DaoSession daoSession = daoMaster.newSession();
        Integer loggedInState  = 1;
        QueryBuilder<UserDataBean> query = daoSession.getUserDataBeanDao().queryBuilder()
                .where(new WhereCondition.PropertyCondition(UserDataBeanDao.Properties.States, "=?", loggedInState));
        // list() runs the query immediately, so the rows are in memory before the helper is closed
        // on the next line.
        List<UserDataBean> list = query.list();
        dbOpenHelper.close();
        // If no row matches, a bean set by an earlier onCreateView is kept. An empty UserDataBean
        // is created only when none exists yet.
        if(list!=null&&list.size()>0)userDataBean = list.get(0);
        if(userDataBean==null) userDataBean = new UserDataBean();

        // Inflated without a parent, so the view is not attached here. The returned view is added
        // to the container by the fragment manager.
        View view = inflater.inflate(getLayoutId(), null);
        // The Unbinder is kept for onDestroyView, which unbinds it. Binding happens before
        // initData and initView, so both see bound views.
        unbinder = ButterKnife.bind(this, view);

        // initData runs here unconditionally and again from lazyLoad once the fragment is visible,
        // so a subclass can see it called twice for one view.
        initData();

        initView();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready. Until this point, lazyLoad returns early even if the fragment
        // is visible.
        mIsPrepare = true;
        lazyLoad();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        if (isVisibleToUser) {
            // Only a change to visible triggers loading. Becoming hidden does nothing here.
            lazyLoad();
        }
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        // Lets the controller reach Fragment's own setUserVisibleHint without re-entering the
        // override below.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fragment's own hint is updated first, then the controller is told about the new value.
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the controller along with the hint changes.
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    //是否初始化准备完成
    public boolean mIsPrepare;

    public void lazyLoad() {
        // Loads only when the fragment is visible and prepared, and clearing mIsPrepare limits
        // this to once per onViewCreated. Example: a visible callback before onViewCreated returns
        // early. onViewCreated then sets the flag and loads. A later hide and show finds the flag
        // false and skips.
        if (!isVisibleToUser() || !mIsPrepare) {
            return;
        }
        mIsPrepare = false;
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregistering is attempted only when isRegistered reports this fragment as registered.
        if(EventBus.getDefault().isRegistered(this)){
            //注销事件
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 获取自身权限
     */
    public boolean requestPermission() {
        // Returns true only if READ_PHONE_STATE is already granted. Otherwise a request with code
        // 1 is started in either branch and false is returned. The answer arrives later through
        // the activity's permission result.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.READ_PHONE_STATE)) {

            // Show an expanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            PermissionChecker.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        } else {
            // No explanation needed, we can request the permission.
            PermissionChecker.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }
        return false;
    }

    /**
     * 获取 Gps 权限
     */
    public void getGPSPermission() {
        // The request is made when either location permission or SYSTEM_ALERT_WINDOW is missing.
        // It then asks for all five listed permissions, with request code 1.
        if (!PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                || !PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            PermissionChecker.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.SYSTEM_ALERT_WINDOW
                    },
                    1);
        }
    }

    /**
     * 显示给用户
     */
    public void userCAMERAdialog() {
        // The dialog cannot be cancelled by back or by an outside touch. Its only button closes it
        // and opens this app's page in system settings.
        userAgreement = new CheckUpDialog(getActivity(), R.style.MyDialog);
        userAgreement.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userAgreement.setContentView(R.layout.app_user_agreement_dialog);
        TextView tv_contentText = userAgreement.findViewById(R.id.tv_contentText);
        userAgreement.setCancelable(false);
        tv_contentText.setText("检测到存储、相机权限未开启，部分功能将无法正常使用，请您前往设置中心开启权限！");
        userAgreement.findViewById(R.id.view_lineshux).setVisibility(View.GONE);
        userAgreement.findViewById(R.id.tv_exitBtn).setVisibility(View.GONE);
        TextView tv_OkBtn = userAgreement.findViewById(R.id.tv_OkBtn);
        tv_OkBtn.setText("确认");
        //点击按钮跳转
        tv_OkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAgreement.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package Uri points the settings screen at this app's own details page.
                Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        userAgreement.show();
    }

    public static void fadeIn(View view) {
        // Re-enables the view in every case, even when the four-argument fadeIn returned early
        // because the view was already visible.
        fadeIn(view, 0f, 1f, 400);
        view.setEnabled(true);
    }

    public static void fadeIn(View view, float start, float end, long duration) {
        // An already visible view is left as it is, so a repeated call does not restart the
        // animation.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        view.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        //Disable touch see
        view.setEnabled(false);

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(400);
        view.startAnimation(animation);

        // GONE is set in the same call that starts the 400 ms animation.
        view.setVisibility(View.GONE);
    }


    public void showLoading() {
        // One LoadingUtils is reused across calls until hideLoading clears it. It stays bound to
        // the activity that was current when it was created.
        if (mLoading == null) {
            mLoading = new LoadingUtils(getActivity());
        }
        mLoading.setTitle("请稍候");
        mLoading.showLoadingDialog();
    }

    public void showLoading(String title) {
        if (mLoading == null) {
            mLoading = new LoadingUtils(getActivity());
        }
        mLoading.setTitle(title);
        mLoading.showLoadingDialog();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismissLoadingDialog();
            // Clearing the reference makes the next showLoading build a new dialog for the current
            // activity.
            mLoading = null;
        }
    }
}
