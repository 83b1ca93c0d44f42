/*
 * Looks up the views of a video card once in the constructor and keeps them in public fields.
 * Other code can then reach them without calling findViewById again. The same constructor gives
 * the layBox container the full screen width and a 16:9 height, so the player area keeps that
 * shape on every screen.
 */
package com.sollario.jiuyihao.adapter.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

public class VideoViewHolder extends BaseViewHolder {
    public View card;
    public FrameLayout layoutContainer;
    public RelativeLayout layoutBox;
    public View albumLayout;
    public ImageView albumImage;
    public ImageView playIcon;
    public TextView title;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // Each lookup depends on an id in the inflated item layout. A missing id leaves that field
        // null, and the layoutBox step below would then fail.
        card = itemView.findViewById(R.id.card);
        layoutContainer = itemView.findViewById(R.id.layoutContainer);
        layoutBox = itemView.findViewById(R.id.layBox);
        albumLayout =  itemView.findViewById(R.id.album_layout);
        albumImage = itemView.findViewById(R.id.albumImage);
        playIcon = itemView.findViewById(R.id.playIcon);
        title = itemView.findViewById(R.id.tv_title);

        ViewGroup.LayoutParams layoutParams = layoutBox.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Multiplying before dividing keeps precision. Example: 1080 * 9 / 16 = 9720 / 16 = 607px,
        // with the fraction dropped.
        layoutParams.height = (ScreenUtils.getScreenWidth() * 9) / 16;
        layoutBox.setLayoutParams(layoutParams);
    }

}
