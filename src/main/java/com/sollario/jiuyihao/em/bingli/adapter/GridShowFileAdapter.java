/*
 * Lists file addresses one per row, showing only the last path segment, and passes taps to an
 * OnItemClickListener. Like GridShowAdapter, it copies the constructor's list, so changes to the
 * caller's list are not seen. getData() exposes the live copy, and a caller that changes it must
 * call a notify method itself.
 */
package com.sollario.jiuyihao.em.bingli.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF files of a medical record, shown read-only one per row by file name; a tap reports the
 * row's position (to open the file). The adapter keeps its own copy of the addresses, which
 * getData gives for changing.
 */
public class GridShowFileAdapter extends RecyclerView.Adapter<GridShowFileAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Never null; a null list passed to the constructor leaves it empty.
     */
    private final List<String> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public GridShowFileAdapter(Context context, List<String> files) {
        this.mInflater = LayoutInflater.from(context);
        if (files != null) {
            list.addAll(files);
        }
    }

    /**
     * This is the live backing list, not a copy.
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
        return new ViewHolder(mInflater.inflate(R.layout.item_show_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String path = list.get(position);
        // The label is the text after the last slash: "/a/b/report.pdf" gives "report.pdf". With
        // no slash, lastIndexOf returns -1 and the whole string is shown; a trailing slash gives
        // empty text.
        holder.mName.setText(path == null ? "" : path.substring(path.lastIndexOf('/') + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it stays correct after rows move
                // without a rebind; NO_POSITION taps are dropped.
                int index = holder.getAbsoluteAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once, when the holder is created.
         */
        TextView mName;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_file_name);
        }
    }

    /**
     * position is an index into getData() at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
