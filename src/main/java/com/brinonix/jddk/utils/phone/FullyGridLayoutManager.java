/*
 * A GridLayoutManager with no behaviour of its own; its constructor passes span count, orientation
 * and reverse flag straight to the superclass.
 */
package com.brinonix.jddk.utils.phone;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 图片选择网格用的 GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
