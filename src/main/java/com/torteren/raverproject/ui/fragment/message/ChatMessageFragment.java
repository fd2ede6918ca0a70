/*
 * Shows the Tencent IM UI kit's conversation list and connects its gestures. onResume initialises
 * the ConversationLayout. It then makes a tap open ChatActivity for that conversation and a long
 * press show a pop-up menu, and rebuilds the two menu actions (pin and delete) into
 * mConversationPopActions. showItemPopMenu reads that shared list and relabels the pin action to
 * match the pressed conversation's pinned state. It then runs the chosen action against the same
 * row position and ConversationInfo. An EventBus subscriber, registered in onCreate, shows a
 * placeholder image when the list adapter holds no items.
 */
package com.torteren.raverproject.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torteren.raverproject.R;
import com.torteren.raverproject.TXKit.chat.ChatActivity;
import com.torteren.raverproject.base.BaseAppLication;
import com.torteren.raverproject.base.BaseFragment;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.bean.MessageListUpdataEvent;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ChatMessageFragment extends BaseFragment {


    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.conversation_layout)
    public ConversationLayout mConversationLayout;
    @BindView(R.id.iv_xiaoxiZW)
    public ImageView iv_xiaoxiZW;
    @BindView(R.id.user_linyout)
    public RelativeLayout user_linyout;
    public String mParam1;
    public String mParam2;
    /**
     * Menu entries for the long-press pop-up, read by index in showItemPopMenu, so list order is
     * the order of rows in the pop-up.
     */
    public List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    /**
     * Holds the most recently shown pop-up; the item-click handler and the ten-second timer
     * dismiss whatever this field points to at the moment they run.
     */
    public PopupWindow mConversationPopWindow;
    public PopDialogAdapter mConversationPopAdapter;
    public ListView mConversationPopList;

    /**
     * Does nothing; the conversation list and its listeners are set up in onResume instead.
     */
    @Override
    public void initView() {

    }

    /**
     * Builds the pin and delete actions in a local list, then swaps them into
     * mConversationPopActions with clear plus addAll, so repeated calls from onResume still leave
     * exactly two entries.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopList = new ArrayList<>();
        // 置顶聊天
        PopMenuAction top = new PopMenuAction();
        // showItemPopMenu finds the pin action by comparing this label text, so the label must
        // start as the chat_top string.
        top.setActionName(getResources().getString(R.string.chat_top));
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // data is the ConversationInfo of the long-pressed row, passed through by
                // showItemPopMenu together with its position.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopList.add(top);
        // 删除聊天
        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopList.add(delete);

        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopList);
    }
    /**
     * The strings go into the arguments Bundle, which the framework keeps across fragment
     * re-creation; onCreate reads them back.
     */
    public static ChatMessageFragment newInstance(String param1, String param2) {
        ChatMessageFragment fragment = new ChatMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early while no actions exist. Otherwise it inflates a fresh pop-up view, ListView
     * and adapter on each long press.
     */
    private void showItemPopMenu(final int position, ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int popPosition, long id) {
                // popPosition is the menu row, while position and conversationInfo are the
                // captured conversation row; picking menu row 1 on conversation 3 runs delete on
                // conversation 3.
                PopMenuAction action = mConversationPopActions.get(popPosition);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Labels are changed in place on the shared action objects. For a pinned conversation
        // chat_top becomes quit_chat_top, and for an unpinned one the reverse, so one object
        // toggles its label across long presses while its listener stays setConversationTop.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        // The data source is set after the labels are adjusted, so the rows show the current pin
        // or unpin wording.
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, user_linyout, (int) x, (int) y);
        // Dismisses the pop-up automatically after 10000 ms if it is still showing.
        user_linyout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);  
    }
    /**
     * Copies the conversation's type, id and title into a ChatInfo and starts ChatActivity with it
     * under the extra "chatInfo". The application context is used, and starting an activity from a
     * non-activity context requires FLAG_ACTIVITY_NEW_TASK.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // 2 = group chat, 1 = one-to-one chat
        chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(BaseAppLication.getInstanceKit(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseAppLication.getInstanceKit().startActivity(intent);
    }

    /**
     * Positions the menu at the row's left edge and halfway down it; a row at y 200 with height
     * 120 gives y 260.
     */
    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        showItemPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight()/2);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    /**
     * Runs on the main thread because it changes view visibility. It counts the adapter's items
     * rather than reading the event, so iv_xiaoxiZW is visible exactly when zero conversations are
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageListUpdataEvent event) {
        int conversationCount = mConversationLayout.getConversationList().getAdapter().getItemCount();
        if(conversationCount>0){
            iv_xiaoxiZW.setVisibility(View.GONE);
        }else {
            iv_xiaoxiZW.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });

        // 设置长按监听
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view, position, messageInfo);
            }
        });
  
        // showItemPopMenu returns early on an empty action list, so this must run before any long
        // press can show a menu.
        initPopMenuAction();
    }


	 @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

}
