/*
 * Fills item_ad_list rows from AdInfoBean items, putting the ad text into a text view and loading
 * the ad image into an image view through the shared image loader.
 */
package com.sollario.jiuyihao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AdInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

public class AdMarqueeAdapter extends BaseQuickAdapter<AdInfoBean, BaseViewHolder> {
    public AdMarqueeAdapter() {
        super(R.layout.item_ad_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdInfoBean item) {
        helper.setText(R.id.tv_benefit,item.getAdContent());
        ImageView imgBenefit = helper.getView(R.id.img_benefit);
        // Passes 3 as the corner value and ease_default_image as the fallback drawable to
        // loadImageConers.
        ImageLoaderUtil.getInstance().loadImageConers(getContext(),item.getAdImg(),3,imgBenefit,R.drawable.ease_default_image);
    }
}
