/*
 * Shows nearby shops with an image, name, description and phone line. A tap opens the shop's link
 * in the in-app web screen.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.MerchantBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class NearShopAdapter extends BaseQuickAdapter<MerchantBean,BaseViewHolder> {

    public NearShopAdapter(List<MerchantBean> data) {
        super(R.layout.item_online, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        ImageView view = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(),
                item.getImgUrl(),view, R.mipmap.icon_default);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_description,item.getDescription());
        // An empty phone text shows the fixed "not yet entered" label instead of an empty "电话：".
        helper.setText(R.id.tv_phoneNumberText, TextUtils.isEmpty(item.getPhoneNumberText()) ? "电话：暂未录入" : "电话："+item.getPhoneNumberText());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop name is passed along with the link when opening the web screen.
                IntentUtil.startWebActivity(getContext(),item.getLinkUrl(),item.getName());
            }
        });
    }
}
