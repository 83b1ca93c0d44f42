/*
 * Fixes the height of the hospital image when the holder is built. The width fills the parent. The
 * height is two thirds of half the screen width, minus 25px before halving.
 */
package com.sollario.jiuyihao.adapter.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

public class HospitalImgViewHolder extends BaseViewHolder {
    public HospitalImgViewHolder(View itemView) {
        super(itemView);
        ImageView imgHospital = itemView.findViewById(R.id.img_hospital);

        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;

        // This is a pixel value from the display metrics, not dp. Example: 1080px gives (1080 -
        // 25) / 2 = 527.
        screenWidth = (screenWidth - 25) / 2;

        ViewGroup.LayoutParams layoutParams = imgHospital.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer math gives 527 * 2 / 3 = 351px. The multiplication runs before the division.
        layoutParams.height = screenWidth * 2 / 3;
        imgHospital.setLayoutParams(layoutParams);

    }
}
