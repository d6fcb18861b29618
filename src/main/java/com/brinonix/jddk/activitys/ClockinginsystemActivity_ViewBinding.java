/*
 * Connects a ClockinginsystemActivity to its layout. The constructor finds each required view by
 * id under a root view, stores it in the activity's fields, and attaches debounced click listeners
 * to eight views. All eight listeners call the activity's single onViewClicked method. Those eight
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind clears everything and may run only once per binding, since a second call throws. Both
 * steps are marked for the UI thread.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.brinonix.jddk.R;

public class ClockinginsystemActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind call is
   * detected.
   */
  private ClockinginsystemActivity target;

  /**
   * Each viewNNN field holds one clickable view only so that unbind can remove its listener. For
   * ll_lateNums, ll_forgetFillNums and ll_leaveNums these fields are the only references, because
   * the activity has no field for them.
   */
  private View view2131230739;

  private View view2131230741;

  private View view2131230957;

  private View view2131230919;

  private View view2131230922;

  private View view2131230866;

  private View view2131230863;

  private View view2131230870;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content
   * hierarchy can be found.
   */
  @UiThread
  public ClockinginsystemActivity_ViewBinding(ClockinginsystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": if an id is missing under source, or has the wrong type,
   * ButterKnife's Utils throws an IllegalStateException. The quoted description string names the
   * field or method in that message. Binding therefore fails fast instead of leaving a null field.
   */
  @UiThread
  public ClockinginsystemActivity_ViewBinding(final ClockinginsystemActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped, cast into the activity's field
    // where it has one, saved for unbind, and then given its listener.
    View view;
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tv_avgTime = Utils.findRequiredViewAsType(source, R.id.tv_avgTime, "field 'tv_avgTime'", TextView.class);
    target.tv_workDays = Utils.findRequiredViewAsType(source, R.id.tv_workDays, "field 'tv_workDays'", TextView.class);
    target.tv_restDays = Utils.findRequiredViewAsType(source, R.id.tv_restDays, "field 'tv_restDays'", TextView.class);
    target.tv_lateNums = Utils.findRequiredViewAsType(source, R.id.tv_lateNums, "field 'tv_lateNums'", TextView.class);
    target.tv_forgetFillNums = Utils.findRequiredViewAsType(source, R.id.tv_forgetFillNums, "field 'tv_forgetFillNums'", TextView.class);
    target.tv_leaveNums = Utils.findRequiredViewAsType(source, R.id.tv_leaveNums, "field 'tv_leaveNums'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last_month, "field 'ivLastMonth' and method 'onViewClicked'");
    target.ivLastMonth = Utils.castView(view, R.id.iv_last_month, "field 'ivLastMonth'", ImageView.class);
    view2131230739 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its reset has run on the
    // main thread, so a fast double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes here with itself as p0. onViewClicked must therefore tell
        // the eight views apart by the clicked view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    view2131230741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These status icons and the five lists below are bound for display only and get no listener.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.iv_workDays = Utils.findRequiredViewAsType(source, R.id.iv_workDays, "field 'iv_workDays'", ImageView.class);
    target.iv_restDays = Utils.findRequiredViewAsType(source, R.id.iv_restDays, "field 'iv_restDays'", ImageView.class);
    target.iv_lateNums = Utils.findRequiredViewAsType(source, R.id.iv_lateNums, "field 'iv_lateNums'", ImageView.class);
    target.iv_forgetFillNums = Utils.findRequiredViewAsType(source, R.id.iv_forgetFillNums, "field 'iv_forgetFillNums'", ImageView.class);
    target.iv_leaveNums = Utils.findRequiredViewAsType(source, R.id.iv_leaveNums, "field 'iv_leaveNums'", ImageView.class);
    // The average-time row is clickable as a whole container, not just its text or icon.
    view = Utils.findRequiredView(source, R.id.ll_avgTime, "field 'llAvgTime' and method 'onViewClicked'");
    target.llAvgTime = Utils.castView(view, R.id.ll_avgTime, "field 'llAvgTime'", LinearLayout.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avgtime_recyclerView = Utils.findRequiredViewAsType(source, R.id.avgtime_recyclerView, "field 'avgtime_recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_workDays, "field 'll_workDays' and method 'onViewClicked'");
    target.ll_workDays = Utils.castView(view, R.id.ll_workDays, "field 'll_workDays'", LinearLayout.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_restDays, "field 'll_restDays' and method 'onViewClicked'");
    target.ll_restDays = Utils.castView(view, R.id.ll_restDays, "field 'll_restDays'", LinearLayout.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.workDays_recyclerView = Utils.findRequiredViewAsType(source, R.id.workDays_recyclerView, "field 'workDays_recyclerView'", LRecyclerView.class);
    target.restDays_recyclerView = Utils.findRequiredViewAsType(source, R.id.restDays_recyclerView, "field 'restDays_recyclerView'", LRecyclerView.class);
    target.lateNums_recyclerView = Utils.findRequiredViewAsType(source, R.id.lateNums_recyclerView, "field 'lateNums_recyclerView'", LRecyclerView.class);
    target.forgetFillNums_recyclerView = Utils.findRequiredViewAsType(source, R.id.forgetFillNums_recyclerView, "field 'forgetFillNums_recyclerView'", LRecyclerView.class);
    target.leaveNums_recyclerView = Utils.findRequiredViewAsType(source, R.id.leaveNums_recyclerView, "field 'leaveNums_recyclerView'", LRecyclerView.class);
    // Bound only for its click. The description string names just the method, and no activity
    // field is assigned, so the activity can reach this row only through p0 in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_lateNums, "method 'onViewClicked'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forgetFillNums, "method 'onViewClicked'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaveNums, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockinginsystemActivity target = this.target;
    // A second call finds target already null and throws, so callers must track whether they have
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above, even if
    // clearing below fails partway.
    this.target = null;

    // After this the activity's view fields are null. Code running in the activity after unbind
    // that touches them will throw NullPointerException.
    target.rlFinish = null;
    target.tvTitleName = null;
    target.tv_avgTime = null;
    target.tv_workDays = null;
    target.tv_restDays = null;
    target.tv_lateNums = null;
    target.tv_forgetFillNums = null;
    target.tv_leaveNums = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvTime = null;
    target.ivLastMonth = null;
    target.ivNextMonth = null;
    target.iv_status = null;
    target.iv_workDays = null;
    target.iv_restDays = null;
    target.iv_lateNums = null;
    target.iv_forgetFillNums = null;
    target.iv_leaveNums = null;
    target.llAvgTime = null;
    target.avgtime_recyclerView = null;
    target.ll_workDays = null;
    target.ll_restDays = null;
    target.workDays_recyclerView = null;
    target.restDays_recyclerView = null;
    target.lateNums_recyclerView = null;
    target.forgetFillNums_recyclerView = null;
    target.leaveNums_recyclerView = null;

    // Each listener captures the final target parameter. Removing the listeners ends the link from
    // these views back to the activity, and nulling the fields drops this object's view
    // references.
    view2131230739.setOnClickListener(null);
    view2131230739 = null;
    view2131230741.setOnClickListener(null);
    view2131230741 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
