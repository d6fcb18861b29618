/*
 * Binds the views of a HolidayInfoActivity to its fields, wires click handling for three of them,
 * and undoes both on unbind. The one-argument constructor uses the activity window's decor view as
 * the search root. The two-argument constructor finds each id under that root, casts it to the
 * declared widget class and stores it on the target. The close row, refuse and confirm views are
 * also kept here so that unbind can detach their listeners. unbind may run only once, since a
 * second call throws.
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

public class HolidayInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private HolidayInfoActivity target;

    /**
     * Kept only so unbind can reach the views it gave listeners to, after the target's fields are
     * already cleared.
     */
    private View view7f090420;
    private View view7f0905d4;
    private View view7f0905d3;

    @UiThread
    public HolidayInfoActivity_ViewBinding(HolidayInfoActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it; the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HolidayInfoActivity_ViewBinding(final HolidayInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
        target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        view7f090420 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on close runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The close row calls the no-argument onViewClicked, while refuse and confirm pass
                // the tapped view so a shared handler can tell them apart by id.
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType does lookup and cast in one step and throws at bind time if the
        // view is missing or of another class.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);

        target.tv_fill_time = Utils.findRequiredViewAsType(source, R.id.tv_fill_time, "field 'tv_fill_time'", TextView.class);
        target.tv_normal_time = Utils.findRequiredViewAsType(source, R.id.tv_normal_time, "field 'tv_normal_time'", TextView.class);
        target.tv_reson1 = Utils.findRequiredViewAsType(source, R.id.tv_reson1, "field 'tv_reson1'", TextView.class);

        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
        target.tvReson = Utils.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvBumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tvBumen'", TextView.class);
        // The list is an LRecyclerView from the bundled library, not a plain RecyclerView, so the
        // layout must declare that class.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", LRecyclerView.class);
        target.ll_below = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'll_below'", LinearLayout.class);
        // Refuse needs both a field and a listener, so it is found once as a plain View, cast for
        // the field, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
        target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
        view7f0905d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Confirm goes to the same onViewClicked(View) as refuse, so that handler must branch on
        // the view id.
        view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onViewClicked'");
        target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
        view7f0905d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.ll_shichang = Utils.findRequiredViewAsType(source, R.id.ll_shichang, "field 'll_shichang'", LinearLayout.class);
        target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference a target that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call sees the cleared state even if a step
        // below throws.
        this.target = null;

        target.rlFinish = null;
        target.tvTitleName = null;
        target.tvType = null;
        target.tvBeginTime = null;
        target.tv_fill_time = null;
        target.tv_normal_time = null;

        target.tv_reson1 = null;
        target.tvEndTime = null;
        target.tv_hours = null;
        target.tvReson = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvBumen = null;
        target.recycler_view = null;
        target.ll_below = null;
        target.tvRefuse = null;
        target.tvTrue = null;
        target.ll_type = null;
        target.ll_shichang = null;
        target.ll_pic = null;

        // The anonymous listeners capture the target, so removing them stops the views from
        // keeping the activity reachable.
        view7f090420.setOnClickListener(null);
        view7f090420 = null;
        view7f0905d4.setOnClickListener(null);
        view7f0905d4 = null;
        view7f0905d3.setOnClickListener(null);
        view7f0905d3 = null;
    }
}
