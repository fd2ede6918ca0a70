/*
 * Connects a PersonageFragment to the views of its inflated layout and later releases them. The
 * constructor looks up twelve views by id inside source and stores each one, cast to its expected
 * type, into the matching public field of the fragment. unbind clears those same fields. The two
 * must be called in that order, and unbind only once per instance, because it refuses to run after
 * target has been cleared.
 */
package com.torteren.raverproject.ui.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.raverproject.R;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class PersonageFragment_ViewBinding implements Unbinder {
  public PersonageFragment target;

  /**
   * Each lookup is required: if the layout lacks one of these ids, the lookup fails, and the
   * description string, such as field 'tvName', names the field in the error. The stateLayout
   * field is filled from the id state_layout, so the field name and the id differ here.
   */
  public PersonageFragment_ViewBinding(PersonageFragment target, View source) {
    this.target = target;

    target.recy_viewImage = Utils.findRequiredViewAsType(source, R.id.recy_viewImage, "field 'recy_viewImage'", RecyclerView.class);
    target.image_heard = Utils.findRequiredViewAsType(source, R.id.image_heard, "field 'image_heard'", SimpleDraweeView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.recy_viewDT = Utils.findRequiredViewAsType(source, R.id.recy_viewDT, "field 'recy_viewDT'", RecyclerView.class);
    target.rl_topBanner = Utils.findRequiredViewAsType(source, R.id.rl_topBanner, "field 'rl_topBanner'", RelativeLayout.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    PersonageFragment target = this.target;
    // A second call ends here, because the first call set this.target to null below. Copying
    // target into a local first lets the fields still be cleared after the instance field is
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding on to views of a layout that is being
    // torn down.
    target.recy_viewImage = null;
    target.image_heard = null;
    target.smartrefreshlayout = null;
    target.scrollView = null;
    target.person_xbnaer = null;
    target.tvName = null;
    target.recy_viewDT = null;
    target.rl_topBanner = null;
    target.tv_userid = null;
    target.tv_address = null;
    target.tv_age = null;
    target.stateLayout = null;
  }
}
