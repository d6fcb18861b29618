/*
 * Assigns the three view fields of Repair_cardActivity from its layout and clears them in unbind.
 * Each lookup throws if the id is missing or the view has another type. unbind nulls the fields
 * and drops the target, so a second call throws.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.pullrecyclerview.PullRecyclerView;
import com.brinonix.jddk.R;

public class Repair_cardActivity_ViewBinding implements Unbinder {
  private Repair_cardActivity target;

  @UiThread
  public Repair_cardActivity_ViewBinding(Repair_cardActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Repair_cardActivity_ViewBinding(Repair_cardActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.pullRecyclerview = Utils.findRequiredViewAsType(source, R.id.pull_recyclerview2, "field 'pullRecyclerview'", PullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Repair_cardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.pullRecyclerview = null;
  }
}
