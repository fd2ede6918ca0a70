/* Stand-in for TUIKit's ConversationListLayout (TUIKit is not served): the list of conversation rows, with tap and long-press. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the rows, refilled by show, and binds each to a row inflated from the
 * kit's item layout; taps and long presses pass the holder's current adapter position and the
 * row's info to whichever listener is set, if any.
 */
public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private final List<ConversationInfo> rows = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tuikit_conversation_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                final ConversationInfo info = rows.get(position);
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.conversation_title)).setText(info.getTitle());
                ((TextView) row.findViewById(R.id.conversation_last_msg)).setText(info.getLastMessage());
                ((TextView) row.findViewById(R.id.conversation_time)).setText(info.getLastMessageTime() == 0 ? ""
                        : DateFormat.format("MM-dd HH:mm", info.getLastMessageTime() * 1000));
                TextView unread = row.findViewById(R.id.conversation_unread);
                unread.setVisibility(info.getUnRead() > 0 ? VISIBLE : GONE);
                unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
                row.setBackgroundColor(info.isTop() ? 0x22FFFFFF : 0);
                ImageView icon = row.findViewById(R.id.conversation_icon);
                if (TextUtils.isEmpty(info.getIconUrl())) icon.setImageDrawable(null);
                else Glide.with(row).load(info.getIconUrl()).apply(RequestOptions.circleCropTransform()).into(icon);
                row.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(v, holder.getAdapterPosition(), info);
                });
                row.setOnLongClickListener(v -> {
                    if (longClickListener != null) longClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    void show(List<ConversationInfo> conversations) {
        rows.clear();
        rows.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }
}
