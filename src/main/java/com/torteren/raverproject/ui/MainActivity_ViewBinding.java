/*
 * Connects MainActivity's @BindView fields and its click handler to the views in a layout. The
 * constructor looks up each view by id and assigns it into the activity, then attaches a
 * debouncing click listener to each of the five tab containers that forwards to OnclickEven. It
 * keeps the target and the clicked views so unbind can later clear the activity's fields and
 * detach the listeners.
 */
package com.torteren.raverproject.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    public MainActivity target;

    /**
     * The five clickable containers, kept so unbind can remove their listeners.
     */
    public View view7f0902f7;
    public View view7f0902f8;
    public View view7f0902fd;
    public View view7f0902f9;
    public View view7f0902fa;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the activity's window decor view, which contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the view is missing or of
        // another type, so a layout change that drops an id fails here at bind time.
        target.iv_tab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
        target.tv_tab_one = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tv_tab_one'", TextView.class);
        target.tv_MessageNum = Utils.findRequiredViewAsType(source, R.id.tv_MessageNum, "field 'tv_MessageNum'", TextView.class);
        target.iv_tab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
        target.tv_tab_two = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tv_tab_two'", TextView.class);
        target.iv_tab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'iv_tab3'", ImageView.class);
        target.tv_tab_three = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tv_tab_three'", TextView.class);
        target.iv_tab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'iv_tab4'", ImageView.class);
        target.tv_tab_four = Utils.findRequiredViewAsType(source, R.id.tv_tab_four, "field 'tv_tab_four'", TextView.class);
        target.ll_tabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tabLayout, "field 'll_tabLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_tab1, "method 'OnclickEven'");
        view7f0902f7 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
        // double tap does not run OnclickEven twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'OnclickEven'");
        view7f0902f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_center, "method 'OnclickEven'");
        view7f0902fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'OnclickEven'");
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab4, "method 'OnclickEven'");
        view7f0902fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnclickEven(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_tab1 = null;
        target.tv_tab_one = null;
        target.tv_MessageNum = null;
        target.iv_tab2 = null;
        target.tv_tab_two = null;
        target.iv_tab3 = null;
        target.tv_tab_three = null;
        target.iv_tab4 = null;
        target.tv_tab_four = null;
        target.ll_tabLayout = null;

        view7f0902f7.setOnClickListener(null);
        view7f0902f7 = null;
        view7f0902f8.setOnClickListener(null);
        view7f0902f8 = null;
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;
    }
}
