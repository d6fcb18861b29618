/*
 * Fills the six bound fields of HomePageFragment from the inflated view by id and type, and clears
 * them on unbind. The quoted field names appear in the exception message when a lookup fails.
 */
package com.brinonix.jddk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

/**
 * Binds the title and the five entry rows of fragment_homepage.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;
        // Each lookup throws when the view is bound if its id is absent or the view's class
        // differs, so fragment_homepage must contain all six views with these types.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name,
                "field 'tvTitleName'", TextView.class);
        target.ll_clock = Utils.findRequiredViewAsType(source, R.id.ll_clock,
                "field 'll_clock'", LinearLayout.class);
        target.ll_buka = Utils.findRequiredViewAsType(source, R.id.ll_buka,
                "field 'll_buka'", LinearLayout.class);
        target.ll_leave = Utils.findRequiredViewAsType(source, R.id.ll_leave,
                "field 'll_leave'", LinearLayout.class);
        target.ll_system = Utils.findRequiredViewAsType(source, R.id.ll_system,
                "field 'll_system'", LinearLayout.class);
        target.ll_shenpi = Utils.findRequiredViewAsType(source, R.id.ll_shenpi,
                "field 'll_shenpi'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, the fragment's view fields are null, and any use of them throws a
        // NullPointerException.
        target.tvTitleName = null;
        target.ll_clock = null;
        target.ll_buka = null;
        target.ll_leave = null;
        target.ll_system = null;
        target.ll_shenpi = null;
    }
}
