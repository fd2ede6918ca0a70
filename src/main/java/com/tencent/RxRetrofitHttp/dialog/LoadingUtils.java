/*
 * Builds a loading dialog in code, with no layout resource: a centred vertical column holding a
 * spinner above a text line, set as the Dialog's content. Show and dismiss each check isShowing
 * first, so a second call of either in a row does nothing.
 */
package com.tencent.RxRetrofitHttp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small modal dialog with a spinner and a title, shown while a request runs. */
public class LoadingUtils {
    private final Dialog dialog;
    private final TextView title;

    public LoadingUtils(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 2.0 that is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        title = new TextView(context);
        layout.addView(title);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showLoadingDialog() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismissLoadingDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
