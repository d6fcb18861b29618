/*
 * Finds the five views of Add_friendsActivity by id and stores them in its bound fields, then
 * nulls those fields again on unbind. The one-argument constructor searches the whole window, so
 * the content view must already be set.
 */
package com.brinonix.jddk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Add_friendsActivity_ViewBinding implements Unbinder {
  private Add_friendsActivity target;

  @UiThread
  public Add_friendsActivity_ViewBinding(Add_friendsActivity target) {
    // The window's decor view is the search root, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Add_friendsActivity_ViewBinding(Add_friendsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_friendsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity after unbind.
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.etMobile = null;
    target.etName = null;
    target.tvSubmit = null;
  }
}
