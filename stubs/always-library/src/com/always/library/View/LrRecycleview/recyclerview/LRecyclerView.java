// Stand-in for com.always.library's LRecyclerView: a RecyclerView whose LRecyclerViewAdapter header spans a grid row.
package com.always.library.View.LrRecycleview.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeader();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        spanHeader();
    }

    private void spanHeader() {
        if (getLayoutManager() instanceof GridLayoutManager && getAdapter() instanceof LRecyclerViewAdapter) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            final LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) getAdapter();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.isHeader(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
