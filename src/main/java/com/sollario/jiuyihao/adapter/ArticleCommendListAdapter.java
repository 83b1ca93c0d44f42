/*
 * Shows a single-layout list of recommended articles, each with its first cover image, its title
 * and its author name. Tapping an item finishes the current activity and opens that article's
 * detail screen.
 */
package com.sollario.jiuyihao.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.ArticleCommendViewHolder;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class ArticleCommendListAdapter extends BaseQuickAdapter<ArticleBean,ArticleCommendViewHolder> {
    public ArticleCommendListAdapter(List<ArticleBean> data) {
        super(R.layout.item_article_commend, data);
    }
    /**
     * Empties the backing list in place and redraws every row.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }
    @Override
    protected void convert(ArticleCommendViewHolder helper, final  ArticleBean item) {
        ImageView imgArticle = helper.getView(R.id.img_artic);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDosc = helper.getView(R.id.tv_auther);
        // Only the first ';'-separated cover entry is loaded, with the doctor image as the
        // placeholder.
        ImageLoaderUtil.getInstance().loadImage(getContext(), getThubImg(item.getCoverUrl()), imgArticle, R.mipmap.bg_doctor);
        if (item.getAuthorInfo()!=null) {
            tvDosc.setText(item.getAuthorInfo().getAuthorName());
        } else {
            tvDosc.setText("");
        }
        tvTitle.setText(item.getName());
        // The click casts getContext() to Activity, so the context must be an Activity. That
        // activity is finished before the detail screen for this item is started.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
                IntentUtil.startArticlDetailActivity(getContext(),item);

            }
        });
    }
    /**
     * Returns the first entry of a ';'-separated list, or null for null or empty input.
     */
    private String getThubImg(String imgUrl){
        return !TextUtils.isEmpty(imgUrl) ? imgUrl.split(";")[0] : null;
    }
}
