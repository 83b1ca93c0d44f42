/*
 * Backs a RecyclerView grid of LocalMedia. getItemCount and getItemViewType add one trailing add
 * cell while the list is below selectMax, and onBindViewHolder wires taps on that cell, on a
 * picture and on its delete mark to the OnItemClickListener. The list is split on demand by path
 * prefix into remote pictures (getUrlList) and local ones (getfiles), which callers use to size
 * the picker and to upload. remove and clearFiles do not announce their changes, so the caller
 * must call a notify method; the delete mark notifies by itself.
 */
package com.sollario.jiuyihao.em.common.picture;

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
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a form: one cell per picture with a delete mark, followed by an "add" cell while
 * fewer than selectMax pictures are shown. The list given to the constructor is the adapter's data
 * itself, so changes to it show after a notify call.
 * <p>
 * The pictures may mix remote ones already uploaded (an http(s) path, see getUrlList) and local
 * files just picked (getfiles); the remote ones come first.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View types of the trailing add cell and of a picture cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list;
    /**
     * Cell limit; the add cell disappears once the list holds this many.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    /**
     * A List that is not an ArrayList is copied, so the caller's later changes to it are not seen
     * here; null starts an empty list.
     */
    public GridImageAdapter(Context context, List<LocalMedia> result) {
        this.mInflater = LayoutInflater.from(context);
        // An ArrayList given by the caller is kept as the data itself (callers refill it).
        this.list = result instanceof ArrayList ? (ArrayList<LocalMedia>) result
                : result == null ? new ArrayList<>() : new ArrayList<>(result);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * How many local pictures may still be picked: the limit less the remote pictures kept.
     */
    public int getMaxSelect() {
        // Example: selectMax 9 with 3 remote pictures leaves 6. More remote pictures than the
        // limit give 0, never a negative count.
        return Math.max(0, selectMax - getUrlList().size());
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * The pictures already on the server (an http or https path).
     */
    public List<LocalMedia> getUrlList() {
        List<LocalMedia> urls = new ArrayList<>();
        for (LocalMedia media : list) {
            if (isUrl(media)) {
                urls.add(media);
            }
        }
        return urls;
    }

    /**
     * The local pictures, still to be uploaded.
     */
    public List<LocalMedia> getfiles() {
        List<LocalMedia> files = new ArrayList<>();
        for (LocalMedia media : list) {
            if (!isUrl(media)) {
                files.add(media);
            }
        }
        return files;
    }

    /**
     * Drops the local pictures and keeps the remote ones.
     */
    public void clearFiles() {
        List<LocalMedia> files = getfiles();
        // Only the local pictures go, and the remote ones keep their order. No notify is done
        // here.
        list.removeAll(files);
    }

    public void remove(int position) {
        // Out-of-range positions are ignored without error.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    private static boolean isUrl(LocalMedia media) {
        String path = media == null ? null : media.getPath();
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with selectMax 9 give 4 cells, the last being the add cell; 9
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // The add cell is only ever the position just past the last picture.
        return position == list.size() && list.size() < selectMax;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.ic_grid_add_image);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
            // A recycled holder may come from a picture cell, so the delete mark is hidden here;
            // INVISIBLE keeps its space in the layout.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        viewHolder.mIvDel.setVisibility(View.VISIBLE);
        viewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, since earlier deletions shift cells and the
                // bound position could point past the list. The whole grid is redrawn because the
                // add cell may need to come back.
                int index = viewHolder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.deleteItem();
                    }
                }
            }
        });
        LocalMedia media = list.get(position);
        // Prefers getAvailablePath and falls back to getPath; Glide loads either an http(s) URL or
        // a local path.
        String path = media.getAvailablePath();
        if (path == null) {
            path = media.getPath();
        }
        Glide.with(viewHolder.itemView.getContext())
                .load(path)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.color.color_f1f1f1)
                .into(viewHolder.mImg);
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time for the same reason as the delete mark.
                int index = viewHolder.getAbsoluteAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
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

    public interface OnItemClickListener {
        /** A picture was tapped (usually: open the preview). */
        void onItemClick(View v, int position);

        /** The add cell was tapped (open the picker). */
        void openPicture();

        /** A picture was removed with its delete mark. */
        void deleteItem();
    }
}
