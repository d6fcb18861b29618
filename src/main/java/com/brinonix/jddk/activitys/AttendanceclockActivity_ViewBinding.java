/*
 * Connects the fields of an AttendanceclockActivity to the views of its layout, and later detaches
 * them. The constructor looks up thirty views by resource id under a root view and stores each one
 * in the matching activity field. unbind sets the same thirty fields back to null. The object
 * holds its activity only from construction until the first unbind, so the calls must come in that
 * order and unbind may run only once.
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

public class AttendanceclockActivity_ViewBinding implements Unbinder {
  /**
   * Tells unbind which activity to clear. It becomes null once unbinding has happened, and that is
   * how a repeated unbind is detected.
   */
  private AttendanceclockActivity target;

  @UiThread
  public AttendanceclockActivity_ViewBinding(AttendanceclockActivity target) {
    // With no root given, the window's decor view is searched, and that view holds the whole
    // content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceclockActivity_ViewBinding(AttendanceclockActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is not under source, or the view is not of the given
    // class, the library call throws with the quoted field description in its message. A layout
    // that drops one of these ids therefore fails here at bind time rather than later as a null
    // field.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tv_go_work_time = Utils.findRequiredViewAsType(source, R.id.tv_go_work_time, "field 'tv_go_work_time'", TextView.class);
    target.tv_after_work_time = Utils.findRequiredViewAsType(source, R.id.tv_after_work_time, "field 'tv_after_work_time'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_am_time = Utils.findRequiredViewAsType(source, R.id.tv_am_time, "field 'tv_am_time'", TextView.class);
    target.tv_pm_time = Utils.findRequiredViewAsType(source, R.id.tv_pm_time, "field 'tv_pm_time'", TextView.class);
    target.ll_allow_redius = Utils.findRequiredViewAsType(source, R.id.ll_allow_redius, "field 'll_allow_redius'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // From here the ids come in am and pm counterparts, such as rl_am and rl_pm or iv_am_card and
    // iv_pm_card. Each is looked up on its own, so a missing id on one side fails just that
    // lookup.
    target.rl_am = Utils.findRequiredViewAsType(source, R.id.rl_am, "field 'rl_am'", RelativeLayout.class);
    target.rl_pm = Utils.findRequiredViewAsType(source, R.id.rl_pm, "field 'rl_pm'", RelativeLayout.class);
    target.tv_am_status = Utils.findRequiredViewAsType(source, R.id.tv_am_status, "field 'tv_am_status'", TextView.class);
    target.ll_queka = Utils.findRequiredViewAsType(source, R.id.ll_queka, "field 'll_queka'", LinearLayout.class);
    target.tv_am_signtime = Utils.findRequiredViewAsType(source, R.id.tv_am_signtime, "field 'tv_am_signtime'", TextView.class);
    target.tv_pm_redius = Utils.findRequiredViewAsType(source, R.id.tv_pm_redius, "field 'tv_pm_redius'", TextView.class);
    target.iv_pm_redius = Utils.findRequiredViewAsType(source, R.id.iv_pm_redius, "field 'iv_pm_redius'", ImageView.class);
    target.tv_am_redius = Utils.findRequiredViewAsType(source, R.id.tv_am_redius, "field 'tv_am_redius'", TextView.class);
    target.iv_am_redius = Utils.findRequiredViewAsType(source, R.id.iv_am_redius, "field 'iv_am_redius'", ImageView.class);
    target.iv_am_card = Utils.findRequiredViewAsType(source, R.id.iv_am_card, "field 'iv_am_card'", ImageView.class);
    target.iv_pm_card = Utils.findRequiredViewAsType(source, R.id.iv_pm_card, "field 'iv_pm_card'", ImageView.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    target.ll_pm = Utils.findRequiredViewAsType(source, R.id.ll_pm, "field 'll_pm'", LinearLayout.class);
    target.tv_pm_signtime = Utils.findRequiredViewAsType(source, R.id.tv_pm_signtime, "field 'tv_pm_signtime'", TextView.class);
    target.tv_pm_status = Utils.findRequiredViewAsType(source, R.id.tv_pm_status, "field 'tv_pm_status'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_pm_queka = Utils.findRequiredViewAsType(source, R.id.ll_pm_queka, "field 'll_pm_queka'", LinearLayout.class);
    target.tv_pm_submit = Utils.findRequiredViewAsType(source, R.id.tv_pm_submit, "field 'tv_pm_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so it can be cleared before the views are released.
    AttendanceclockActivity target = this.target;
    // A second call finds the field null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this object no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives them.
    // Activity code that reads these fields after unbind sees null.
    target.rlFinish = null;
    target.tvTitleName = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tv_go_work_time = null;
    target.tv_after_work_time = null;
    target.tv_time = null;
    target.tv_am_time = null;
    target.tv_pm_time = null;
    target.ll_allow_redius = null;
    target.ll_title = null;
    target.rl_am = null;
    target.rl_pm = null;
    target.tv_am_status = null;
    target.ll_queka = null;
    target.tv_am_signtime = null;
    target.tv_pm_redius = null;
    target.iv_pm_redius = null;
    target.tv_am_redius = null;
    target.iv_am_redius = null;
    target.iv_am_card = null;
    target.iv_pm_card = null;
    target.ll_card = null;
    target.ll_pm = null;
    target.tv_pm_signtime = null;
    target.tv_pm_status = null;
    target.tv_submit = null;
    target.ll_pm_queka = null;
    target.tv_pm_submit = null;
  }
}
