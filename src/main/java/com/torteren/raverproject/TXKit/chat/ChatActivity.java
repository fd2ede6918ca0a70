/*
 * Shows one conversation, chosen by the ChatInfo extra, and keeps it current. initData reads the
 * ChatInfo before initView runs. initView loads up to 100 history messages, registers a listener
 * for new ones and wires up sending. The history callback, the listener and a successful send all
 * feed the messages list that the adapter shows, and the history callback and the listener also
 * mark the conversation read. Custom messages that parse as activity cards render as cards; all
 * others render as text.
 */
package com.torteren.raverproject.TXKit.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.bean.SendActivityMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One IM conversation (extra "chatInfo": type 1 C2C with a user, 2 a group): its messages, a text
 * box that sends, activity cards that open their activity, and for a group its details page.
 * The chat module opens the app's screens by name, as it sits apart from them.
 */
public class ChatActivity extends BaseActivity {
    public ChatInfo chatInfo;
    public RecyclerView rv_chatList;
    public EditText et_chatText;
    /**
     * The adapter holds this same list, so each change here must be followed by a notify call on
     * the adapter.
     */
    public final List<V2TIMMessage> messages = new ArrayList<>();
    public BaseRVAdapter<V2TIMMessage> adapter;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only messages of this chat pass. A group chat matches on the group ID. A C2C chat
            // needs a null group ID and a matching user ID, so a group message from the same user
            // stays out.
            if (isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                    : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID())) {
                show(msg);
                // Messages are marked read as they arrive, since this chat is on screen.
                markRead();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
    }

    @Override
    public void initView() {
        // Without the extra nothing can be loaded, and isGroup would fail on null, so the screen
        // closes before any listener is added.
        if (chatInfo == null) {
            finish();
            return;
        }
        initTitle(chatInfo.getChatName(), isGroup() ? "群聊详情" : "", true);
        findViewById(R.id.rl_right).setOnClickListener(v -> {
            // The right title button is only labelled for groups; a tap in a C2C chat does
            // nothing.
            if (isGroup()) open("GroupChatXQActivity", "group_id", chatInfo.getId(), "ChatName", chatInfo.getChatName());
        });
        rv_chatList = findViewById(R.id.rv_chatList);
        et_chatText = findViewById(R.id.et_chatText);
        rv_chatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRVAdapter<V2TIMMessage>(this, messages) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.chat_message_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                bind(holder, messages.get(position));
            }
        };
        rv_chatList.setAdapter(adapter);
        findViewById(R.id.tv_sendBtn).setOnClickListener(v -> send());
        // Added only after the null check above; onDestroy removes it again.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> newestFirst) {
                // The list arrives newest first. Clearing and then reversing puts the oldest
                // message at the top and the newest at the bottom, where the view scrolls.
                messages.clear();
                messages.addAll(newestFirst);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
                // Math.max keeps the position at 0 for an empty history instead of -1.
                rv_chatList.scrollToPosition(Math.max(0, messages.size() - 1));
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(desc);
            }
        };
        // Asks for 100 messages; a null last message means start from the newest. The same
        // callback serves both chat types.
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), 100, null, history);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 100, null, history);
    }

    @Override
    protected void onDestroy() {
        // Without this the SDK keeps the listener, and this activity with it, after the screen is
        // gone.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        super.onDestroy();
    }

    private boolean isGroup() {
        // Any type other than group counts as C2C.
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    private void show(V2TIMMessage msg) {
        messages.add(msg);
        adapter.notifyItemInserted(messages.size() - 1);
        rv_chatList.scrollToPosition(messages.size() - 1);
    }

    private void send() {
        String text = et_chatText.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(text)) return;
        V2TIMValueCallback<V2TIMMessage> sent = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                // The box is cleared only on success, so text that failed to send stays for
                // another try. The sent message is appended here.
                et_chatText.setText("");
                show(msg);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("发送失败：" + desc);
            }
        };
        if (isGroup()) V2TIMManager.getInstance().sendGroupTextMessage(text, chatInfo.getId(), 2, sent);
        else V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), sent);
    }

    /** The activity card that the activity pages send, or null for any other message. */
    private static SendActivityMessage card(V2TIMMessage msg) {
        // Only custom elements can be cards; text and other types give null at once.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return null;
        try {
            // The custom data is read as UTF-8 JSON, and code 1001 marks an activity card. Bad
            // JSON or missing data end in the catch and give null, so the row falls back to text.
            SendActivityMessage card = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), SendActivityMessage.class);
            return card != null && card.getCode() == 1001 ? card : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void bind(BaseViewHolder holder, V2TIMMessage msg) {
        ((LinearLayout) holder.itemView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        holder.setTextView(R.id.tv_chatSender, TextUtils.isEmpty(msg.getNickName()) ? msg.getSender() : msg.getNickName());
        TextView text = holder.getTextView(R.id.tv_chatText);
        View cardView = holder.getView(R.id.ll_chatCard);
        final SendActivityMessage card = card(msg);
        // Rows are recycled, so both views get their visibility on every bind, not just the view
        // in use.
        text.setVisibility(card == null ? View.VISIBLE : View.GONE);
        cardView.setVisibility(card == null ? View.GONE : View.VISIBLE);
        if (card == null) {
            // A non-card message without a text element shows a fixed placeholder.
            text.setText(msg.getTextElem() != null ? msg.getTextElem().getText() : "[消息]");
            return;
        }
        holder.setTextView(R.id.tv_cardTitle, card.getActivityTitle());
        holder.setTextView(R.id.tv_cardInfo, card.getActivitylabel() + "  " + card.getActivityTime() + "  " + card.getActivityUserName());
        ImageView image = holder.getImageView(R.id.iv_cardImage);
        List<String> images = card.getActivityImg();
        // Only the first image is shown. With no images the picture is cleared, so a recycled row
        // does not keep the previous card's image.
        if (images != null && !images.isEmpty()) Glide.with(this).load(images.get(0)).into(image);
        else image.setImageDrawable(null);
        cardView.setOnClickListener(v -> {
            // Activity type 2 opens the invite screen; any other type opens the order details.
            // Both receive the card's group id, under different keys.
            if (card.getActivityType() == 2) open("ActivityInviteActivity", "activityCPDDId", card.getActivityGroupId(), null, null);
            else open("ActivityOrderDetailsActivity", "activityId", card.getActivityGroupId(), null, null);
        });
    }

    private void open(String screen, String key, String value, String key2, String value2) {
        // Screens are named as strings in the ui.activity package, so renaming or moving one fails
        // only at run time, when startActivity finds no such class.
        Intent intent = new Intent().setClassName(this, "com.torteren.raverproject.ui.activity." + screen).putExtra(key, value);
        // A null key2 means only one extra is sent, as for the card screens.
        if (key2 != null) intent.putExtra(key2, value2);
        startActivity(intent);
    }
}
