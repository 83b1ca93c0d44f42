// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): a FlowLayout of the adapter's
// tag views. A tap selects/deselects the tag (view's selected state; any number of tags unless
// setMaxSelectCount limits it, 0 turns selection off) and is reported to the click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The attrs are only passed on here; hongyang's TagFlowLayout reads max_select from them, so
     * an XML limit has no effect in this stub.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(() -> {
            mSelectedView.clear();
            changeAdapter();
        });
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            }
            final int position = i;
            // This replaces any click listener the adapter set on the tag view, whereas hongyang's
            // TagFlowLayout wraps each tag in a TagView container, listens there and marks it
            // checked.
            tagView.setOnClickListener(v -> {
                toggleSelect(v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView, lp);
        }
    }

    private void toggleSelect(View view, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (view.isSelected()) {
            view.setSelected(false);
            mSelectedView.remove(position);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Iterator<Integer> it = mSelectedView.iterator();
            int previous = it.next();
            getChildAt(previous).setSelected(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        view.setSelected(true);
        mSelectedView.add(position);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }
}
