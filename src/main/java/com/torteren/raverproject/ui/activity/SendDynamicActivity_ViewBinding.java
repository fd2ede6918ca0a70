/*
 * Binds SendDynamicActivity to its layout in the ButterKnife style. The constructor finds each
 * required view by id and stores it in the activity's public fields, then wraps four clickable
 * views in DebouncingOnClickListener instances that forward to OnclickEven. unbind reverses this:
 * it nulls the fields, detaches the listeners and can run only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class SendDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public SendDynamicActivity target;

    /**
     * The four click views are kept so unbind can detach their listeners.
     */
    public View view7f090250;
    public View view7f0902d4;
    public View view7f0904e2;
    public View view7f0902fe;

    public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
        // Binds against the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, so a layout change that drops one of these ids fails here at bind time.
        target.edit_commit = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'edit_commit'", EditText.class);
        target.recy_imageView = Utils.findRequiredViewAsType(source, R.id.recy_imageView, "field 'recy_imageView'", RecyclerView.class);
        target.tv_TextNum = Utils.findRequiredViewAsType(source, R.id.tv_TextNum, "field 'tv_TextNum'", TextView.class);
        target.tv_addressText = Utils.findRequiredViewAsType(source, R.id.tv_addressText, "field 'tv_addressText'", TextView.class);
        target.iv_addressIcon = Utils.findRequiredViewAsType(source, R.id.iv_addressIcon, "field 'iv_addressIcon'", ImageView.class);
        target.recyClerView = Utils.findRequiredViewAsType(source, R.id.recyClerView, "field 'recyClerView'", RecyclerView.class);
        target.recyClerHead = Utils.findRequiredViewAsType(source, R.id.recyClerHead, "field 'recyClerHead'", RecyclerView.class);
        target.iv_tixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_tixinIcon, "field 'iv_tixinIcon'", ImageView.class);
        target.tv_tixingText = Utils.findRequiredViewAsType(source, R.id.tv_tixingText, "field 'tv_tixingText'", TextView.class);
        view7f090250 = Utils.findRequiredView(source, R.id.iv_closeBtn, "method 'OnclickEven'");
        // The debouncing listener drops further clicks that come in quick succession, which keeps
        // a quick double tap on publish from posting twice.
        view7f090250.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        // The address, publish and remind buttons are wired the same way, all to OnclickEven,
        // which tells them apart by view id.
        view7f0902d4 = Utils.findRequiredView(source, R.id.ll_dizhiBtn, "method 'OnclickEven'");
        view7f0902d4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        view7f0904e2 = Utils.findRequiredView(source, R.id.tv_fabuBtn, "method 'OnclickEven'");
        view7f0904e2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        view7f0902fe = Utils.findRequiredView(source, R.id.ll_tixingsheikan, "method 'OnclickEven'");
        view7f0902fe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendDynamicActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_commit = null;
        target.recy_imageView = null;
        target.tv_TextNum = null;
        target.tv_addressText = null;
        target.iv_addressIcon = null;
        target.recyClerView = null;
        target.recyClerHead = null;
        target.iv_tixinIcon = null;
        target.tv_tixingText = null;

        // Detaching the listeners drops their references to the activity, so it is no longer held
        // through these views.
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f0902d4.setOnClickListener(null);
        view7f0902d4 = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
    }
}
