/*
 * Sizes the article image of a recommended-article row once, when the holder is built. The width
 * is one third of the screen width less 60dp. The height is that width divided by roate.
 */
package com.sollario.jiuyihao.adapter.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

public class ArticleCommendViewHolder extends BaseViewHolder {


    private float roate = 1.3333334f;
    private float videoRoate = 1.7777778f;

    public ArticleCommendViewHolder(View itemView) {
        super(itemView);
        // The row holds three equal columns after 60dp of spacing. Example: a 1080px screen at
        // density 3 gives (1080 - 180) / 3 = 300px.
        int with = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60f))/3;

        ImageView imgArtic = itemView.findViewById(R.id.img_artic);
        // With a width of 300 the height is (int)(300 / 1.3333334) = 225. videoRoate is never read
        // here.
        setViewWh(imgArtic,with, (int)(with/roate));

    }

    private void setViewWh(View v, int w, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = w;
        lp.height = h;
        v.setLayoutParams(lp);
    }

}
