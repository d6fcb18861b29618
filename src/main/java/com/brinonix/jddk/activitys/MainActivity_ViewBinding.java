/*
 * Looks up MainActivity's six tab icons and labels plus its three tab containers, assigns them to
 * its fields, and clears them in unbind. Each lookup throws if the id is missing or the view is
 * not the expected type. unbind drops the target, so a second call throws instead of running
 * again.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    // The containers are collected in the order home, message, personal. listFilteringNull drops
    // null entries, but the required lookups throw before a null can reach it, so the list always
    // has three items.
    target.ll_viewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_viewList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_zixun, "field 'll_viewList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_wode, "field 'll_viewList'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomepage = null;
    target.ivMessage = null;
    target.ivPersonal = null;
    target.tvHomepage = null;
    target.tvMessage = null;
    target.tvPersonal = null;
    // Only the list reference is cleared; the list's items are left alone.
    target.ll_viewList = null;
  }
}
