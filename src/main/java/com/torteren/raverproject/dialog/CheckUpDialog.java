package com.torteren.raverproject.dialog;

import android.app.Dialog;
import android.content.Context;

/** The app's plain dialog; the callers set its content view. */
public class CheckUpDialog extends Dialog {
    public CheckUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
