/*
 * Connects MessageFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup requires the view to exist and have the declared type,
 * and names the field in the error otherwise. unbind works once; a second call throws because
 * target is already null.
 */
package com.brinonix.jddk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.pullrecyclerview.PullRecyclerView;
import com.brinonix.jddk.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name,
                "field 'tvTitleName'", TextView.class);
        target.pullRecyclerview = Utils.findRequiredViewAsType(source,
                R.id.pull_recyclerview2, "field 'pullRecyclerview'",
                PullRecyclerView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right,
                "field 'iv_right'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings " +
                "already cleared.");
        this.target = null;
        target.tvTitleName = null;
        target.pullRecyclerview = null;
        target.iv_right = null;
    }
}
