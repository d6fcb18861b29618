/*
 * Binds CompanySettingActivity's views when ButterKnife.bind(this) runs in its onCreate. Each
 * required view is found by id under the given root and stored in the activity field of the same
 * name. The three contact rows get debounced click listeners that call onViewClicked. Those row
 * views are also kept here so that unbind can remove their listeners after it sets every bound
 * field on the activity to null; a second unbind throws.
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

import com.brinonix.jddk.R;

public class CompanySettingActivity_ViewBinding implements Unbinder {
    private CompanySettingActivity target;

    private View llComnameView;
    private View llConMobileView;
    private View llConPersonView;

    @UiThread
    public CompanySettingActivity_ViewBinding(CompanySettingActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanySettingActivity_ViewBinding(final CompanySettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type. The quoted description names the field in that error.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ll_logo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'll_logo'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tvComname = Utils.findRequiredViewAsType(source, R.id.tv_comname, "field 'tvComname'", TextView.class);
        target.tvConMobile = Utils.findRequiredViewAsType(source, R.id.tv_con_mobile, "field 'tvConMobile'", TextView.class);
        target.tvConPerson = Utils.findRequiredViewAsType(source, R.id.tv_con_person, "field 'tvConPerson'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The row is first found as a plain View, so the same object can take the listener and be
        // kept for unbind. castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_comname, "field 'llComname' and method 'onViewClicked'");
        target.llComname = Utils.castView(view, R.id.ll_comname, "field 'llComname'", LinearLayout.class);
        llComnameView = view;
        // DebouncingOnClickListener ignores further clicks until the first one is handled, so a
        // quick double tap opens one editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_con_mobile, "field 'llConMobile' and method 'onViewClicked'");
        target.llConMobile = Utils.castView(view, R.id.ll_con_mobile, "field 'llConMobile'", LinearLayout.class);
        llConMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_con_person, "field 'llConPerson' and method 'onViewClicked'");
        target.llConPerson = Utils.castView(view, R.id.ll_con_person, "field 'llConPerson'", LinearLayout.class);
        llConPersonView = view;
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
        CompanySettingActivity target = this.target;
        // target is the only marker of bound state. It is cleared first, so a second unbind throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFinish = null;
        target.tvTitleName = null;
        target.ll_logo = null;
        target.iv_head = null;
        target.tvComname = null;
        target.tvConMobile = null;
        target.tvConPerson = null;
        target.imgBack = null;
        target.tvRight = null;
        target.llComname = null;
        target.llConMobile = null;
        target.llConPerson = null;

        // Listeners are taken off the kept row views directly, because the activity's fields are
        // already null at this point.
        llComnameView.setOnClickListener(null);
        llComnameView = null;
        llConMobileView.setOnClickListener(null);
        llConMobileView = null;
        llConPersonView.setOnClickListener(null);
        llConPersonView = null;
    }
}
