package com.torteren.raverproject.TXKit;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.uikit.base.TXAppLication;

/** The IM login of this device (IM user id, auto login, avatar), kept in the preferences "txkit_user". */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TXAppLication.getContext().getSharedPreferences("txkit_user", Context.MODE_PRIVATE);
    }

    public void setUserId(String userId) {
        prefs().edit().putString("userId", userId).apply();
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs().edit().putBoolean("autoLogin", autoLogin).apply();
    }

    public void setAvatar(String avatar) {
        prefs().edit().putString("avatar", avatar).apply();
    }
}
