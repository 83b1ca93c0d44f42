/*
 * Keeps the last reported visible range (lastFirst..lastLast) and compares it with the new range
 * from the LinearLayoutManager on every scroll callback. Positions that leave are reported first,
 * then positions that enter. While no listener is set, ranges are only recorded. Only onScrolled
 * drives the helper, so it reports nothing until the list scrolls or lays out.
 */
package com.sollario.jiuyihao.weight;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list with a LinearLayoutManager and reports each item that scrolls into view
 * (onSelectEnterPosition) or fully out of view (onSelectExitPosition).
 */
public class OnItemEnterOrExitVisibleHelper {
    /**
     * NO_POSITION here means no range has been seen yet, so dispatch treats every visible item as
     * entering.
     */
    private int lastFirst = RecyclerView.NO_POSITION;
    private int lastLast = RecyclerView.NO_POSITION;
    private OnScrollStatusListener listener;

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                // These positions count items that are only partly on screen, so an exit is
                // reported only once an item is wholly gone.
                int first = linear.findFirstVisibleItemPosition();
                int last = linear.findLastVisibleItemPosition();
                // A list that is empty or not yet laid out gives NO_POSITION; the old range is
                // kept, and the next real range is compared with it.
                if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                    return;
                }
                dispatch(first, last);
            }
        });
    }

    private void dispatch(int first, int last) {
        // The range is still tracked without a listener, so a listener set later hears only
        // changes from then on, not the items already on screen.
        if (listener == null) {
            lastFirst = first;
            lastLast = last;
            return;
        }
        // First report: every visible position enters.
        if (lastFirst == RecyclerView.NO_POSITION) {
            for (int i = first; i <= last; i++) {
                listener.onSelectEnterPosition(i);
            }
        } else {
            // Items that left the visible range.
            for (int i = lastFirst; i <= lastLast; i++) {
                // Example: old range 3..7 and new range 5..9 report exits 3 and 4 and then entries
                // 8 and 9, while 5..7 are not reported. For a jump with no overlap, every old
                // position exits and every new one enters.
                if (i < first || i > last) {
                    listener.onSelectExitPosition(i);
                }
            }
            // Items that came into it.
            for (int i = first; i <= last; i++) {
                if (i < lastFirst || i > lastLast) {
                    listener.onSelectEnterPosition(i);
                }
            }
        }
        lastFirst = first;
        lastLast = last;
    }

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int position);

        void onSelectExitPosition(int position);
    }
}
