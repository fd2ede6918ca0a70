package com.torteren.raverproject.TXKit.thirdpush;

/** Keeps the push token that the phone maker's push service gave this device. */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }
}
