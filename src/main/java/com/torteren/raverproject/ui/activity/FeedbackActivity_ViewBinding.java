/*
 * Binds FeedbackActivity's views in the style of Butter Knife. The constructor looks up four views
 * in the given root, assigns them to the activity's fields and routes debounced clicks on the
 * submit view to rl_wancheng(). unbind() clears those fields and the listener, and it may run only
 * once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.raverproject.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View rlWanchengView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.et_shuruContent = Utils.findRequiredViewAsType(source, R.id.et_shuruContent, "field 'et_shuruContent'", EditText.class);
    target.tv_textNum = Utils.findRequiredViewAsType(source, R.id.tv_textNum, "field 'tv_textNum'", TextView.class);
    target.recy_imageView = Utils.findRequiredViewAsType(source, R.id.recy_imageView, "field 'recy_imageView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_wancheng, "field 'rl_wancheng' and method 'rl_wancheng'");
    target.rl_wancheng = Utils.castView(view, R.id.rl_wancheng, "field 'rl_wancheng'", RelativeLayout.class);
    // The view is kept so unbind can detach its click listener.
    rlWanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wancheng();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_shuruContent = null;
    target.tv_textNum = null;
    target.recy_imageView = null;
    target.rl_wancheng = null;

    rlWanchengView.setOnClickListener(null);
    rlWanchengView = null;
  }
}
