/*
 * Binds the four views that Checking_in_locationsActivity declares with @BindView, looking each
 * one up by id under a root view, and clears them again in unbind.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.brinonix.jddk.R;

public class Checking_in_locationsActivity_ViewBinding implements Unbinder {
  private Checking_in_locationsActivity target;

  @UiThread
  public Checking_in_locationsActivity_ViewBinding(Checking_in_locationsActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Checking_in_locationsActivity_ViewBinding(Checking_in_locationsActivity target,
      View source) {
    this.target = target;

    // A required lookup: if the id is absent or the view has another type, binding fails with an
    // exception that names the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Checking_in_locationsActivity target = this.target;
    // A second unbind call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rlFinish = null;
    target.tvTitleName = null;
    target.tvRight = null;
  }
}
