/*
 * Populates the nine view fields of LeaveInfoActivity, covering the back control, title, begin and
 * end rows with their texts, duration, reason and submit, and sets them all to null on unbind. The
 * activity's onClick distinguishes these views by id, so the ids looked up here must match the
 * ones it switches on.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class LeaveInfoActivity_ViewBinding implements Unbinder {
  private LeaveInfoActivity target;

  @UiThread
  public LeaveInfoActivity_ViewBinding(LeaveInfoActivity target) {
    // Roots the search at the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveInfoActivity_ViewBinding(LeaveInfoActivity target, View source) {
    this.target = target;

    // Any absent id or mismatched view class throws with the field named in the message, so a
    // layout change that drops one of these views fails at bind time rather than at first use.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llBeginTime = Utils.findRequiredViewAsType(source, R.id.ll_begin_time, "field 'llBeginTime'", LinearLayout.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.etReson = Utils.findRequiredViewAsType(source, R.id.et_reson, "field 'etReson'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveInfoActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the activity is no longer reachable from this object.
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.llBeginTime = null;
    target.tvBeginTime = null;
    target.llEndTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.etReson = null;
    target.tvSubmit = null;
  }
}
