/*
 * Shows followed media outlets as a logo plus name, and opens the outlet's home page on tap.
 * convert binds each MediaBean and attaches a click listener. The listener copies the media id,
 * name and image URL into a new AuthorInfoBean and passes it to IntentUtil.startMediaHomeActivity,
 * while paging comes from UpLoadingMoudle.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.MediaBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/*关注 媒体 适配器*/
public class FollowMediaAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder>implements LoadMoreModule {


    public FollowMediaAdapter(List<MediaBean> data) {
        super(R.layout.item_follow_meidia,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        ImageView imageView=helper.getView(R.id.img_header);
        helper.setText(R.id.tv_name,item.getMediaName());
        ImageLoaderUtil.getInstance().loadImage(getContext(),item.getImgUrl(),imageView);
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthorInfoBean authorInfoBean = new AuthorInfoBean();
                // The media id is turned into a String to fill the author id.
                authorInfoBean.setAuthorId(String.valueOf(item.getMediaId()));
                authorInfoBean.setAuthorName(item.getMediaName());
                authorInfoBean.setAuthorLogoUrl(item.getImgUrl());
                IntentUtil.startMediaHomeActivity(getContext(),authorInfoBean, "2",0);
            }
        });
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new UpLoadingMoudle(adapter);
    }
}
