/*
 * Binds BukaShenqingActivity's views by id, wires the back area and the submit button to the
 * activity's onViewClicked, and undoes both on unbind. Clicks pass through
 * DebouncingOnClickListener, which ignores a click arriving right after another. The two clickable
 * views are kept in fields because unbind has to detach their listeners; the submit button has no
 * field in the activity, so only this object holds it.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.brinonix.jddk.R;

public class BukaShenqingActivity_ViewBinding implements Unbinder {
    private BukaShenqingActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View rlFinishView;
    private View tvSubmitView;

    @UiThread
    public BukaShenqingActivity_ViewBinding(BukaShenqingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BukaShenqingActivity_ViewBinding(final BukaShenqingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are used separately here because the untyped view is also
        // needed to attach the listener.
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
        target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
        target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tv_fillcardnum = Utils.findRequiredViewAsType(source, R.id.tv_fillcardnum, "field 'tv_fillcardnum'", TextView.class);
        // Looked up only to attach the click handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BukaShenqingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so a second unbind throws at the check above.
        this.target = null;

        target.rlFinish = null;
        target.tvTitleName = null;
        target.recyclerView = null;
        target.tv_select_time = null;
        target.etDesc = null;
        target.tv_fillcardnum = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
