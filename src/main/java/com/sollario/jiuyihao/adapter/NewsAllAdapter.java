/*
 * Binds a mixed news feed into a list and picks one of four row layouts for each item: text only,
 * three images, one image, or video. convert dispatches on the holder's view type to a bind
 * method. Each bind method fills the title, time and author views from a NewsAllBean, and wires
 * taps to open a detail screen or to share. The author info and author type are adapter-wide state
 * set by the caller, read during binding and again later inside the click handlers. One
 * ShareDialog, built in the constructor, is refilled and shown for every share.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.ArticleViewHolder;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.NewsAllBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

public class NewsAllAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, ArticleViewHolder> implements LoadMoreModule{
    //无图
    public static final int NO_IMG = 0;
    //三张图
    public static final int THRID_IMG = 1;
    //一张图
    public static final int SINGLE_IMG = 2;
    //video
    public static final int VIDEO = 3;
    private Paint paint;
    /**
     * Author type shared by every row and copied into each detail screen that is opened. It must
     * be non-null whenever authorInfoBean is set, because getAutherName switches on it.
     */
    private String authorType;
    /**
     * Single author used for every row; null hides the small author label and makes setAutherInfo
     * do nothing. Click handlers read this field at tap time, so a later setAuthorInfoBean also
     * affects rows already bound.
     */
    private AuthorInfoBean authorInfoBean;
    /**
     * One dialog for the whole adapter; showShare overwrites its data before each show.
     */
    private ShareDialog shareDialog;

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public AuthorInfoBean getAuthorInfoBean() {
        return authorInfoBean;
    }

    public void setAuthorInfoBean(AuthorInfoBean authorInfoBean) {
        this.authorInfoBean = authorInfoBean;
    }

    /**
     * Registers a layout for each of the four type codes, which must match the item type each
     * NewsAllBean reports. The context only builds the share dialog; binding uses getContext().
     */
    public NewsAllAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(SINGLE_IMG, R.layout.item_article_single);
        addItemType(THRID_IMG, R.layout.item_article_thrid);
        addItemType(VIDEO, R.layout.item_article_video);
        addItemType(NO_IMG, R.layout.item_article_zero);
        shareDialog = new ShareDialog(context);
    }

    @Override
    protected void convert(ArticleViewHolder holder, MultiItemEntity articleInfoBean) {
        // The base adapter takes the view type from the item's getItemType, so this selects the
        // bind method that matches the inflated layout; a type outside the four codes binds
        // nothing here.
        int type = holder.getItemViewType();
        switch (type) {
            case NO_IMG:
                bindNoImg(holder, articleInfoBean);
                break;
            case THRID_IMG:
                bindThridImg(holder, articleInfoBean);
                break;
            case SINGLE_IMG:
                bindSingleImg(holder, articleInfoBean);
                break;
            case VIDEO:
                bindVideo(holder, articleInfoBean);
                break;
        }
        // Runs after the type-specific binding for every row and receives the same view type.
        holder.sacleWh(holder.getItemViewType(), getContext());
    }

    private void bindNoImg(ArticleViewHolder holder, MultiItemEntity articleInfoBean) {
        NewsAllBean newsAllBean = (NewsAllBean) articleInfoBean;
        TextView textViewTitle = (TextView) holder.getView(R.id.tv_title);
        TextView textViewOrigin = (TextView) holder.getView(R.id.tv_auther);
        TextView textView = (TextView) holder.getView(R.id.tv_time);

        textViewTitle.setText(TextUtils.isEmpty(newsAllBean.getNewsNm()) ? "" : newsAllBean.getNewsNm());
        textViewTitle.getLineCount();
        // Text-only rows always hide the small author label, whereas the other layouts fill it
        // when authorInfoBean is set.
        textViewOrigin.setVisibility(View.GONE);
        textView.setText(DateUtil.format(newsAllBean.getReleaseTime()));
        // Tapping anywhere on the row opens article detail, with the bean built at tap time from
        // the item plus the current author fields.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBean articleBean=new ArticleBean();
                articleBean.setArticleId(newsAllBean.getNewsId());
                articleBean.setAuthorInfo(authorInfoBean);
                articleBean.setAuthorType(authorType);
                articleBean.setArticleUrl(newsAllBean.getNewsUrl());
                IntentUtil.startArticlDetailActivity(getContext(),articleBean);
            }
        });
        View imgShare = holder.getView(R.id.img_more);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This layout has no cover, so "" reaches getThubImg and the share thumbnail
                // becomes null.
                showShare(newsAllBean.getNewsUrl(), newsAllBean.getNewsNm(), getContext().getResources().getString(R.string.share_description),"");
            }
        });

        TextView tvAuthorName= (TextView) holder.getView(R.id.tv_auther_name);
        TextView tvSubTime= (TextView) holder.getView(R.id.tv_sub_time);
        RoundImageView imageView= (RoundImageView) holder.getView(R.id.img_header);


        setAutherInfo(newsAllBean,authorInfoBean,tvAuthorName,tvSubTime,imageView);

    }

    /**
     * Fills the author header (combined name, release time, avatar with a doctor placeholder) only
     * when author info exists; with null these views keep whatever they already show.
     */
    private void setAutherInfo(NewsAllBean newsAllBean,AuthorInfoBean authorInfoBean,TextView tvAuthorName,TextView tvSubTime,RoundImageView imageView){
        if (authorInfoBean!=null){
            tvAuthorName.setText(getAutherName(authorInfoBean));
            tvSubTime.setText(DateUtil.format(newsAllBean.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(getContext(),authorInfoBean.getAuthorLogoUrl(),imageView,R.mipmap.bg_doctor);
        }
    }

    /**
     * Each part is first turned into "" when empty, so the branches below only test for emptiness.
     * For type "0" the non-empty parts are joined with tabs in name, title, dept order: name "N",
     * title "", dept "D" gives "N\tD", all three give "N\tT\tD", and all empty matches no branch
     * and returns "". Any other type returns the name alone.
     */
    private String getAutherName(AuthorInfoBean authorInfoBean) {
        String autherName=TextUtils.isEmpty(authorInfoBean.getAuthorName())?"":authorInfoBean.getAuthorName();
        String dept=TextUtils.isEmpty(authorInfoBean.getDeptName())?"":authorInfoBean.getDeptName();
        String title=TextUtils.isEmpty(authorInfoBean.getDoctorTitle())?"":authorInfoBean.getDoctorTitle();
        switch (authorType){
            case "0":
                if (!TextUtils.isEmpty(autherName)&&!TextUtils.isEmpty(dept)&&!TextUtils.isEmpty(title)){
                    autherName=autherName+"\t"+title+"\t"+dept;
                }else if (TextUtils.isEmpty(autherName)&&!TextUtils.isEmpty(dept)&&!TextUtils.isEmpty(title)){
                    autherName=title+"\t"+dept;
                }else if (!TextUtils.isEmpty(autherName)&&TextUtils.isEmpty(dept)&&!TextUtils.isEmpty(title)){
                    autherName=autherName+"\t"+title;
                }else if (!TextUtils.isEmpty(autherName)&&!TextUtils.isEmpty(dept)&&TextUtils.isEmpty(title)){
                    autherName=autherName+"\t"+dept;
                }else if (TextUtils.isEmpty(autherName)&&TextUtils.isEmpty(dept)&&!TextUtils.isEmpty(title)){
                    autherName=title;
                }else if (TextUtils.isEmpty(autherName)&&!TextUtils.isEmpty(dept)&&TextUtils.isEmpty(title)){
                    autherName=dept;
                }
                break;
        }
        return autherName;
    }


    private void bindThridImg(ArticleViewHolder holder, MultiItemEntity articleInfoBean) {

        ImageView imgThrid1 = (ImageView) holder.getView(R.id.img_index1);
        ImageView imgThrid2 = (ImageView) holder.getView(R.id.img_index2);
        ImageView imgThrid3 = (ImageView) holder.getView(R.id.img_index3);
        NewsAllBean newsAllBean = (NewsAllBean) articleInfoBean;
        TextView textViewTitle = (TextView) holder.getView(R.id.tv_title);
        TextView textViewOrigin = (TextView) holder.getView(R.id.tv_auther);
        TextView textView = (TextView) holder.getView(R.id.tv_time);
        textViewTitle.setText(TextUtils.isEmpty(newsAllBean.getNewsNm()) ? "" : newsAllBean.getNewsNm());
        // Without author info the small label is hidden; with it, the label shows the plain author
        // name, not the combined text from getAutherName.
        if (authorInfoBean == null) {
            textViewOrigin.setVisibility(View.GONE);
        } else {
            textViewOrigin.setText(TextUtils.isEmpty(authorInfoBean.getAuthorName()) ? "" : authorInfoBean.getAuthorName());
        }
        textView.setText(DateUtil.format(newsAllBean.getReleaseTime()));
        // The cover field holds several URLs joined by ";". "a;b;c" splits into three and fills
        // all three slots, while "a;b" loads only the first two and leaves the third image as it
        // was.
        String[] imgUrl = newsAllBean.getNewsCoverUrl().split(";");
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrl[0], imgThrid1, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrl[1], imgThrid2, R.mipmap.icon_default);
        if (imgUrl.length == 3) {
            ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrl[2], imgThrid3, R.mipmap.icon_default);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBean articleBean=new ArticleBean();
                articleBean.setArticleId(newsAllBean.getNewsId());
                articleBean.setAuthorInfo(authorInfoBean);
                articleBean.setArticleUrl(newsAllBean.getNewsUrl());
                articleBean.setAuthorType(authorType);
                IntentUtil.startArticlDetailActivity(getContext(),articleBean);
            }
        });
        View imgShare = holder.getView(R.id.img_more);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share thumbnail is the first cover URL; showShare passes it through
                // getThubImg again, which returns a single URL unchanged.
                showShare(newsAllBean.getNewsUrl(), newsAllBean.getNewsNm(), getContext().getResources().getString(R.string.share_description), getThubImg(newsAllBean.getNewsCoverUrl()));
            }
        });

        TextView tvAuthorName= (TextView) holder.getView(R.id.tv_auther_name);
        TextView tvSubTime= (TextView) holder.getView(R.id.tv_sub_time);
        RoundImageView imageView= (RoundImageView) holder.getView(R.id.img_header);


        setAutherInfo(newsAllBean,authorInfoBean,tvAuthorName,tvSubTime,imageView);

    }

    private void bindVideo(ArticleViewHolder holder, MultiItemEntity articleInfoBean) {
        NewsAllBean newsAllBean = (NewsAllBean) articleInfoBean;
        TextView textViewTitle = (TextView) holder.getView(R.id.tv_title);
        TextView textViewOrigin = (TextView) holder.getView(R.id.tv_auther);
        TextView textView = (TextView) holder.getView(R.id.tv_time);
        textViewTitle.setText(TextUtils.isEmpty(newsAllBean.getNewsNm()) ? "" : newsAllBean.getNewsNm());
        if (authorInfoBean == null) {
            textViewOrigin.setVisibility(View.GONE);
        } else {
            textViewOrigin.setText(TextUtils.isEmpty(authorInfoBean.getAuthorName()) ? "" : authorInfoBean.getAuthorName());
        }
        textView.setText(DateUtil.format(newsAllBean.getReleaseTime()));
        // Video shares use a link that ShareLinkManager builds from the news id, not the news URL.
        View imgShare = holder.getView(R.id.img_more);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(ShareLinkManager.ShareVideoLink(newsAllBean.getNewsId()), newsAllBean.getNewsNm(), getContext().getResources().getString(R.string.share_description),newsAllBean.getNewsCoverUrl());
            }
        });
        ImageView imageViewCover = (ImageView) holder.getView(R.id.img_video_cover);
        // Duration arrives as a string of whole seconds and is scaled to milliseconds for
        // formattime, so "90" becomes 90000.
        String duration = DateUtil.formattime(Long.parseLong(newsAllBean.getDuration()) * 1000);
        holder.setText(R.id.tv_time_length, duration);
        ImageLoaderUtil.getInstance().loadImage(getContext(), newsAllBean.getNewsCoverUrl(), imageViewCover, R.mipmap.icon_default);
        // Only the cover opens the video detail screen, since this layout sets no row-wide click
        // listener; the video URL is the news URL.
        imageViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBean videoBean=new VideoBean();
                videoBean.setVideoId(newsAllBean.getNewsId());
                videoBean.setAuthorInfo(authorInfoBean);
                videoBean.setCoverUrl(newsAllBean.getNewsCoverUrl());
                videoBean.setName(newsAllBean.getNewsNm());
                videoBean.setAuthorType(authorType);
                videoBean.setVideoUrl(newsAllBean.getNewsUrl());
                IntentUtil.startVideoDetailActivity(getContext(),false,videoBean);
            }
        });

        TextView tvAuthorName= (TextView) holder.getView(R.id.tv_auther_name);
        TextView tvSubTime= (TextView) holder.getView(R.id.tv_sub_time);
        RoundImageView imageView= (RoundImageView) holder.getView(R.id.img_header);

        setAutherInfo(newsAllBean,authorInfoBean,tvAuthorName,tvSubTime,imageView);


    }


    private void bindSingleImg(ArticleViewHolder holder, MultiItemEntity articleInfoBean) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_article);
        NewsAllBean newsAllBean = (NewsAllBean) articleInfoBean;
        TextView textViewTitle = (TextView) holder.getView(R.id.tv_title);
        TextView textViewOrigin = (TextView) holder.getView(R.id.tv_auther);
        TextView textView = (TextView) holder.getView(R.id.tv_time);
        textViewTitle.setText(TextUtils.isEmpty(newsAllBean.getNewsNm()) ? "" : newsAllBean.getNewsNm());
        if (authorInfoBean == null) {
            textViewOrigin.setVisibility(View.GONE);
        } else {
            // Visibility is restored here so that a reused holder whose label an earlier bind hid
            // shows it again.
            textViewOrigin.setVisibility(View.VISIBLE);
            textViewOrigin.setText(TextUtils.isEmpty(authorInfoBean.getAuthorName()) ? "" : authorInfoBean.getAuthorName());
        }
        textView.setText(DateUtil.format(newsAllBean.getReleaseTime()));
        // The whole cover field is loaded as one URL here, while sharing takes only the part
        // before the first ";".
        ImageLoaderUtil.getInstance().loadImage(getContext(), newsAllBean.getNewsCoverUrl(), imageView, R.mipmap.icon_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBean articleBean=new ArticleBean();
                articleBean.setArticleId(newsAllBean.getNewsId());
                articleBean.setAuthorInfo(authorInfoBean);
                articleBean.setArticleUrl(newsAllBean.getNewsUrl());
                articleBean.setAuthorType(authorType);
                IntentUtil.startArticlDetailActivity(getContext(),articleBean);
            }
        });
        View imgMore = holder.getView(R.id.img_more);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(newsAllBean.getNewsUrl(), newsAllBean.getNewsNm(), getContext().getResources().getString(R.string.share_description), newsAllBean.getNewsCoverUrl());
            }
        });


        TextView tvAuthorName= (TextView) holder.getView(R.id.tv_auther_name);
        TextView tvSubTime= (TextView) holder.getView(R.id.tv_sub_time);
        RoundImageView imgHeader= (RoundImageView) holder.getView(R.id.img_header);

        setAutherInfo(newsAllBean,authorInfoBean,tvAuthorName,tvSubTime,imgHeader);

    }

    /**
     * Every share passes through here, so the thumbnail is always reduced by getThubImg; the share
     * URL is handed to setShareData twice.
     */
    private void showShare(String shareUrl, String title, String content, String cover) {
        shareDialog.setShareData(shareUrl, title, content, getThubImg(cover), shareUrl);
        shareDialog.show();
    }

    /**
     * Returns the text before the first ";": "a.jpg;b.jpg" gives "a.jpg" and a value without ";"
     * comes back whole; null or "" gives null.
     */
    private String getThubImg(String cover) {
        String url = null;
        if (!TextUtils.isEmpty(cover)) {
            String[] top = cover.split(";");
            url = top[0];
        }
        return url;
    }

    /**
     * 清空列表数据
     */
    public void clearData() {
        // Clears the backing list in place and redraws all rows, since no per-item removals are
        // reported.
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Implementing LoadMoreModule makes the base adapter request a load-more module, and this
     * supplies the app's UpLoadingMoudle instead of the default.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
