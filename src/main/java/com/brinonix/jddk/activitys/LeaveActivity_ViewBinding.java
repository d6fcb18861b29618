/*
 * Fills the eight view fields of a LeaveActivity from its layout and clears them again on unbind.
 * No listeners are set here, because the activity registers its own clicks.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class LeaveActivity_ViewBinding implements Unbinder {
    private LeaveActivity target;

    @UiThread
    public LeaveActivity_ViewBinding(LeaveActivity target) {
        // The window's decor view holds the whole layout, so each required id can be found beneath
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveActivity_ViewBinding(LeaveActivity target, View source) {
        this.target = target;

        // Every lookup throws if its id is missing or has another widget class, so a layout change
        // shows up at bind time.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llNianjia = Utils.findRequiredViewAsType(source, R.id.ll_nianjia, "field 'llNianjia'", LinearLayout.class);
        target.llShijia = Utils.findRequiredViewAsType(source, R.id.ll_shijia, "field 'llShijia'", LinearLayout.class);
        target.llBingjia = Utils.findRequiredViewAsType(source, R.id.ll_bingjia, "field 'llBingjia'", LinearLayout.class);
        target.llTiaoxiu = Utils.findRequiredViewAsType(source, R.id.ll_tiaoxiu, "field 'llTiaoxiu'", LinearLayout.class);
        target.llHunjia = Utils.findRequiredViewAsType(source, R.id.ll_hunjia, "field 'llHunjia'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveActivity target = this.target;
        // A second unbind throws, since the target was released by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared; the click listeners the activity set on these views stay in
        // place, since this class never added them.
        target.rlFinish = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.llNianjia = null;
        target.llShijia = null;
        target.llBingjia = null;
        target.llTiaoxiu = null;
        target.llHunjia = null;
    }
}
