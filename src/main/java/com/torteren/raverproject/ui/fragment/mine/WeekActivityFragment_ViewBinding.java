/*
 * Connects a WeekActivityFragment to seven views of its layout and routes clicks on the activity
 * image to the fragment's rou_imageActivity method. The constructor fills the fragment's fields
 * from source by id and remembers the clickable view. unbind nulls the same fields and detaches
 * the click listener. Nulling the fields is what lets the fragment's reply handlers find iv_SQZWT
 * or iv_SQZWTTwo null and skip replies that arrive late. unbind may run only once per instance.
 */
package com.torteren.raverproject.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;
import com.torteren.raverproject.view.Round30ImageView;

public class WeekActivityFragment_ViewBinding implements Unbinder {
  public WeekActivityFragment target;

  /**
   * Kept so unbind can remove the click listener from this view after the fragment's own field for
   * it is already null.
   */
  public View rouImageActivityView;

  public WeekActivityFragment_ViewBinding(final WeekActivityFragment target, View source) {
    this.target = target;

    View view;
    target.recy_viewImage = Utils.findRequiredViewAsType(source, R.id.recy_viewImage, "field 'recy_viewImage'", RecyclerView.class);
    target.recy_viewImageTwo = Utils.findRequiredViewAsType(source, R.id.recy_viewImageTwo, "field 'recy_viewImageTwo'", RecyclerView.class);
    target.tv_weekText = Utils.findRequiredViewAsType(source, R.id.tv_weekText, "field 'tv_weekText'", TextView.class);
    // Found first as a plain View, so the same lookup can both receive the listener and be cast
    // into the Round30ImageView field. The description names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.rou_imageActivity, "field 'rou_imageActivity' and method 'rou_imageActivity'");
    target.rou_imageActivity = Utils.castView(view, R.id.rou_imageActivity, "field 'rou_imageActivity'", Round30ImageView.class);
    rouImageActivityView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap opens the order details screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rou_imageActivity();
      }
    });
    target.tv_biaoqianItem = Utils.findRequiredViewAsType(source, R.id.tv_biaoqianItem, "field 'tv_biaoqianItem'", TextView.class);
    target.iv_SQZWTTwo = Utils.findRequiredViewAsType(source, R.id.iv_SQZWTTwo, "field 'iv_SQZWTTwo'", ImageView.class);
    target.iv_SQZWT = Utils.findRequiredViewAsType(source, R.id.iv_SQZWT, "field 'iv_SQZWT'", ImageView.class);
  }

  @Override
  public void unbind() {
    WeekActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_viewImage = null;
    target.recy_viewImageTwo = null;
    target.tv_weekText = null;
    target.rou_imageActivity = null;
    target.tv_biaoqianItem = null;
    target.iv_SQZWTTwo = null;
    target.iv_SQZWT = null;

    // Without this the view would keep a listener that calls into the fragment.
    rouImageActivityView.setOnClickListener(null);
    rouImageActivityView = null;
  }
}
