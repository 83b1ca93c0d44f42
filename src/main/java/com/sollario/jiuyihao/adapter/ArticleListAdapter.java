/*
 * Binds a list of article items to one of five row layouts, picking the layout from each item's
 * view type, for a multi-type list adapter that also supports load-more paging. Each bind method
 * casts the item to ArticleBean, fills the title, author line and a hidden release time, loads
 * images through ImageLoaderUtil, and sets click handlers on the row and its "more" button.
 * Article rows open the detail screen through the Fragment when the adapter was built with one,
 * otherwise through the Context. Every "more" button feeds the one ShareDialog the adapter owns.
 * Pinned rows use findTopIndex to show tv_Stub only on the last pinned item.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.ArticleViewHolder;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Des:新资讯文章列表展示
 */
public class ArticleListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,ArticleViewHolder> implements LoadMoreModule {
    /**
     * One dialog per adapter, reused by every row: each share click overwrites its data before
     * showing it.
     */
    private ShareDialog shareDialog;
    /**
     * These values must match the item types the data entities report, because addItemType maps
     * each one to its layout and convert switches on the same values.
     */
    public final static int NO_IMG = 0;//没有图片
    public final static int THRID_IMG = 1;//三图
    public final static int SINGLE_IMG = 2;//单图
    public final static int VIDEO = 3;//视频
    public final static int IS_TOP = 4;//置顶
    private Paint paint;
    /**
     * Stays null when the Context constructor is used, which makes the article click handlers
     * start the detail screen from getContext() instead of the fragment.
     */
    private Fragment fragment;

    public ArticleListAdapter(Context context,List<MultiItemEntity> data) {
        super(data);
        addItemType(SINGLE_IMG,R.layout.item_news_single);
        addItemType(THRID_IMG,R.layout.item_news_thrid);
        addItemType(VIDEO,R.layout.item_news_video);
        addItemType(NO_IMG,R.layout.item_news_zero);
        addItemType(IS_TOP,R.layout.item_top_news);
        // The dialog is built from the caller's Context; the fragment field is left null.
        shareDialog = new ShareDialog(context);
    }

    public ArticleListAdapter(Fragment fragment,List<MultiItemEntity> data) {
        super(data);
        addItemType(SINGLE_IMG,R.layout.item_news_single);
        addItemType(THRID_IMG,R.layout.item_news_thrid);
        addItemType(VIDEO,R.layout.item_news_video);
        addItemType(NO_IMG,R.layout.item_news_zero);
        addItemType(IS_TOP,R.layout.item_top_news);
        // The fragment must already be attached here, since its Context is read once to build the
        // share dialog.
        shareDialog = new ShareDialog(fragment.getContext());
        this.fragment=fragment;
    }

    /**
     * 对不同类型的view中的控件内容进行初始化
     * @param helper
     * @param item
     */
    @Override
    protected void convert(ArticleViewHolder helper, MultiItemEntity item) {
        // Item types with no case fall through without binding, but sacleWh still runs below for
        // them.
        switch (helper.getItemViewType()){
            case SINGLE_IMG:
                bindSingleImg(helper,item);
                break;
            case THRID_IMG:
                bindThridImg(helper,item);
                break;
            case VIDEO:
                bindVideo(helper,item);
                break;
            case NO_IMG:
                bindNoImg(helper,item);
                break;
            case IS_TOP:
                bindIsTop(helper,item);
                break;
        }
        //兼容
        helper.sacleWh(helper.getItemViewType(),getContext());
    }


