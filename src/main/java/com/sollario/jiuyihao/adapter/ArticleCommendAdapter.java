/*
 * Binds a mixed list of article items into four card layouts (text only, single image, three
 * images, video), chosen by each item's view type. convert dispatches to one bind method per type.
 * Each bind method fills the title, author line and images, and wires a click that opens the
 * article or video detail screen. Author lines are built by getAutherName, and each card's share
 * button feeds one shared ShareDialog through showShare. Article detail screens open through the
 * fragment when the adapter was built with one, otherwise through the context.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.ArticleViewHolder;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 推文设配器
 */
public class ArticleCommendAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity, ArticleViewHolder> {
    private Paint paint;
    /**
     * Null when the adapter is built with the Context constructor; the article click handlers test
     * it to choose whether the detail screen is started from the fragment or from the context.
     */
    private Fragment fragment;
    //无图
    public  final  static int NO_IMG=0;
    //三张图
    public  final  static int THRID_IMG=1;
    //单张
    public  final  static int SINGLE_IMG=2;
    //视频
    public  final  static int VIDEO=3;
    /**
     * Registers one layout per view-type constant. Every item must be an ArticleBean, because each
     * bind method casts to it.
     */
    public ArticleCommendAdapter( Context context,List<MultiItemEntity> data){
        super(data);
        addItemType(SINGLE_IMG, R.layout.item_news_single);
        addItemType(THRID_IMG, R.layout.item_news_thrid);
        addItemType(VIDEO, R.layout.item_news_video);
        addItemType(NO_IMG, R.layout.item_news_zero);
        // The dialog is created once here and reused for every share tap in the list.
        shareDialog=new ShareDialog(context);
    }
    /**
     * Same layout registration as the Context constructor, but it keeps the fragment so article
     * detail screens are started through it, and it takes the dialog's context from the fragment.
     */
    public ArticleCommendAdapter( Fragment fragment,List<MultiItemEntity> data){
        super(data);
        addItemType(SINGLE_IMG, R.layout.item_news_single);
        addItemType(THRID_IMG, R.layout.item_news_thrid);
        addItemType(VIDEO, R.layout.item_news_video);
        addItemType(NO_IMG, R.layout.item_news_zero);
        shareDialog=new ShareDialog(fragment.getContext());
        this.fragment=fragment;
    }
    @Override
    protected void convert(ArticleViewHolder helper, MultiItemEntity item) {
        // Picks the bind method by the holder's view type; a type outside the four constants falls
        // to default and binds nothing.
        switch (helper.getItemViewType()) {
            case SINGLE_IMG:
                bindSingleImg(helper, item);
                break;
            case THRID_IMG:
                bindThridImg(helper, item);
                break;
            case VIDEO:
                bindVideo(helper, item);
                break;
            case NO_IMG:
                bindNoImg(helper, item);
                break;
            default:
                break;
        }
        // Runs after the per-type binding for every holder, with the same view type and the
        // adapter's context.
        helper.sacleWh(helper.getItemViewType(), getContext());

    }
    //纯文字
    private void bindNoImg(ArticleViewHolder helper, MultiItemEntity item) {
        ArticleBean bean = (ArticleBean) item;
        TextView textView = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        ImageView imgHeader = helper.getView(R.id.img_header);
        // The time label is hidden on this card, though its text is still set further down.
        tvTime.setVisibility(View.GONE);
        // A null or empty name shows as an empty title.
        textView.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        int lineCount = textView.getLineCount();
        // Without author info only the author label is hidden; the avatar is not loaded in that
        // case.
        if (bean.getAuthorInfo()==null){
            tvAuther.setVisibility(View.GONE);
        }else {
            // For author type "0" the text combines name, title and department; see getAutherName.
            String autherName=getAutherName(bean.getAuthorInfo(),bean.getAuthorType());
            tvAuther.setVisibility(View.VISIBLE);
            tvAuther.setText(autherName);
            ImageLoaderUtil.getInstance().loadImage(getContext(),bean.getAuthorInfo().getAuthorLogoUrl(),imgHeader,R.mipmap.bg_doctor);
        }

        tvTime.setText(DateUtil.format(bean.getReleaseTime()));//时间

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Context-built adapters start the detail screen from the context, and
                // fragment-built ones start it from the fragment.
                if (fragment==null){
                    IntentUtil.startArticlDetailActivity(getContext(), bean);
                }else {
                    IntentUtil.startArticlDetailActivity(fragment, bean);
                }

            }
        });
        // The share button is hidden on this card, while its click listener is still attached
        // below.
        helper.getView(R.id.img_more).setVisibility(View.GONE);

        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text-only cards share with an empty image URL, which getThubImg inside showShare
                // turns into null.
                showShare(bean.getArticleUrl(), bean.getName(), getContext().getResources().getString(R.string.share_description), "");
            }
        });

    }

    //单图
    private void bindSingleImg(ArticleViewHolder helper, MultiItemEntity item) {
        ImageView imgArticle = helper.getView(R.id.img_article);
        ArticleBean bean = (ArticleBean) item;
        TextView textView = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        ImageView imgHeader = helper.getView(R.id.img_header);
        tvTime.setVisibility(View.GONE);
        textView.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        if (bean.getAuthorInfo()==null){
            tvAuther.setVisibility(View.GONE);
        }else {
            String autherName=getAutherName(bean.getAuthorInfo(),bean.getAuthorType());
            tvAuther.setVisibility(View.VISIBLE);
            tvAuther.setText(autherName);
            ImageLoaderUtil.getInstance().loadImage(getContext(),bean.getAuthorInfo().getAuthorLogoUrl(),imgHeader,R.mipmap.bg_doctor);
        }
        tvTime.setText(DateUtil.format(bean.getReleaseTime()));//时间
        // The cover string may hold several ';'-separated URLs; the image loader gets the whole
        // string here, while the share path trims it to the first entry.
        ImageLoaderUtil.getInstance().loadImage(getContext(), bean.getCoverUrl(), imgArticle, R.mipmap.icon_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment==null){
                    IntentUtil.startArticlDetailActivity(getContext(), bean);
                }else {
                    IntentUtil.startArticlDetailActivity(fragment, bean);
                }


            }
        });

        helper.getView(R.id.img_more).setVisibility(View.GONE);
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getThubImg runs here and again inside showShare; the second call returns the
                // same value, because the first entry contains no ';'.
                showShare(bean.getArticleUrl(), bean.getName(), getContext().getResources().getString(R.string.share_description), getThubImg(bean.getCoverUrl()));

            }
        });
    }

    //三张图
    private void bindThridImg(ArticleViewHolder helper, MultiItemEntity item) {
        ImageView imgArticle1 = helper.getView(R.id.img_index1);
        ImageView imgArticle2 = helper.getView(R.id.img_index2);
        ImageView texttrd = helper.getView(R.id.img_index3);
        ImageView imgHeader = helper.getView(R.id.img_header);

        ArticleBean articleBean = (ArticleBean) item;
        TextView textView = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvTime.setVisibility(View.GONE);
        textView.setText(TextUtils.isEmpty(articleBean.getName()) ? "" : articleBean.getName());
        // Unlike the single-image and text cards, this card keeps the author label visible. When
        // author info is missing it resets the label to "" and the avatar to the default image.
        if (articleBean.getAuthorInfo()!=null) {
            tvAuther.setText(getAutherName(articleBean.getAuthorInfo(),articleBean.getAuthorType()));//作者
            ImageLoaderUtil.getInstance().loadImage(getContext(),articleBean.getAuthorInfo().getAuthorLogoUrl(),imgHeader,R.mipmap.bg_doctor);
        } else {
            imgHeader.setImageResource(R.mipmap.bg_doctor);
            tvAuther.setText("");
        }
        tvTime.setText(DateUtil.format(articleBean.getReleaseTime()));//时间

        // The cover string must hold at least three ';'-separated URLs; for example "a;b;c" fills
        // the three image views in order. Fewer entries make the index access throw
        // ArrayIndexOutOfBoundsException.
        String[] strings = articleBean.getCoverUrl().split(";");
        ImageLoaderUtil.getInstance().loadImage(getContext(), strings[0], imgArticle1, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(), strings[1], imgArticle2, R.mipmap.icon_default);
        ImageLoaderUtil.getInstance().loadImage(getContext(), strings[2], texttrd, R.mipmap.icon_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment==null){
                    IntentUtil.startArticlDetailActivity(getContext(), articleBean);
                }else {
                    IntentUtil.startArticlDetailActivity(fragment, articleBean);
                }

            }
        });
        helper.getView(R.id.img_more).setVisibility(View.GONE);
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(articleBean.getArticleUrl(), articleBean.getName(), getContext().getResources().getString(R.string.share_description), getThubImg(articleBean.getCoverUrl()));

            }
        });
    }

    //视频文章
    private void bindVideo(ArticleViewHolder helper, MultiItemEntity item) {
        final ArticleBean bean = (ArticleBean) item;
        ImageView imgVideo = helper.getView(R.id.img_video_cover);
        TextView textView = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        ImageView imgHeader = helper.getView(R.id.img_header);

        tvTime.setVisibility(View.GONE);

        // The video cover is passed to the loader as given, without splitting on ';'.
        String cover = bean.getCoverUrl();
        ImageLoaderUtil.getInstance().loadImage(getContext(), cover, imgVideo, R.mipmap.icon_default);
        textView.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        if (bean.getAuthorInfo()!=null) {
            ImageLoaderUtil.getInstance().loadImage(getContext(),bean.getAuthorInfo().getAuthorLogoUrl(),imgHeader,R.mipmap.bg_doctor);
            tvAuther.setText(getAutherName(bean.getAuthorInfo(),bean.getAuthorType()));//作者

        } else {
            imgHeader.setImageResource(R.mipmap.bg_doctor);
            tvAuther.setText("");
        }
        tvTime.setText(DateUtil.format(bean.getReleaseTime()));//时间
        helper.getView(R.id.img_more).setVisibility(View.GONE);
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share link is built from the video id rather than from the article URL, and
                // the cover is trimmed to its first entry inside showShare.
                showShare(ShareLinkManager.ShareVideoLink(bean.getVideoId()), bean.getName(), getContext().getResources().getString(R.string.share_description), bean.getCoverUrl());

            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id, URL and author type are copied into the VideoBean handed to the
                // video detail screen. This path ignores the fragment field and always starts from
                // the context.
                VideoBean videoBean=new VideoBean();
                videoBean.setVideoId(bean.getVideoId());
                videoBean.setVideoUrl(bean.getVideoUrl());
                videoBean.setAuthorType(bean.getAuthorType());
                IntentUtil.startVideoDetailActivity(getContext(),false,videoBean);

            }
        });
    }

    /**
     * A single dialog owned by the adapter; each share overwrites its data before the dialog is
     * shown.
     */
    private ShareDialog shareDialog;

    /**
     * The same url is passed as both the first and the last argument of setShareData, and imgUrl
     * is reduced to its first ';' entry.
     */
    private void showShare(String url, String title, String desc, String imgUrl) {
        shareDialog.setShareData(url, title, desc, getThubImg(imgUrl), url);
        shareDialog.show();

    }
    /**
     * Returns the first ';'-separated entry, so "x.jpg;y.jpg" gives "x.jpg"; null or empty input
     * gives null.
     */
    private String getThubImg(String imgUrl) {
        return !TextUtils.isEmpty(imgUrl) ? imgUrl.split(";")[0] : null;
    }

    /**
     * Null or empty fields are first normalised to "" so the type "0" branches can test each field
     * on its own. Any other type returns the plain author name.
     */
    private String getAutherName(AuthorInfoBean bean,String type){
        String authorName="";
        String deptName="";
        String doctorTitle="";
        if (TextUtils.isEmpty(bean.getAuthorName())) {
           authorName="";
        }else {
           authorName=bean.getAuthorName();
        }
        if (TextUtils.isEmpty(bean.getDeptName())) {
            deptName="";
        }else {
            deptName=bean.getDeptName();
        }
        if (TextUtils.isEmpty(bean.getDoctorTitle())) {
            doctorTitle="";
        }else {
            doctorTitle=bean.getDoctorTitle();
        }
        switch (type){
            case "0":

                // Joins the non-empty fields with tabs in the order name, title, department. For
                // example, name "N", title "T" and an empty department give "N\tT"; all three
                // empty leave "".
                if (!TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(deptName)&&!TextUtils.isEmpty(doctorTitle) ){
                    authorName=authorName+"\t"+doctorTitle+"\t"+deptName;
                }else if(TextUtils.isEmpty(authorName) &&!TextUtils.isEmpty(deptName)&& !TextUtils.isEmpty(doctorTitle)){
                    authorName=doctorTitle+"\t"+deptName;
                }else if(!TextUtils.isEmpty(authorName) && TextUtils.isEmpty(deptName)&& !TextUtils.isEmpty(doctorTitle)){
                    authorName=authorName+"\t"+doctorTitle;
                }else if(!TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(deptName)&& TextUtils.isEmpty(doctorTitle)){
                    authorName=authorName+"\t"+deptName;
                }else if(TextUtils.isEmpty(authorName) &&TextUtils.isEmpty(deptName)&& !TextUtils.isEmpty(doctorTitle)){
                    authorName=doctorTitle;
                }else if(TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(deptName)&& TextUtils.isEmpty(doctorTitle)){
                    authorName=deptName;
                }else if(!TextUtils.isEmpty(authorName) && TextUtils.isEmpty(deptName)&& TextUtils.isEmpty(doctorTitle)){
                }
                break;

        }

        return authorName;
    }
    public void clearData() {
        // Clears the backing list in place and redraws the whole list.
        getData().clear();
        notifyDataSetChanged();
    }
}
