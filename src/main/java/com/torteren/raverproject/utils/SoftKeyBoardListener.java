package com.torteren.raverproject.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes: the visible height of the window's content
 * shrinking or growing by more than 200 pixels between two layouts is taken as the keyboard.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int visibleHeight;

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener state = new SoftKeyBoardListener();
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                int before = state.visibleHeight;
                state.visibleHeight = height;
                if (before == 0 || height == before) return;
                if (before - height > 200) {
                    listener.keyBoardShow(before - height);
                } else if (height - before > 200) {
                    listener.keyBoardHide(height - before);
                }
            }
        });
    }
}
