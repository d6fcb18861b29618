// Stand-in for com.always.library's RMultiItemTypeAdapter: list-backed RecyclerView adapter base.
package com.always.library.Adapter.recycleAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.always.library.Adapter.recycleAdapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RMultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private int positionOffset;

    public RMultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    /** Set by a wrapping adapter that shows rows before this one's, so convert gets the RecyclerView position. */
    public void setPositionOffset(int offset) {
        positionOffset = offset;
    }

    public void clear() {
        mDatas.clear();
    }

    public void add(List<T> list) {
        mDatas.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position + positionOffset);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
