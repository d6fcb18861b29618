/*
 * Binds CompileActivity's four views by id when ButterKnife.bind(this) runs. No listeners are set
 * here, because the activity wires its clicks itself in initData. unbind sets the same four fields
 * to null and throws if the binding was already cleared.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinonix.jddk.R;

public class CompileActivity_ViewBinding implements Unbinder {
    private CompileActivity target;

    @UiThread
    public CompileActivity_ViewBinding(CompileActivity target) {
        // The decor view is the search root, so binding must come after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompileActivity_ViewBinding(CompileActivity target, View source) {
        this.target = target;

        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompileActivity target = this.target;
        // A cleared target marks the binding as already undone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFinish = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.editInput = null;
    }
}
