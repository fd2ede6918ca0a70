/*
 * Binds MapActivitySearchActivity's view fields and click handlers to the inflated layout, and
 * clears them again. The one-argument constructor looks up views from the activity window's decor
 * view. The two-argument constructor fills each field with a required, type-checked lookup and
 * sends clicks on the back and search views to OnClickEven. unbind nulls every field and detaches
 * both listeners, and it can run only once.
 */
package com.torteren.raverproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.stx.xhb.xbanner.XBanner;

public class MapActivitySearchActivity_ViewBinding implements Unbinder {
  public MapActivitySearchActivity target;

  /**
   * The back and search views are kept here only so unbind can remove their click listeners.
   */
  public View rlBackView;

  public View ivSeachBtnView;

  public MapActivitySearchActivity_ViewBinding(MapActivitySearchActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivitySearchActivity_ViewBinding(final MapActivitySearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted text names the field in that error.
    target.et_shuruSearch = Utils.findRequiredViewAsType(source, R.id.et_shuruSearch, "field 'et_shuruSearch'", EditText.class);
    target.view_layoutZW = Utils.findRequiredView(source, R.id.view_layoutZW, "field 'view_layoutZW'");
    target.ll_searchEndLayout = Utils.findRequiredViewAsType(source, R.id.ll_searchEndLayout, "field 'll_searchEndLayout'", RelativeLayout.class);
    target.tv_NameTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_NameTextTitle, "field 'tv_NameTextTitle'", TextView.class);
    target.image_heard = Utils.findRequiredViewAsType(source, R.id.image_heard, "field 'image_heard'", SimpleDraweeView.class);
    target.tv_nameText = Utils.findRequiredViewAsType(source, R.id.tv_nameText, "field 'tv_nameText'", TextView.class);
    target.tv_IdText = Utils.findRequiredViewAsType(source, R.id.tv_IdText, "field 'tv_IdText'", TextView.class);
    target.Banner_xbnaer = Utils.findRequiredViewAsType(source, R.id.Banner_xbnaer, "field 'Banner_xbnaer'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClickEven'");
    rlBackView = view;
    // A debouncing listener is used so that rapid repeated taps do not start duplicate handling,
    // such as two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_SeachBtn, "method 'OnClickEven'");
    ivSeachBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEven(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivitySearchActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails at once instead of clearing a
    // stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_shuruSearch = null;
    target.view_layoutZW = null;
    target.ll_searchEndLayout = null;
    target.tv_NameTextTitle = null;
    target.image_heard = null;
    target.tv_nameText = null;
    target.tv_IdText = null;
    target.Banner_xbnaer = null;

    // Removes the listeners so the anonymous classes no longer keep the activity reachable after
    // unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivSeachBtnView.setOnClickListener(null);
    ivSeachBtnView = null;
  }
}
