/*
 * Logs the user out of both the IM service and the app in one call, then shows the login screen.
 */
package com.torteren.raverproject.base;

import android.content.Context;
import android.content.Intent;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.TXKit.UserInfo;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;

/** Logging out: ends the IM login, forgets the stored login and opens the login screen as a new task. */
public class BaseTXActivity {
    public static void logout(Context context) {
        // Runs asynchronously with both callbacks empty; the local clean-up below runs at once and
        // does not wait for the IM result.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        UserInfo.getInstance().setAutoLogin(false);
        SharedPreferencesUtils.saveString(context, "UserID", "");
        SharedPreferencesUtils.saveString(context, "Token", "");
        // Deletes every stored user row, so BaseActivity then finds no logged-in row and starts
        // with a blank user.
        DaoMaster.newDevSession(context, "USER_DATA_BEAN").getUserDataBeanDao().deleteAll();
        // CLEAR_TASK together with NEW_TASK removes every screen in the task, so Back cannot
        // return to a logged-in page.
        context.startActivity(new Intent(context, LoginOtherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
