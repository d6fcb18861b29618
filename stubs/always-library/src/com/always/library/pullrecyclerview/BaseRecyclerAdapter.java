// Stand-in for com.always.library's pullrecyclerview BaseRecyclerAdapter: one item layout over the caller's own list.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    private final int layoutRes;

    public BaseRecyclerAdapter(Context context, int layoutRes, List<T> data) {
        mContext = context;
        this.layoutRes = layoutRes;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert_item(holder, mData.get(position), position);
    }

    protected abstract void convert_item(BaseViewHolder holder, T item, int position);
}
