/* Stand-in for TUIKit's ConversationLayout (TUIKit is not served): shows the kit's conversations; pin and delete. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Hosts one full-size conversation list; initDefault registers this layout with the shared kit and
 * starts a load whose result reaches show, which refills the list.
 */
public class ConversationLayout extends FrameLayout {
    private final ConversationListLayout list;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ConversationListLayout(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversations and keeps them up to date. */
    public void initDefault() {
        ConversationManagerKit.getInstance().attach(this);
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    void show(List<ConversationInfo> conversations) {
        list.show(conversations);
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setConversationTop(info);
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info);
    }
}
