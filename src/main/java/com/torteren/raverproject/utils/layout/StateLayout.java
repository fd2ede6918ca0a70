/*
 * A frame that lays one full-size centred text view in with its other children and reuses it for
 * both messages. show records which message is up, so a tap on the text calls refreshClick only in
 * the no-network state and does nothing for the empty state.
 */
package com.torteren.raverproject.utils.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Covers a list with a message: nothing to show, or no network (tap to retry). */
public class StateLayout extends FrameLayout {

    public interface OnViewRefreshListener {
        void refreshClick();

        void loginClick();
    }

    private final TextView message;
    private OnViewRefreshListener listener;
    private boolean noNetwork;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(GONE);
        message.setOnClickListener(v -> {
            if (noNetwork && listener != null) listener.refreshClick();
        });
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        this.listener = listener;
    }

    public void showEmptyView() {
        show("暂无数据", false);
    }

    public void showNoNetworkView() {
        show("网络连接失败，点击重试", true);
    }

    private void show(String text, boolean noNetwork) {
        this.noNetwork = noNetwork;
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        // The message is added in the constructor, before any children from XML, so it starts
        // underneath them; bringToFront draws it above the list.
        message.bringToFront();
        setVisibility(View.VISIBLE);
    }
}
