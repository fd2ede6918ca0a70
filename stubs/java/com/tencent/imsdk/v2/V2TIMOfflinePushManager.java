/* Stand-in for the IM SDK's V2TIMOfflinePushManager (no push service here): the app reports going to the background and back. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    public void doForeground(V2TIMCallback callback) {
        report(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        report(callback);
    }

    private void report(V2TIMCallback callback) {
        if (Cloud.get().loginUser == null) Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
        else Cloud.ok(callback);
    }
}
