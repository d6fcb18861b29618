/*
 * Connects the thirteen view fields of CompanyInActivity to views in its layout by id, and sets
 * them back to null on unbind.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class CompanyInActivity_ViewBinding implements Unbinder {
  private CompanyInActivity target;

  @UiThread
  public CompanyInActivity_ViewBinding(CompanyInActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInActivity_ViewBinding(CompanyInActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the given type; the quoted text
    // names the field in the error otherwise.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.ll_nums = Utils.findRequiredViewAsType(source, R.id.ll_nums, "field 'll_nums'", LinearLayout.class);
    target.ll_logo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'll_logo'", LinearLayout.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.ll_comname = Utils.findRequiredViewAsType(source, R.id.ll_comname, "field 'll_comname'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_comname = Utils.findRequiredViewAsType(source, R.id.tv_comname, "field 'tv_comname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbind.
    target.rlFinish = null;
    target.tvTitleName = null;
    target.tv_type = null;
    target.tv_num = null;
    target.ll_types = null;
    target.ll_nums = null;
    target.ll_logo = null;
    target.ll_city = null;
    target.ll_comname = null;
    target.iv_head = null;
    target.tv_address = null;
    target.tv_submit = null;
    target.tv_comname = null;
  }
}
