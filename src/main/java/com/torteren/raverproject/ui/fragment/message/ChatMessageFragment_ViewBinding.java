/*
 * Butter Knife binding for ChatMessageFragment. The constructor finds the three views in the
 * inflated root and assigns them to the fragment's fields, failing if any is missing or has the
 * wrong type. unbind clears those fields.
 */
package com.torteren.raverproject.ui.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  public ChatMessageFragment target;

  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.iv_xiaoxiZW = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxiZW, "field 'iv_xiaoxiZW'", ImageView.class);
    target.user_linyout = Utils.findRequiredViewAsType(source, R.id.user_linyout, "field 'user_linyout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // Bindings can be cleared only once; the target reference is nulled first, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationLayout = null;
    target.iv_xiaoxiZW = null;
    target.user_linyout = null;
  }
}
