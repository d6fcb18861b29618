/*
 * Assigns only the back control and title view of BukaShenpiActivity from the layout, and nulls
 * them on unbind. The one-argument constructor needs the activity's content view to be in place
 * already.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class BukaShenpiActivity_ViewBinding implements Unbinder {
  private BukaShenpiActivity target;

  @UiThread
  public BukaShenpiActivity_ViewBinding(BukaShenpiActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BukaShenpiActivity_ViewBinding(BukaShenpiActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or has another view type.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BukaShenpiActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
  }
}
