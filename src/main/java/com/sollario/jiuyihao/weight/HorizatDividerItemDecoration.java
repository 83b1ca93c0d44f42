/*
 * Gives every item except the last a right inset of `space` pixels, so the gap only shows the list
 * background and nothing is drawn.
 */
package com.sollario.jiuyihao.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list spacing: `space` px between neighbouring items, none before the first or after
 * the last.
 */
public class HorizatDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizatDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed reports NO_POSITION and gets no gap; with no adapter, count is 0,
        // so count - 1 is -1 and no position qualifies. Example: with 5 items, positions 0 to 3
        // get the gap and position 4 gets 0.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        outRect.set(0, 0, position != RecyclerView.NO_POSITION && position < count - 1 ? space : 0, 0);
    }
}
