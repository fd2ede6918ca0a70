/* Stand-in for the IM SDK's V2TIMConversationManager (the IM SDK is not served): the logged-in user's conversations. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    public void setConversationListener(V2TIMConversationListener listener) {
        Cloud.get().convListener = listener;
    }

    /** The conversations, the latest message first, count from position nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = shown();
        if (all == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
            return;
        }
        // nextSeq is read here as a plain offset into the list sorted by last message time,
        // whereas the IM SDK expects 0 first and then the cursor handed back by the previous
        // result.
        int from = (int) Math.min(nextSeq, all.size()), to = Math.min(all.size(), from + count);
        Cloud.value(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to))));
    }

    /** Deletes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
            return;
        }
        Cloud.Conv conv = cloud.conv(cloud.loginUser, conversationID);
        conv.from += cloud.history(cloud.loginUser, conversationID).size();
        conv.unread = 0;
        conv.shown = false;
        Cloud.ok(callback);
    }

    private List<V2TIMConversation> shown() {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) return null;
        List<V2TIMConversation> all = new ArrayList<>();
        Map<String, Cloud.Conv> mine = cloud.conversations.get(cloud.loginUser);
        if (mine != null) {
            for (Map.Entry<String, Cloud.Conv> e : mine.entrySet()) {
                if (e.getValue().shown) all.add(new V2TIMConversation(cloud.loginUser, e.getKey()));
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(b.lastTime, a.lastTime));
        return all;
    }
}
