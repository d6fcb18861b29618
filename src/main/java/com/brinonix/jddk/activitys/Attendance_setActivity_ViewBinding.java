/*
 * Binds the views of Attendance_setActivity and later releases them, in the ButterKnife manner.
 * The constructor looks up each view by its id under a root view and stores it in the matching
 * activity field. unbind then clears that link and sets every bound field back to null.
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

public class Attendance_setActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private Attendance_setActivity target;

    @UiThread
    public Attendance_setActivity_ViewBinding(Attendance_setActivity target) {
        // With no root given, the activity window's decor view is used, so the lookups search the
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Attendance_setActivity_ViewBinding(Attendance_setActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field if the id is missing or the
        // view has a different type.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tv_office_hours = Utils.findRequiredViewAsType(source, R.id.tv_office_hours, "field 'tv_office_hours'", TextView.class);
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_closing_time = Utils.findRequiredViewAsType(source, R.id.tv_closing_time, "field 'tv_closing_time'", TextView.class);
        target.ll_office_hours = Utils.findRequiredViewAsType(source, R.id.ll_office_hours, "field 'll_office_hours'", LinearLayout.class);
        target.ll_closing_time = Utils.findRequiredViewAsType(source, R.id.ll_closing_time, "field 'll_closing_time'", LinearLayout.class);
        target.ll_week = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'll_week'", LinearLayout.class);
        target.ll_checking_in = Utils.findRequiredViewAsType(source, R.id.ll_checking_in, "field 'll_checking_in'", LinearLayout.class);
        target.ll_scope = Utils.findRequiredViewAsType(source, R.id.ll_scope, "field 'll_scope'", LinearLayout.class);
        target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
        target.tv_sign_area = Utils.findRequiredViewAsType(source, R.id.tv_sign_area, "field 'tv_sign_area'", TextView.class);
        target.tv_fillcardnum = Utils.findRequiredViewAsType(source, R.id.tv_fillcardnum, "field 'tv_fillcardnum'", TextView.class);
        target.ll_fillcardnum = Utils.findRequiredViewAsType(source, R.id.ll_fillcardnum, "field 'll_fillcardnum'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Attendance_setActivity target = this.target;
        // A second call to unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first; the fields are then cleared through the local copy.
        this.target = null;

        // Nulling the fields lets the views be freed once the activity no longer needs them.
        target.rlFinish = null;
        target.tvTitleName = null;
        target.tv_office_hours=null;
        target.tv_week=null;
        target.tv_closing_time=null;
        target.ll_office_hours=null;
        target.ll_closing_time=null;
        target.ll_week=null;
        target.ll_checking_in=null;
        target.ll_scope=null;
        target.tv_scope=null;
        target.tv_sign_area=null;
        target.tv_fillcardnum=null;
        target.ll_fillcardnum=null;
    }
}
