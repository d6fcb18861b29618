/*
 * Binds Bean rows into item_message views from the parent adapter's mData. It also exposes each
 * row's group name, which StickHeaderDecoration compares between neighbouring positions to decide
 * where group headers go.
 */
package com.brinonix.jddk.utils;

import android.content.Context;

import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.brinonix.jddk.R;
import com.brinonix.jddk.bean.Bean;

import java.util.List;

/**
 * 通讯录列表的适配器（item_message），并为 StickHeaderDecoration 提供每行的分组名
 */
public class RecyclerViewAdapter extends BaseRecyclerAdapter<Bean> {
    public RecyclerViewAdapter(Context context, int layoutRes, List<Bean> list) {
        super(context, layoutRes, list);
    }

    @Override
    protected void convert_item(BaseViewHolder holder, Bean item, int position) {
        TheUtils.loadCircleCrop(mContext, item.getHeadimgurl(), holder.getView().findViewById(R.id.iv_head), R.mipmap.default_head);
        holder.setText(R.id.tv_realname, item.getRealname());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_mobile, item.getMobile());
    }

    /**
     * The group of the row at this position, or null outside the list.
     */
    public String getGroupName(int position) {
        // The bounds check returns null instead of throwing for RecyclerView.NO_POSITION (-1), or
        // for position + 1 past the last row.
        return position >= 0 && position < mData.size() ? mData.get(position).getGroupName() : null;
    }
}
