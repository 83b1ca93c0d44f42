/*
 * Binds a list of article items to four row layouts (no image, one image, three images, video) and
 * adds load-more paging. convert reads the holder's view type, calls the matching bind method,
 * then has the holder scale its layout. Each bind method fills in the row's views and attaches a
 * tap handler that opens the article detail screen. It also hooks the more button up to one shared
 * ShareDialog. Two adapter-wide values, authorType and authorInfoBean, are set by the caller and
 * used for every row, so both should be set before rows bind.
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
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

/**
 * Each item is cast to ArticleBean when bound, so every MultiItemEntity in the list must be an
 * ArticleBean whose item type equals one of the constants below.
 */
public class ArticleMediaAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,ArticleViewHolder> implements LoadMoreModule {

    /**
     * Each item's getItemType value must equal one of these for addItemType in the constructor to
     * find a layout for it.
     */
    public static final int NO_IMG=0;
    public static final int THRID_IMG=1;
    public static final int SINGLE_IMG=2;
    public static final int VIDEO=3;

    /**
     * Copied onto each ArticleBean only when its row is tapped, and compared with "0" in
     * getAutherName to choose how the author line is built.
     */
    private  String authorType;
    private Paint paint;
    /**
     * A single dialog is built in the constructor and reused; showShare overwrites its data before
     * each show.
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
     * One author shared by all rows, drawn in each row's bottom author area; when null,
     * setAutherInfo leaves those views untouched.
     */
    private  AuthorInfoBean authorInfoBean;
    public ArticleMediaAdapter(Context context,List<MultiItemEntity> list){
        super(list);
        addItemType(SINGLE_IMG, R.layout.item_article_single);
        addItemType(THRID_IMG, R.layout.item_article_thrid);
        addItemType(VIDEO, R.layout.item_article_video);
        addItemType(NO_IMG, R.layout.item_article_zero);
        // The dialog is built on the context passed in here rather than on the adapter's
        // getContext().
        shareDialog = new ShareDialog(context);
    }

    @Override
    protected void convert(ArticleViewHolder holder, MultiItemEntity item) {
        // An unknown view type binds nothing but still reaches the scaling call below.
        switch (holder.getItemViewType()){
            case NO_IMG:
                bindNoImg(holder,item);
                break;
            case SINGLE_IMG:
                bindSingleImg(holder,item);
                break;
            case THRID_IMG:
                bindThridImg(holder,item);
                break;
            case VIDEO:
                bindVideo(holder,item);
                break;
            default:
                break;
        }
        // Runs after binding for every view type, including unknown ones.
        holder.sacleWh(holder.getItemViewType(),getContext());
    }

