/*
 * Plain RecyclerView adapter for a photo-picking grid. getItemCount adds one extra cell for the
 * add button while the list holds fewer than selectMax images, and getItemViewType marks the
 * position equal to the list size as that cell. onBindViewHolder wires the add cell to the
 * add-picture listener, and each image cell to a delete handler and the item-click listener.
 * Deletes remove the entry from the shared list and then refresh the whole grid. Until setList is
 * called, the grid shows only the add cell.
 */
package com.fenvaro.jkd.adapter.hall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格：每张已选图片一个缩略图（右上角可删除），未满 selectMax 时最后一格是“+”。
 * 点“+”回调 onAddPicClick，点缩略图回调 onItemClick。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Both types inflate the same layout and differ only in how onBindViewHolder fills it.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater mInflater;
    /**
     * 调用方的列表本身，删除时直接从中移除。
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9 until setSelectMax changes it; once the list reaches this count the add cell
     * disappears.
     */
    private int selectMax = 9;
    /**
     * Both listeners are checked for null before use, so either may be left unset.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * No list is taken here; the empty default list makes the grid show just the add cell.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        // The grid is not refreshed here, so a change takes effect on the next notify.
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's reference without copying it and does not notify, so the caller must
        // refresh the grid after changing or replacing the list.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ivDel = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three images give four cells, the fourth being the add cell; nine
        // images give nine cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no visible position equals its size, so every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves both types; the bind step decides which child views show.
        View view = mInflater.inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The early return below keeps the add cell away from list.get, which would be out of
        // range at position list.size().
        if (getItemViewType(position) == TYPE_CAMERA) {
            // “+”格子
            viewHolder.mImg.setImageResource(android.R.drawable.ic_input_add);
            // CENTER leaves the system icon at its own size, whereas pictures are cropped to fill
            // the cell.
            viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            // INVISIBLE rather than GONE keeps the cell's layout the same as an image cell.
            viewHolder.ivDel.setVisibility(View.INVISIBLE);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // 压缩过的图片用压缩后的路径
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LoadImageUtil.loadFindImage(context, path, viewHolder.mImg);
        viewHolder.ivDel.setVisibility(View.VISIBLE);
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind, because earlier
                // deletes shift the later cells; the NO_POSITION and size checks ignore a click on
                // a cell that is no longer bound to a list entry.
                int index = viewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh is used so the add cell comes back once the count drops below
                    // selectMax and every later cell rebinds at its new position.
                    notifyDataSetChanged();
                }
            }
        });
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is passed without a NO_POSITION check, so the listener may
                    // receive -1 for a cell being updated.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            }
        });
    }
}
