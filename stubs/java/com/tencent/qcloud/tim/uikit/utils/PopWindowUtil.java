/* Stand-in for TUIKit's PopWindowUtil (TUIKit is not served): shows a view as a pop-up at a point of the parent. */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow popup = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, at[0] + x, at[1] + y);
        return popup;
    }
}