    private void bindNoImg(ArticleViewHolder holder, MultiItemEntity item) {

        ArticleBean articleBean= (ArticleBean) item;
        //文章标题
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        //顶部作者
        TextView tv_autha = (TextView)holder.getView(R.id.tv_auther);
        //文章创建时间
        TextView tv_time = (TextView)holder.getView(R.id.tv_time);

        //文章标题
        String articleTitle=TextUtils.isEmpty(articleBean.getName())? "":articleBean.getName();
        // A null or empty name becomes "", so setText always gets a non-null string.
        tv_title.setText(articleTitle);
        tv_title.getLineCount();
        //作者信息
        if(articleBean.getAuthorInfo()==null) {
            // The top author line comes from the item's own author info, not from the adapter-wide
            // authorInfoBean.
            tv_autha.setVisibility(View.GONE);
        }else {
            // Visibility is set again because a recycled holder may still be hidden from an
            // earlier item with no author.
            tv_autha.setVisibility(View.VISIBLE);
            String authName=TextUtils.isEmpty(articleBean.getAuthorInfo().getAuthorName())? "":articleBean.getAuthorInfo().getAuthorName();
            tv_autha.setText(authName);
        }
        //设置文章创建时间
        tv_time.setText(DateUtil.format(articleBean.getReleaseTime()));

        // The listener is replaced on every bind so that a recycled row opens its current article;
        // authorType is read at tap time, so a later setAuthorType still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                articleBean.setAuthorType(authorType);
                IntentUtil.startArticlDetailActivity(getContext(), articleBean);
            }
        });

        // This layout has no cover, so "" is passed as the thumbnail; getThubImg in showShare
        // turns it into null.
        holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareArticleUrl = articleBean.getArticleUrl();
                String shareArticleTitle = articleBean.getName();
                String shareTitle = getContext().getResources().getString(R.string.share_description);
                showShare(shareArticleUrl, shareArticleTitle, shareTitle, "");

            }
        });

        TextView tv_author_name = (TextView)holder.getView(R.id.tv_auther_name);
        TextView tv_sub_name = (TextView)holder.getView(R.id.tv_sub_time);
        RoundImageView img_header = (RoundImageView)holder.getView(R.id.img_header);
        setAutherInfo(articleBean,authorInfoBean,tv_author_name,tv_sub_name,img_header);

    }

    /**
     * 单图文
     * @param holder
     * @param item
     */
    private void bindSingleImg(ArticleViewHolder holder, MultiItemEntity item) {
        // Binds the single-image layout: the same title, author and time handling as bindNoImg,
        // plus one cover image.
        ImageView img_article = (ImageView) holder.getView(R.id.img_article);
        ArticleBean articleBean= (ArticleBean) item;
        //文章标题
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        //顶部作者
        TextView tv_autha = (TextView)holder.getView(R.id.tv_auther);
        //文章创建时间
        TextView tv_time = (TextView)holder.getView(R.id.tv_time);
        //文章标题
        String articleTitle=TextUtils.isEmpty(articleBean.getName())? "":articleBean.getName();
        tv_title.setText(articleTitle);
        //作者信息
        if(articleBean.getAuthorInfo()==null) {
            tv_autha.setVisibility(View.GONE);
        }else {
            tv_autha.setVisibility(View.VISIBLE);
            String authName=TextUtils.isEmpty(articleBean.getAuthorInfo().getAuthorName())? "":articleBean.getAuthorInfo().getAuthorName();
            tv_autha.setText(authName);
        }
        //设置文章创建时间
        tv_time.setText(DateUtil.format(articleBean.getReleaseTime()));
        // The whole cover URL string is loaded into the image, with icon_default as the fallback.
        ImageLoaderUtil.getInstance().loadImage(getContext(),articleBean.getCoverUrl(),img_article,R.mipmap.icon_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                articleBean.setAuthorType(authorType);
                IntentUtil.startArticlDetailActivity(getContext(), articleBean);
            }
        });

        holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareArticleUrl = articleBean.getArticleUrl();
                String shareArticleTitle = articleBean.getName();
                String shareTitle = getContext().getResources().getString(R.string.share_description);
                // The raw cover URL is passed here; showShare reduces it to its first ";" entry.
                String shareThumUrl = articleBean.getCoverUrl();
                showShare(shareArticleUrl, shareArticleTitle, shareTitle, shareThumUrl);

            }
        });

        TextView tv_author_name = (TextView)holder.getView(R.id.tv_auther_name);
        TextView tv_sub_name = (TextView)holder.getView(R.id.tv_sub_time);
        RoundImageView img_header = (RoundImageView)holder.getView(R.id.img_header);
        setAutherInfo(articleBean,authorInfoBean,tv_author_name,tv_sub_name,img_header);
    }

    /**
     * Fills the bottom author row only when the passed author is non-null; callers pass the
     * adapter-wide field, which this parameter shadows.
     */
    private void setAutherInfo(ArticleBean articleBean, AuthorInfoBean authorInfoBean, TextView tv_author_name, TextView tv_sub_name, RoundImageView img_header) {
            if (authorInfoBean != null) {
                tv_author_name.setText(getAutherName(authorInfoBean));
                // The sub-line shows the article's release time, not any field of the author.
                tv_sub_name.setText(DateUtil.format(articleBean.getReleaseTime()));
                ImageLoaderUtil.getInstance().loadImage(getContext(), authorInfoBean.getAuthorLogoUrl(), img_header, R.mipmap.bg_doctor);
            }
    }
    //姓名+职务+科室
    private String getAutherName(AuthorInfoBean authorInfo) {
        // Each part starts as "", so a null or empty field simply drops out of the joined result
        // below.
        String name="";
        String deptName="";
        String title="";
        if(!TextUtils.isEmpty(authorInfo.getAuthorName())){
            name=authorInfo.getAuthorName();
        }
        if(!TextUtils.isEmpty(authorInfo.getDeptName())){
            deptName=authorInfo.getDeptName();
        }
        if(!TextUtils.isEmpty(authorInfo.getDoctorTitle())){
            title=authorInfo.getDoctorTitle();
        }

        // When authorType is "0", the non-empty parts are joined with tabs in the order name,
        // title, dept. For example, name "N", title "" and dept "D" give "N\tD", and all three
        // empty give "". Any other type returns the name alone.
        switch (authorType){
            case "0":
                if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(deptName)&&!TextUtils.isEmpty(title)) {
                    name=name+"\t"+title+"\t"+deptName;
                }else if(TextUtils.isEmpty(name)&&!TextUtils.isEmpty(deptName)&&!TextUtils.isEmpty(title)) {
                    name=title+"\t"+deptName;
                }else if(!TextUtils.isEmpty(name)&&TextUtils.isEmpty(deptName)&&!TextUtils.isEmpty(title)) {
                    name=name+"\t"+title;
                }else if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(deptName)&&TextUtils.isEmpty(title)) {
                    name=name+"\t"+deptName;
                }else if(TextUtils.isEmpty(name)&&TextUtils.isEmpty(deptName)&&!TextUtils.isEmpty(title)) {
                    name=title;
                }else if(TextUtils.isEmpty(name)&&!TextUtils.isEmpty(deptName)&&TextUtils.isEmpty(title)) {
                    name=deptName;
                }
                break;
            default:
                break;
        }

        return name;
    }

    /**
     * Binds the three-image layout. Title, author and time are handled as in bindNoImg, and the
     * cover string is split into up to three images.
     */
    private void bindThridImg(ArticleViewHolder holder, MultiItemEntity item) {
        final ImageView img_index1=((ImageView) holder.getView(R.id.img_index1));
        final ImageView img_index2=((ImageView) holder.getView(R.id.img_index2));
        final ImageView img_index3=((ImageView) holder.getView(R.id.img_index3));
        final ArticleBean articleBean= (ArticleBean) item;

        //文章标题
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        //顶部作者
        TextView tv_autha = (TextView)holder.getView(R.id.tv_auther);
        //文章创建时间
        TextView tv_time = (TextView)holder.getView(R.id.tv_time);
        //文章标题
        String articleTitle=TextUtils.isEmpty(articleBean.getName())? "":articleBean.getName();
        tv_title.setText(articleTitle);
        //作者信息
        if(articleBean.getAuthorInfo()==null) {
            tv_autha.setVisibility(View.GONE);
        }else {
            tv_autha.setVisibility(View.VISIBLE);
            String authName=TextUtils.isEmpty(articleBean.getAuthorInfo().getAuthorName())? "":articleBean.getAuthorInfo().getAuthorName();
            tv_autha.setText(authName);
        }
        //设置文章创建时间
        tv_time.setText(DateUtil.format(articleBean.getReleaseTime()));

        String coverUrl=articleBean.getCoverUrl();
        // The cover URL holds up to three ";"-separated entries; a missing entry loads null, which
        // shows the default image. For example "a.jpg;b.jpg;c.jpg" gives three images. Note that
        // String.split drops trailing empty entries, so "a.jpg;b.jpg;" yields only two.
        String[] split = TextUtils.isEmpty(coverUrl) ? new String[0] : coverUrl.split(";");
        ImageLoaderUtil.getInstance().loadImage(getContext(), split.length > 0 ? split[0] : null, img_index1, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(), split.length > 1 ? split[1] : null, img_index2, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(),split.length > 2 ? split[2] : null,img_index3,R.mipmap.icon_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                articleBean.setAuthorType(authorType);
                IntentUtil.startArticlDetailActivity(getContext(), articleBean);
            }
        });

        holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareArticleUrl = articleBean.getArticleUrl();
                String shareArticleTitle = articleBean.getName();
                String shareTitle = getContext().getResources().getString(R.string.share_description);
                // Only the first ";" entry of the cover string is used as the share thumbnail.
                String shareThumUrl = getThubImg(articleBean.getCoverUrl());
                showShare(shareArticleUrl, shareArticleTitle, shareTitle, shareThumUrl);

            }
        });

        TextView tv_author_name = (TextView)holder.getView(R.id.tv_auther_name);
        TextView tv_sub_name = (TextView)holder.getView(R.id.tv_sub_time);
        RoundImageView img_header = (RoundImageView)holder.getView(R.id.img_header);
        setAutherInfo(articleBean,authorInfoBean,tv_author_name,tv_sub_name,img_header);
    }

    /**
     * The video layout binds only the more button and the bottom author row; it sets no title,
     * time or tap handler.
     */
    private void bindVideo(ArticleViewHolder holder, MultiItemEntity item) {
        final ArticleBean  articleBean = (ArticleBean) item;

        holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareArticleUrl = articleBean.getArticleUrl();
                String shareArticleTitle = articleBean.getName();
                String shareTitle = getContext().getResources().getString(R.string.share_description);
                String shareThumUrl = getThubImg(articleBean.getCoverUrl());
                showShare(shareArticleUrl, shareArticleTitle, shareTitle, shareThumUrl);

            }
        });

        TextView tv_author_name = (TextView)holder.getView(R.id.tv_auther_name);
        TextView tv_sub_name = (TextView)holder.getView(R.id.tv_sub_time);
        RoundImageView img_header = (RoundImageView)holder.getView(R.id.img_header);
        setAutherInfo(articleBean,authorInfoBean,tv_author_name,tv_sub_name,img_header);
    }

    /**
     * url is passed as both the first and the last setShareData argument.
     */
    private void showShare(String url, String shareArticleTitle, String shareTitle, String shareImgUrl) {
        // getThubImg runs again here. A value that is already a single entry comes back unchanged,
        // and "" becomes null.
        shareDialog.setShareData(url, shareArticleTitle, shareTitle, getThubImg(shareImgUrl), url);
        shareDialog.show();
    }

    /**
     * Returns the part before the first ";", or null for a null or empty string; for example
     * "a.jpg;b.jpg" gives "a.jpg".
     */
    private String getThubImg(String coverUrl){
      return TextUtils.isEmpty(coverUrl)?null:coverUrl.split(";")[0];
    }

    public void clearData() {
        // Empties the list the adapter holds in place, then redraws the whole list, because no
        // range is given.
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
