/*
 * Finds each of BukaActivity's views by id inside a source view and stores it in the activity's
 * matching field, and clears those fields again on unbind. The one-argument constructor searches
 * the activity window's decor view, so it can only work once the content view is set. Each lookup
 * fails with the quoted field description when its id is absent or its view has another type, so
 * the layout must hold all twenty-three ids. The activity reference lives only here, and unbind
 * drops it before clearing anything.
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

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.brinonix.jddk.R;

public class BukaActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    private BukaActivity target;

    @UiThread
    public BukaActivity_ViewBinding(BukaActivity target) {
        // Searching from the decor view finds ids anywhere in the window, not only inside the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BukaActivity_ViewBinding(BukaActivity target, View source) {
        this.target = target;

        // A missing or mistyped id throws out of the constructor here, so fields bound after it
        // stay unset.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tv_this_time = Utils.findRequiredViewAsType(source, R.id.tv_this_time, "field 'tv_this_time'", TextView.class);
        target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
        target.lv_days = Utils.findRequiredViewAsType(source, R.id.lv_days, "field 'lv_days'", LRecyclerView.class);
        target.iv_last_month = Utils.findRequiredViewAsType(source, R.id.iv_last_month, "field 'iv_last_month'", ImageView.class);
        target.ll_queka = Utils.findRequiredViewAsType(source, R.id.ll_queka, "field 'll_queka'", LinearLayout.class);
        target.tv_am_status = Utils.findRequiredViewAsType(source, R.id.tv_am_status, "field 'tv_am_status'", TextView.class);
        target.tv_am_signtime = Utils.findRequiredViewAsType(source, R.id.tv_am_signtime, "field 'tv_am_signtime'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tv_go_work_time = Utils.findRequiredViewAsType(source, R.id.tv_go_work_time, "field 'tv_go_work_time'", TextView.class);
        target.tv_after_work_time = Utils.findRequiredViewAsType(source, R.id.tv_after_work_time, "field 'tv_after_work_time'", TextView.class);
        target.iv_next_month = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'iv_next_month'", ImageView.class);
        target.tv_pm_status = Utils.findRequiredViewAsType(source, R.id.tv_pm_status, "field 'tv_pm_status'", TextView.class);
        target.tv_am_zhengchang = Utils.findRequiredViewAsType(source, R.id.tv_am_zhengchang, "field 'tv_am_zhengchang'", TextView.class);
        target.tv_pm_signtime = Utils.findRequiredViewAsType(source, R.id.tv_pm_signtime, "field 'tv_pm_signtime'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.ll_pm_queka = Utils.findRequiredViewAsType(source, R.id.ll_pm_queka, "field 'll_pm_queka'", LinearLayout.class);
        target.tv_pm_submit = Utils.findRequiredViewAsType(source, R.id.tv_pm_submit, "field 'tv_pm_submit'", TextView.class);
        target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BukaActivity target = this.target;
        // A second unbind throws here instead of clearing already-null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so this object no longer holds the activity even while the field clearing
        // runs.
        this.target = null;

        // After this, any later access to these view fields in the activity sees null, letting the
        // views be freed while the activity object is still referenced.
        target.rlFinish = null;
        target.tvTitleName = null;
        target.tv_this_time = null;
        target.tv_work_time = null;
        target.lv_days = null;
        target.iv_last_month = null;
        target.ll_queka = null;
        target.tv_am_status = null;
        target.tv_am_signtime = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tv_go_work_time = null;
        target.tv_after_work_time = null;
        target.iv_next_month = null;
        target.tv_pm_status = null;
        target.tv_am_zhengchang = null;
        target.tv_pm_signtime = null;
        target.tv_submit = null;
        target.ll_pm_queka = null;
        target.tv_pm_submit = null;
        target.ll_card = null;
        target.ll_null = null;
    }
}
