/*
 * Backs a picture grid: each LocalMedia in the list becomes a thumbnail cell, and while fewer than
 * selectMax are picked a trailing cell shows the add label and calls addPicClickListener. setList
 * keeps the caller's list reference and no setter refreshes the view, so the caller must notify
 * the adapter after changing the list or the cap. Thumbnails are decoded from each file path at
 * bind time, reduced in size.
 */
package com.brinonix.jddk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinonix.jddk.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格，不足selectMax张时最后一格是"添加"
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Lower bound for the decoded thumbnail's width and height when choosing the sample size.
     */
    private static final int THUMB_SIZE = 300;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9 pictures; at the cap the add cell disappears.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9 with 4 pictures gives 5 cells, position 4 being the add cell; with
        // 9 pictures there are 9 and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A position at or past the list size can only be the trailing add cell.
        if (position >= list.size()) {
            // Holders are recycled, so a thumbnail left from an earlier picture cell is cleared.
            holder.iv_img.setImageDrawable(null);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        // Hidden again because a recycled holder may have served as the add cell.
        holder.tv_add.setVisibility(View.GONE);
        holder.iv_img.setImageBitmap(decode(list.get(position).getPath()));
        // position是在list中的序号
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item clicks are optional; without a listener a tap on a picture does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    /** 按缩小的尺寸解码本地图片 */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the power-of-two sample while both halved sides stay at least THUMB_SIZE.
        // Example: a 4000x3000 image steps to 2, 4, 8 and stops at 8 because 4000/16 = 250,
        // decoding at about 500x375.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        // The second pass decodes the pixels at the chosen reduction.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_add;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img_grid);
            tv_add = itemView.findViewById(R.id.tv_add_grid);
        }
    }
}