    private void bindIsTop(final ArticleViewHolder helper, MultiItemEntity item){
        // Every item in the list must be an ArticleBean; this cast and the one in findTopIndex
        // throw for any other entity.
        final ArticleBean articleBean = (ArticleBean) item;
        TextView title = helper.getView(R.id.tv_title);
        TextView tv_auther = helper.getView(R.id.tv_auther);
        TextView time = helper.getView(R.id.tv_time);
        title.setText(Html.fromHtml(TextUtils.isEmpty(articleBean.getName()) ? "" : articleBean.getName()));
        int linecount = title.getLineCount();
        TextView tv_top = helper.getView(R.id.tv_top);
        int is_top=articleBean.getIsTop();
        ImageView imageView= helper.getView(R.id.img_header);
        // The pinned layout never shows the author avatar, whatever the author info holds.
        imageView.setVisibility(View.GONE);
        // Only the value 1 counts as pinned; any other value hides the badge.
        if (is_top==1){
            tv_top.setVisibility(View.VISIBLE);
        }else {
            tv_top.setVisibility(View.GONE);
        }
        if (articleBean.getAuthorInfo() == null) {
            tv_auther.setVisibility(View.GONE);
        } else {
            tv_auther.setVisibility(View.VISIBLE);
            String authername=TextUtils.isEmpty(articleBean.getAuthorInfo().getAuthorName())?"":StringUtil.getAuther(articleBean.getAuthorInfo().getAuthorName());
            tv_auther.setText(Html.fromHtml(authername));
        }
        // The release time is formatted and set but kept hidden, here and in every other bind
        // method.
        time.setVisibility(View.GONE);
        time.setText(DateUtil.format(articleBean.getReleaseTime()));
        // Captures this item's bean, so a recycled row is re-bound with a new listener on each
        // convert call.
        helper.itemView.setOnClickListener(v -> {
            if (fragment==null){
                IntentUtil.startArticlDetailActivity(getContext(), articleBean);
            }else {
                IntentUtil.startArticlDetailActivity(fragment,articleBean);
            }
        });
        // No picture is passed, so getThubImg yields null and the share carries no thumbnail.
        helper.getView(R.id.img_more).setOnClickListener(v -> showShare(articleBean.getArticleUrl(),articleBean.getName(),getContext().getResources().getString(R.string.share_description),""));
        TextView tv_stub=helper.getView(R.id.tv_Stub);
        // Recomputed over the whole list for every pinned row bound, so the cost grows with list
        // length.
        int index=findTopIndex(getData());
        // tv_Stub shows only on the row at the last pinned position; for items [pinned, pinned,
        // normal] the index is 1, so only the second row shows it.
        if (helper.getAdapterPosition()==index){
            tv_stub.setVisibility(View.VISIBLE);
        }else {
            tv_stub.setVisibility(View.GONE);
        }
    }
    //找到置顶index
    private int findTopIndex(List<MultiItemEntity> data){
        // Stays 0 when the list is null, empty, or holds no unpinned item, so those cases return
        // -1 and match no adapter position.
        int index = 0;
        if (data != null && data.size() > 0) {
            for (MultiItemEntity multiItemEntity : data) {
                ArticleBean articleBean1 = (ArticleBean) multiItemEntity;
                // Finds the first item whose flag is 0; the pinned block is assumed to sit at the
                // head of the list, so the item before it is the last pinned one.
                if (articleBean1.getIsTop() == 0) {
                    index = data.indexOf(multiItemEntity);
                    break;
                }
            }
        }
        // For [pinned, normal] this gives 1 - 1 = 0; if the very first item is unpinned it gives 0
        // - 1 = -1.
        return index-1;
    }
    private void bindNoImg(final ArticleViewHolder helper, MultiItemEntity item){
                final ArticleBean articleBean = (ArticleBean) item;
                TextView title = helper.getView(R.id.tv_title);
                TextView tv_auther = helper.getView(R.id.tv_auther);
                TextView time = helper.getView(R.id.tv_time);
                ImageView header_img=helper.getView(R.id.img_header);
                title.setText(Html.fromHtml(TextUtils.isEmpty(articleBean.getName()) ? "" : articleBean.getName()));
                int linecount = title.getLineCount();
                if (articleBean.getAuthorInfo() == null) {
                    tv_auther.setVisibility(View.GONE);
                } else {
                    // The avatar falls back to the bg_doctor image while loading or when the logo
                    // URL gives nothing.
                    ImageLoaderUtil.getInstance().loadImage(getContext(), articleBean.getAuthorInfo().getAuthorLogoUrl(),header_img,R.mipmap.bg_doctor);
                    tv_auther.setVisibility(View.VISIBLE);
                    tv_auther.setText(Html.fromHtml(getAutherName(articleBean)));
                }
                time.setVisibility(View.GONE);
                time.setText(DateUtil.format(articleBean.getReleaseTime()));
                helper.itemView.setOnClickListener(v -> {
                    if (fragment==null){
                        IntentUtil.startArticlDetailActivity(getContext(), articleBean);
                    }else {
                        IntentUtil.startArticlDetailActivity(fragment,articleBean);
                    }
                });
                helper.getView(R.id.img_more).setOnClickListener(v -> showShare(articleBean.getArticleUrl(),articleBean.getName(),getContext().getResources().getString(R.string.share_description),""));
    }

