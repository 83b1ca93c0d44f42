/*
 * Shows LocalMedia items as rounded thumbnails, followed by one add cell while the limit isn't
 * reached. Counting, view types and binding all read the same list and selectMax, so the add cell
 * is always the position just past the last picture. Taps on pictures go to OnItemClickListener
 * with the position read at tap time. Taps on the add cell go to onAddPicClickListener.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a health record: one cell per picture and an "add" cell after them while fewer
 * than selectMax are shown. The list set with setList is shown as it is, so the screen changes it
 * and notifies.
 */
public class GridHealthyAdapter extends RecyclerView.Adapter<GridHealthyAdapter.ViewHolder> {
    /**
     * Both view types inflate the same layout and differ only in how they are bound.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Changing the limit sends no notify, so set it before the list is shown or notify afterwards.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridHealthyAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Null becomes an empty list so counting never fails; no notify is sent here.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button while below the limit: 3 pictures with a limit of 9
        // give 4 cells, and 9 pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the add cell, and only below the limit; with 9 of 9
        // pictures, position 9 never exists.
        return position == list.size() && list.size() < selectMax ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The delete badge is hidden on every cell, pictures included.
        holder.mIvDel.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.ic_grid_add_image);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Stops before list.get, which would be out of range here because the add cell's
            // position equals list.size().
            return;
        }
        final LocalMedia media = list.get(position);
        String path = media.getAvailablePath();
        // An empty path loads null, so the color_f1f1f1 colour set for placeholder and error fills
        // the cell; corners are rounded by 8 pixels after the centre crop.
        Glide.with(holder.itemView.getContext())
                .load(TextUtils.isEmpty(path) ? null : path)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.color.color_f1f1f1)
                .error(R.color.color_f1f1f1)
                .into(holder.mImg);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read on tap rather than captured at bind, so it stays right
                // after items move; NO_POSITION and indexes past the list are dropped.
                int index = holder.getAbsoluteAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION && index < list.size()) {
                    mItemClickListener.onItemClick(index, v, list.get(index));
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, LocalMedia media);
    }
}
