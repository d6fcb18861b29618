// Stand-in for com.always.library's RCommonAdapter: one item layout for every row.
package com.always.library.Adapter.recycleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.always.library.Adapter.recycleAdapter.base.ViewHolder;

public abstract class RCommonAdapter<T> extends RMultiItemTypeAdapter<T> {
    private final int layoutRes;

    public RCommonAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
    }
}
