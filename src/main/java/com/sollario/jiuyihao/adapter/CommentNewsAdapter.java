/*
 * Shows news items in four layouts chosen by view type: text only, one image, three images and
 * video. convert casts each item to NewsAllBean and dispatches on the row's view type to a binder
 * that fills the title, the formatted release time and any cover images, then
 * ArticleViewHolder.sacleWh runs for that type. The text, one-image and three-image binders wire
 * the more icon to a single shared ShareDialog, filled through showShare and getThubImg. Row click
 * handlers are set but do nothing.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.ArticleViewHolder;
import com.sollario.jiuyihao.beans.NewsAllBean;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.DateUtil;

import java.util.List;

public class CommentNewsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, ArticleViewHolder> {
    /**
     * Item types; each entity's type must be one of these four for addItemType to map it to a
     * layout.
     */
    public final static int NO_IMG = 0;
    public final static int THRID_IMG = 1;
    public final static int SINGLE_IMG = 2;
    public final static int VIDEO = 3;
    private Paint paint;
    private ShareDialog shareDialog;

    public CommentNewsAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(SINGLE_IMG, R.layout.item_news_single);
        addItemType(THRID_IMG, R.layout.item_news_thrid);
        addItemType(VIDEO, R.layout.item_news_video);
        addItemType(NO_IMG, R.layout.item_news_zero);
        // One dialog serves all rows; each share tap overwrites its data before showing it.
        shareDialog = new ShareDialog(context);
    }

    @Override
    protected void convert(ArticleViewHolder helper, MultiItemEntity item) {
        // A type outside the four cases binds nothing but still reaches sacleWh.
        switch (helper.getItemViewType()) {
            case NO_IMG:
                bindNoImg(helper, item);
                break;
            case SINGLE_IMG:
                bindSingleImg(helper, item);
                break;
            case THRID_IMG:
                bindThridImg(helper, item);
                break;
            case VIDEO:
                bindVideo(helper, item);
                break;
        }
        helper.sacleWh(helper.getItemViewType(), getContext());
    }

    private void bindNoImg(ArticleViewHolder helper, MultiItemEntity item) {
        // Each item must be a NewsAllBean, or this cast throws ClassCastException.
        NewsAllBean newsBean = (NewsAllBean) item;
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = helper.getView(R.id.tv_time);
        // A null or empty title is shown as an empty string.
        tvTitle.setText(TextUtils.isEmpty(newsBean.getNewsNm()) ? "" : newsBean.getNewsNm());
        tvTime.setText(DateUtil.format(newsBean.getReleaseTime()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The share uses the bean captured at bind time, so it always matches the row as bound.
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = newsBean.getNewsNm();
                String url = newsBean.getNewsUrl();
                String description = getContext().getResources().getString(R.string.share_description);
                String thubImg = newsBean.getNewsCoverUrl();
                showShare(url, title, description, thubImg);
            }
        });
    }

    private void bindSingleImg(ArticleViewHolder helper, MultiItemEntity item) {
        ImageView imgArticle = helper.getView(R.id.img_article);
        NewsAllBean newsBean = (NewsAllBean) item;
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTitle.setText(TextUtils.isEmpty(newsBean.getNewsNm()) ? "" : newsBean.getNewsNm());

        tvTime.setText(DateUtil.format(newsBean.getReleaseTime()));
        ImageLoaderUtil.getInstance().loadImage(getContext(), newsBean.getNewsCoverUrl(), imgArticle, R.mipmap.icon_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = newsBean.getNewsNm();
                String url = newsBean.getNewsUrl();
                String description = getContext().getResources().getString(R.string.share_description);
                String thubImg = newsBean.getNewsCoverUrl();
                showShare(url, title, description, thubImg);
            }
        });
    }

    private void bindThridImg(ArticleViewHolder helper, MultiItemEntity item) {
        ImageView imgIndex1 = helper.getView(R.id.img_index1);
        ImageView imgIndex2 = helper.getView(R.id.img_index2);
        ImageView imgIndex3 = helper.getView(R.id.img_index3);
        NewsAllBean newsBean = (NewsAllBean) item;
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTitle.setText(TextUtils.isEmpty(newsBean.getNewsNm()) ? "" : newsBean.getNewsNm());

        tvTime.setText(DateUtil.format(newsBean.getReleaseTime()));
        // For this layout the cover field holds comma-separated image URLs; at least three are
        // needed, and fewer make the indexing below throw ArrayIndexOutOfBoundsException.
        String[] imgs = newsBean.getNewsCoverUrl().split(",");
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgs[0], imgIndex1, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgs[1], imgIndex2, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgs[2], imgIndex3, R.mipmap.icon_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = newsBean.getNewsNm();
                String url = newsBean.getNewsUrl();
                String description = getContext().getResources().getString(R.string.share_description);
                String thubImg = newsBean.getNewsCoverUrl();
                showShare(url, title, description, thubImg);
            }
        });
    }

    private void bindVideo(ArticleViewHolder helper, MultiItemEntity item) {
        NewsAllBean videoBean = (NewsAllBean) item;
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView videoImg = helper.getView(R.id.img_video_cover);
        tvTitle.setText(TextUtils.isEmpty(videoBean.getNewsNm()) ? "" : videoBean.getNewsNm());
        tvTime.setText(DateUtil.format(videoBean.getReleaseTime()));
        // Video rows load their cover with no placeholder and get no share or click listener.
        ImageLoaderUtil.getInstance().loadImage(getContext(), videoBean.getNewsCoverUrl(), videoImg);
    }

    private void showShare(String url, String title, String description, String coverUrl) {
        // The news URL fills two share fields; the thumbnail is only the first cover URL.
        shareDialog.setShareData(url, title, description, getThubImg(coverUrl), url);
        shareDialog.show();
    }

    private String getThubImg(String coverUrl) {
        // Example: "a.jpg;b.jpg" gives "a.jpg"; a null or empty cover gives null.
        return !TextUtils.isEmpty(coverUrl) ? coverUrl.split(";")[0] : null;
    }

    /**
     * Clears the held list in place and redraws all rows.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

}
