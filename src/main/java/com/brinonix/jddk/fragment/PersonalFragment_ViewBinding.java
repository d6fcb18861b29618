/*
 * Wires PersonalFragment's fourteen view fields to views found by id in its inflated layout, and
 * nulls all of them again on unbind. Each lookup requires the view to exist and have the declared
 * type, and names the field if it fails. So a layout missing one of these ids fails at bind time
 * rather than on first use. The fragment's unbinder field is not touched here. A second unbind
 * throws because target is cleared before the fields are.
 */
package com.brinonix.jddk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; null afterwards means the bindings are cleared.
     */
    private PersonalFragment target;

    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        this.target = target;

        // The nine menu rows bound next are LinearLayouts, and PersonalFragment.initData attaches
        // its click listener to each. They must therefore be bound before initData runs.
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user,
                "field 'll_user'", LinearLayout.class);
        target.ll_leave_record = Utils.findRequiredViewAsType(source, R.id.ll_leave_record,
                "field 'll_leave_record'", LinearLayout.class);
        target.ll_reissue = Utils.findRequiredViewAsType(source, R.id.ll_reissue,
                "field 'll_reissue'", LinearLayout.class);
        target.ll_examine = Utils.findRequiredViewAsType(source, R.id.ll_examine,
                "field 'll_examine'", LinearLayout.class);
        target.ll_companyset = Utils.findRequiredViewAsType(source, R.id.ll_companyset,
                "field 'll_companyset'", LinearLayout.class);
        target.ll_companyin = Utils.findRequiredViewAsType(source, R.id.ll_companyin,
                "field 'll_companyin'", LinearLayout.class);
        target.ll_attendance_set = Utils.findRequiredViewAsType(source, R.id.ll_attendance_set,
                "field 'll_attendance_set'", LinearLayout.class);
        target.ll_about_us = Utils.findRequiredViewAsType(source, R.id.ll_about_us,
                "field 'll_about_us'", LinearLayout.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share,
                "field 'll_share'", LinearLayout.class);

        // ll_com is bound even though initData gives it no listener; Update_us and the token login
        // reply toggle its visibility.
        target.ll_com = Utils.findRequiredViewAsType(source, R.id.ll_com,
                "field 'll_com'", LinearLayout.class);

        // These header views are filled by Update_us and by the token login reply.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName,
                "field 'tvNickName'", TextView.class);
        target.tv_work_name = Utils.findRequiredViewAsType(source, R.id.tv_work_name,
                "field 'tv_work_name'", TextView.class);
        target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_comName,
                "field 'tvComName'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head,
                "field 'ivHead'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled.
        PersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings " +
                "already cleared.");
        // Nulling target first makes any later unbind call hit the exception above.
        this.target = null;
        target.ll_user = null;
        target.ll_leave_record = null;
        target.ll_reissue = null;
        target.ll_examine = null;
        target.ll_companyset = null;
        target.ll_companyin = null;
        target.ll_attendance_set = null;
        target.ll_about_us = null;
        target.ll_share = null;

        target.ll_com = null;

        target.tvNickName = null;
        target.tv_work_name = null;
        target.tvComName = null;
        target.ivHead = null;
    }
}
