/*
 * Links the fragment's fields to views in its layout by id and routes taps on both tab labels to
 * OnclickEven; unbind reverses all of it. The two label views are also kept here so their click
 * listeners can be removed later.
 */
package com.torteren.raverproject.ui.fragment.three;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class ActivityNotificationFragment_ViewBinding implements Unbinder {
  public ActivityNotificationFragment target;

  public View tabOneView;
  public View tabTwoView;

  public ActivityNotificationFragment_ViewBinding(ActivityNotificationFragment target, View source) {
    this.target = target;
    // Fails with the given description if the id is absent from the layout, so a missing view
    // shows up at bind time.
    View view = Utils.findRequiredView(source, R.id.tv_activityTab1, "field 'tv_activityTab1' and method 'OnclickEven'");
    target.tv_activityTab1 = Utils.castView(view, R.id.tv_activityTab1, "field 'tv_activityTab1'", TextView.class);
    tabOneView = view;
    // The debouncing listener ignores further taps that arrive in quick succession, so a rapid
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activityTab2, "field 'tv_activityTab2' and method 'OnclickEven'");
    target.tv_activityTab2 = Utils.castView(view, R.id.tv_activityTab2, "field 'tv_activityTab2'", TextView.class);
    tabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnclickEven(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.view_lineOne = Utils.findRequiredView(source, R.id.view_lineOne, "field 'view_lineOne'");
    target.view_lineTwo = Utils.findRequiredView(source, R.id.view_lineTwo, "field 'view_lineTwo'");
  }

  @Override
  public void unbind() {
    ActivityNotificationFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activityTab1 = null;
    target.tv_activityTab2 = null;
    target.mViewPager = null;
    target.view_lineOne = null;
    target.view_lineTwo = null;

    // Removing the listeners drops their captured references to the fragment.
    tabOneView.setOnClickListener(null);
    tabOneView = null;
    tabTwoView.setOnClickListener(null);
    tabTwoView = null;
  }
}
