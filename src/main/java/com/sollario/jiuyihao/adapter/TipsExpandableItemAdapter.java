/*
 * Flattens the tip tree into rows and gives each row a type from its node class, and the two
 * providers registered in the constructor draw those types. clickPosition is the shared mark:
 * showItemPosition sets it to the row where the tip ends up, and startFlashAnimation is the blink
 * for that row's view.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.beans.TipsLevelItem;
import com.sollario.jiuyihao.beans.TipsListBean;

import java.util.List;

/**
 * Hospital tips as a two-level list: each tip title (TipsLevelItem, TipLevel1Provider) starts
 * folded and, when opened, shows its text (TipsListBean, TipLevel2Provider) under it; opening one
 * folds the others. showItemPosition opens a tip and makes its row flash once it is shown.
 */
public class TipsExpandableItemAdapter extends BaseNodeAdapter {
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * The position of the tip to draw attention to; -1 for none.
     */
    public int clickPosition = -1;

    public TipsExpandableItemAdapter(List<BaseNode> data) {
        super(data);
        addNodeProvider(new TipLevel1Provider());
        addNodeProvider(new TipLevel2Provider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TipsLevelItem) {
            return TYPE_LEVEL_1;
        } else if (node instanceof TipsListBean) {
            return TYPE_LEVEL_2;
        }
        // Any other node class gets -1, a type with no provider registered here.
        return -1;
    }

    /**
     * Opens the tip at this position (folding the others) and marks its row to flash.
     */
    public void showItemPosition(int position) {
        // Out-of-range positions change nothing, clickPosition included.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        clickPosition = position;
        BaseNode node = getData().get(position);
        if (node instanceof TipsLevelItem && !((TipsLevelItem) node).isExpanded()
                && node.getChildNode() != null && !node.getChildNode().isEmpty()) {
            expandAndCollapseOther(position);
            // Folding the other tips removes their text rows, which can move this tip up, so its
            // row is looked up again: a tip at 5, below an open tip with two text rows, ends up at
            // 3.
            clickPosition = getData().indexOf(node);
        } else {
            // The tip is already open or has no text, so there is nothing to expand and only this
            // row is redrawn; notify positions count header views, hence the offset.
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    /**
     * Blinks the row three times.
     */
    public void startFlashAnimation(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        // Fades to 0.2 and back at 300 ms per leg; 5 repeats make 6 legs (1.8 s) with three dips,
        // and REVERSE ends at full opacity.
        animation.setDuration(300);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(5);
        view.startAnimation(animation);
    }
}
