/*
 * Stand-in for TUIKit's TUIKit (TUIKit is not served): init, login and logout over the IM SDK
 * stand-in; after a login it passes the user's new messages to the IM event listeners and keeps the
 * conversation kit up to date.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static Context appContext;
    private static final List<IMEventListener> listeners = new ArrayList<>();
    private static final V2TIMAdvancedMsgListener messages = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : new ArrayList<>(listeners)) l.onNewMessage(msg);
        }
    };

    /** Starts the kit afresh for this application. */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        // sdkAppID and configs are ignored and no IM SDK is started, whereas TUIKit's init also
        // initialises the IM SDK with sdkAppID.
        appContext = context.getApplicationContext();
        listeners.clear();
        ConversationManagerKit.getInstance().reset();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMManager.getMessageManager().removeAdvancedMsgListener(messages);
                V2TIMManager.getMessageManager().addAdvancedMsgListener(messages);
                ConversationManagerKit.getInstance().listen();
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }
        });
    }

    public static void logout(final IUIKitCallBack callBack) {
        ConversationManagerKit.getInstance().reset();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
