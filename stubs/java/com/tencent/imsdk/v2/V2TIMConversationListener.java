/* Stand-in for the IM SDK's V2TIMConversationListener (the IM SDK is not served): the logged-in user's conversations. */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