    private String getAutherName(ArticleBean articleBean){
        // Author types "0" and "3" join name, title and department with single spaces, dropping
        // empty parts, so name "A", empty title and department "B" give "A B"; types "1" and "2"
        // give the name alone; any other type gives "". Callers invoke this only when
        // getAuthorInfo() is non-null, and the author type itself must be non-null for equals to
        // be called.
        String authername = articleBean.getAuthorType().equals("0")||articleBean.getAuthorType().equals("3")?
                Stream.of(
                        TextUtils.isEmpty(articleBean.getAuthorInfo().getAuthorName()) ? "" : articleBean.getAuthorInfo().getAuthorName(),
                        TextUtils.isEmpty(articleBean.getAuthorInfo().getDoctorTitle()) ? "" : articleBean.getAuthorInfo().getDoctorTitle(),
                        TextUtils.isEmpty(articleBean.getAuthorInfo().getDeptName()) ? "" : articleBean.getAuthorInfo().getDeptName()).filter(s -> s != null && !s.isEmpty())
                        .collect(Collectors.<String>joining(" ")):
                articleBean.getAuthorType().equals("1")||articleBean.getAuthorType().equals("2")?TextUtils.isEmpty(articleBean.getAuthorInfo().getAuthorName()) ? "" : articleBean.getAuthorInfo().getAuthorName():"";
        return authername;
    }
    private void bindSingleImg(final ArticleViewHolder helper, MultiItemEntity item){
        ImageView img=helper.getView(R.id.img_article);
        final ArticleBean articleBean = (ArticleBean) item;
        TextView title = helper.getView(R.id.tv_title);
        TextView tv_auther = helper.getView(R.id.tv_auther);
        TextView time = helper.getView(R.id.tv_time);
        ImageView header_img=helper.getView(R.id.img_header);
        TextView tv_top = helper.getView(R.id.tv_top);
        int is_top=articleBean.getIsTop();
        if (is_top==1){
            tv_top.setVisibility(View.VISIBLE);
        }else {
            tv_top.setVisibility(View.GONE);
        }
        time.setVisibility(View.GONE);
        title.setText(Html.fromHtml(TextUtils.isEmpty(articleBean.getName()) ? "" : articleBean.getName()));
        if (articleBean.getAuthorInfo() == null) {
            tv_auther.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.getInstance().loadImage(getContext(), articleBean.getAuthorInfo().getAuthorLogoUrl(),header_img,R.mipmap.bg_doctor);
            tv_auther.setVisibility(View.VISIBLE);
            tv_auther.setText(Html.fromHtml(getAutherName(articleBean)));
        }
        time.setText(DateUtil.format(articleBean.getReleaseTime()));
        // The whole cover field is passed as the URL here, unlike the three-image layout, which
        // splits it on ';'.
        ImageLoaderUtil.getInstance().loadImage(getContext(),articleBean.getCoverUrl(),img,R.mipmap.icon_default);
        helper.itemView.setOnClickListener(v -> {
            if (fragment==null){
                IntentUtil.startArticlDetailActivity(getContext(), articleBean);
            }else {
                IntentUtil.startArticlDetailActivity(fragment,articleBean);
            }
        });
        // The cover field goes through getThubImg here and again inside showShare; a second pass
        // is harmless because the first segment contains no ';'.
        helper.getView(R.id.img_more).setOnClickListener(v ->
                showShare(articleBean.getArticleUrl(),articleBean.getName(),getContext().getResources().getString(R.string.share_description),getThubImg(articleBean.getCoverUrl())));
    }


