/*
 * Sizes the cover image of a recommended-video row once, when its holder is created, so every row
 * shares one size computed from the screen width.
 */
package com.sollario.jiuyihao.adapter.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

/**
 * Row of the recommended-videos list. The cover is sized once, when the holder is made: a third of
 * the screen width less 60dp, at the 16:9 ratio of a video frame.
 */
public class VideoCommendViewHolder extends BaseViewHolder {
    /**
     * Width over height of a 16:9 frame.
     */
    private static final float VIDEO_RATIO = 1.7777778f;

    public VideoCommendViewHolder(View itemView) {
        super(itemView);
        // On a 1080 px screen at density 3: (1080 - 180) / 3 = 300 px wide, and 300 / 1.7777778 =
        // 168 px high after truncation.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60f)) / 3;
        ImageView cover = itemView.findViewById(R.id.img_artic);
        // Layouts without the cover view keep their own sizes.
        if (cover != null) {
            ViewGroup.LayoutParams lp = cover.getLayoutParams();
            lp.width = width;
            lp.height = (int) (width / VIDEO_RATIO);
            cover.setLayoutParams(lp);
        }
    }
}
