/*
 * Looks up pull_recyclerview2 in the inflated view and stores it in the fragment's
 * pullRecyclerview field; unbind clears both that field and the held target.
 */
package com.brinonix.jddk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.pullrecyclerview.PullRecyclerView;
import com.brinonix.jddk.R;

/**
 * Binds the list of fragment_examine_list. QingjiaFragment has no binding of its own; ButterKnife
 * falls back to this one, its superclass's.
 */
public class BukaFragment_ViewBinding implements Unbinder {
    private BukaFragment target;

    @UiThread
    public BukaFragment_ViewBinding(BukaFragment target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a PullRecyclerView, so a wrong layout
        // fails when the view is bound, not on first use.
        target.pullRecyclerview = Utils.findRequiredViewAsType(source,
                R.id.pull_recyclerview2, "field 'pullRecyclerview'",
                PullRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BukaFragment target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.pullRecyclerview = null;
    }
}
