/*
 * Shows picture addresses in a grid through Glide and passes taps to an OnItemClickListener. The
 * constructor copies the given list, so later changes to the caller's list are not seen. Changes
 * made through getData() are seen, but only after the caller calls a notify method, since nothing
 * in this class does.
 */
package com.sollario.jiuyihao.em.bingli.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sollario.jiuyihao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a medical record, shown read-only in a grid; a tap reports the picture's
 * position (for the full-screen preview). The adapter keeps its own copy of the addresses, which
 * getData gives for changing.
 */
public class GridShowAdapter extends RecyclerView.Adapter<GridShowAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Never null; a null list passed to the constructor leaves it empty.
     */
    private final List<String> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public GridShowAdapter(Context context, List<String> urls) {
        this.mInflater = LayoutInflater.from(context);
        if (urls != null) {
            list.addAll(urls);
        }
    }

    /**
     * This is the live backing list, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    public List<String> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_show_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Glide first crops the image to fill the cell, then rounds its corners with an 8-pixel
        // radius. The same flat colour shows while loading and after a failure.
        Glide.with(holder.itemView.getContext())
                .load(list.get(position))
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.color.color_f1f1f1)
                .error(R.color.color_f1f1f1)
                .into(holder.mImg);
        // A listener is set on every bind. The position is read from the holder when the tap
        // happens, not taken from the bound position, so it stays correct after rows move or are
        // removed without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAbsoluteAdapterPosition();
                // NO_POSITION means the row is being removed or has not been laid out yet, so the
                // tap is dropped.
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    /**
     * The image view is looked up once, when the holder is created, so binding does not search the
     * view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_image);
        }
    }

    /**
     * position is an index into getData() at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