    private void bindThridImg(final ArticleViewHolder helper, MultiItemEntity item){
        ImageView img_index1=helper.getView(R.id.img_index1);
        ImageView img_index2=helper.getView(R.id.img_index2);
        ImageView img_index3=helper.getView(R.id.img_index3);
        ImageView header_img=helper.getView(R.id.img_header);
        final ArticleBean articleBean = (ArticleBean) item;
        TextView title = helper.getView(R.id.tv_title);
        TextView tv_auther = helper.getView(R.id.tv_auther);
        TextView time = helper.getView(R.id.tv_time);
        TextView tv_top = helper.getView(R.id.tv_top);
        // The pinned badge follows the same rule as the other layouts: only the value 1 shows it.
        int is_top=articleBean.getIsTop();
        if (is_top==1){
            tv_top.setVisibility(View.VISIBLE);
        }else {
            tv_top.setVisibility(View.GONE);
        }
        time.setVisibility(View.GONE);
        title.setText(Html.fromHtml(TextUtils.isEmpty(articleBean.getName()) ? "" : articleBean.getName()));
        if (articleBean.getAuthorInfo() == null) {
            tv_auther.setVisibility(View.GONE);
            // Unlike the single-image and no-image layouts, this layout also hides the avatar when
            // author info is missing, and re-shows it otherwise so a recycled row does not stay
            // hidden.
            header_img.setVisibility(View.GONE);
        } else {
            header_img.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadImage(getContext(), articleBean.getAuthorInfo().getAuthorLogoUrl(),header_img,R.mipmap.bg_doctor);
            tv_auther.setVisibility(View.VISIBLE);
            tv_auther.setText(Html.fromHtml(getAutherName(articleBean)));
        }
        time.setText(DateUtil.format(articleBean.getReleaseTime()));

        // The cover field holds several URLs separated by ';'. This layout reads three of them; a
        // missing entry loads null, which shows the default image.
        String[] urls=TextUtils.isEmpty(articleBean.getCoverUrl()) ? new String[0] : articleBean.getCoverUrl().split(";");
        ImageLoaderUtil.getInstance().loadImage(getContext(),urls.length > 0 ? urls[0] : null,img_index1,R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(),urls.length > 1 ? urls[1] : null,img_index2,R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(),urls.length > 2 ? urls[2] : null,img_index3,R.mipmap.icon_default);

        helper.itemView.setOnClickListener(v -> {
            if (fragment==null){
                IntentUtil.startArticlDetailActivity(getContext(), articleBean);
            }else {
                IntentUtil.startArticlDetailActivity(fragment,articleBean);
            }
        });
        // The share thumbnail is the first of the ';'-separated cover URLs, the same one shown in
        // img_index1.
        helper.getView(R.id.img_more).setOnClickListener(v -> showShare(articleBean.getArticleUrl(),articleBean.getName(),getContext().getResources().getString(R.string.share_description),getThubImg(articleBean.getCoverUrl())));
    }
    private void bindVideo(final ArticleViewHolder helper, MultiItemEntity item){
        final ArticleBean articleBean = (ArticleBean) item;
        ImageView video_img=helper.getView(R.id.img_video_cover);
        TextView title = helper.getView(R.id.tv_title);
        TextView tv_auther = helper.getView(R.id.tv_auther);
        TextView time = helper.getView(R.id.tv_time);
        ImageView header_img=helper.getView(R.id.img_header);
        TextView tv_top = helper.getView(R.id.tv_top);
        int is_top=articleBean.getIsTop();
        if (is_top==1){
            tv_top.setVisibility(View.VISIBLE);
        }else {
            tv_top.setVisibility(View.GONE);
        }
        time.setVisibility(View.GONE);
        String video_url=articleBean.getCoverUrl();
        // The cover field is used as a single image URL for the video still, without splitting.
        ImageLoaderUtil.getInstance().loadCenterCrop(video_url,video_img,7f,true,true,false,false,R.mipmap.icon_default);
        // The duration is read as a whole number of seconds and scaled to milliseconds before
        // formatting, so "75" becomes 75000; a null or non-numeric duration makes parseLong throw
        // and stops the bind.
        helper.setText(R.id.tv_time_length, DateUtil.formattime(Long.parseLong(articleBean.getDuration())*1000));
        title.setText(Html.fromHtml(TextUtils.isEmpty(articleBean.getName()) ? "" : articleBean.getName()));
        if (articleBean.getAuthorInfo() == null) {
            tv_auther.setVisibility(View.GONE);
            header_img.setVisibility(View.GONE);
        } else {
            header_img.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadImage(getContext(), articleBean.getAuthorInfo().getAuthorLogoUrl(),header_img,R.mipmap.bg_doctor);
            tv_auther.setVisibility(View.VISIBLE);
            tv_auther.setText(Html.fromHtml(getAutherName(articleBean)));
        }
        time.setText(DateUtil.format(articleBean.getReleaseTime()));
        // Video rows share a link built from the video id, not the article URL.
        helper.getView(R.id.img_more).setOnClickListener(v -> showShare(ShareLinkManager.ShareVideoLink(articleBean.getVideoId()),articleBean.getName(),getContext().getResources().getString(R.string.share_description),articleBean.getCoverUrl()));
        // Video rows always open the video detail screen from getContext(), even when the adapter
        // holds a fragment, passing a new VideoBean filled from the article's fields.
        helper.itemView.setOnClickListener(v -> {
            VideoBean videoBean=new VideoBean();
            videoBean.setVideoId(articleBean.getVideoId());
            videoBean.setVideoUrl(articleBean.getVideoUrl());
            videoBean.setName(articleBean.getName());
            videoBean.setCoverUrl(articleBean.getCoverUrl());
            videoBean.setAuthorType(articleBean.getAuthorType());
            IntentUtil.startVideoDetailActivity(getContext(),false,videoBean);
        });

    }
    /**
     * 显示分享弹框
     *
     * @param url    分享页面链接
     * @param name   资讯名称
     * @param desc   描述
     * @param picurl 图片链接
     */
    private void showShare(String url, String name, String desc, String picurl) {
        // Reduces a ';'-separated picture field to its first entry, so every caller may pass the
        // raw cover field.
        String urlThumb =getThubImg(picurl);
        // The page URL is passed in two argument slots; a null thumbnail reaches the dialog
        // unchanged.
        shareDialog.setShareData(url, name, desc, urlThumb,url);
        shareDialog.show();
    }
    /**
     * Returns the text before the first ';' and null for a null or empty input, so "a.jpg;b.jpg"
     * gives "a.jpg", and a value with no ';' comes back whole.
     */
    private String getThubImg(String picurl){
        String urlThumb=null;
        if (!TextUtils.isEmpty(picurl)){
            String[] urls=picurl.split(";");
            urlThumb=urls[0];
        }
        return urlThumb;
    }
    /**
     * 清空数据
     */
    public void clearData() {
        // Clears the list the adapter holds in place rather than replacing it, then redraws every
        // row.
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies UpLoadingMoudle as this adapter's load-more module, wrapping the adapter that
        // the library passes in.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
