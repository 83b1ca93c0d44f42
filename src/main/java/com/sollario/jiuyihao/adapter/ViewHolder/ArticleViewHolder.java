/*
 * Resizes the image views of an article row through sacleWh, which a caller must invoke after the
 * holder exists. Type 1 sets three images in a row, type 2 sets one image, and any other type
 * leaves the layout unchanged. Every image gets one third of the screen width less 60dp, and a
 * height of that width divided by roate.
 */
package com.sollario.jiuyihao.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

public class ArticleViewHolder extends BaseViewHolder {


    private float roate = 1.3333334f;
    private float videoRoate = 1.7777778f;

    public ArticleViewHolder(View itemView) {
        super(itemView);

    }



    /**
     * The width and height are computed before the type is checked, so they are the same for both
     * branches. Context is accepted but not used.
     */
    public void sacleWh(int type, Context context) {
        int with = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60f))/3;
        int height = (int) (with / roate);
        switch (type) {
            case 1:

                ImageView imgIndex1 = itemView.findViewById(R.id.img_index1);
                ImageView imgIndex2 = itemView.findViewById(R.id.img_index2);
                ImageView imgIndex3 = itemView.findViewById(R.id.img_index3);

                // 说明还没有赋值
                if( imgIndex1.getWidth() == 0){
                    // All three images get the same size, so the check reads only the first one.
                    // getWidth stays 0 until the next layout pass, so calls made before that pass
                    // apply the same values again, which does no harm.
                    setViewWh(imgIndex1, with,height);
                    setViewWh(imgIndex2, with,height);
                    setViewWh(imgIndex3, with,height);
                }

                break;
            case 2:
                ImageView img = itemView.findViewById(R.id.img_article);

                // A recycled row that has already been laid out keeps its current size and is not
                // resized again.
                if(img.getWidth()==0){
                setViewWh(img, with, height);
            }

                break;
        }
    }

    /**
     * The view's existing LayoutParams object is changed and then set back, so the params must
     * already exist, meaning the view came from an inflated layout.
     */
    private void setViewWh(View v, int w, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = w;
        lp.height = h;
        v.setLayoutParams(lp);
    }

}
