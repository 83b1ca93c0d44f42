/*
 * Carries one article's ids, urls, author, cover list and video fields. getItemType reads isTop,
 * videoId and coverUrl to pick one of the five row constants. The Parcel constructor and
 * writeToParcel move the same eleven fields in the same order.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An article (or a video shown in the article lists). The list adapters pick the row layout from getItemType;
 * the bean is handed to the detail screen as a Parcelable.
 */
public class ArticleBean implements MultiItemEntity, Parcelable {
    /**
     * The values getItemType returns.
     */
    public static final int NO_IMG = 0;
    public static final int THRID_IMG = 1;
    public static final int SINGLE_IMG = 2;
    public static final int VIDEO = 3;
    public static final int IS_TOP = 4;

    private String articleId;
    private String articleUrl;
    private AuthorInfoBean authorInfo;
    private String authorType;
    /**
     * One or more image urls joined by ';'.
     */
    private String coverUrl;
    private String duration; // seconds, as a decimal string
    private int isTop; // 1 = pinned
    private String name;
    private String releaseTime;
    private String videoId;
    private String videoUrl;

    public ArticleBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected ArticleBean(Parcel in) {
        articleId = in.readString();
        articleUrl = in.readString();
        // Uses AuthorInfoBean's class loader to rebuild the author; a null author written by
        // writeParcelable comes back as null.
        authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        authorType = in.readString();
        coverUrl = in.readString();
        duration = in.readString();
        isTop = in.readInt();
        name = in.readString();
        releaseTime = in.readString();
        videoId = in.readString();
        videoUrl = in.readString();
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * isTop has no setter, so it keeps the value it was built or unparcelled with.
     */
    public int getIsTop() {
        return isTop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Pinned rows first; then a video (it has a videoId) gets the video row; otherwise the number of
     * ';'-separated cover urls decides: none, one or two, three or more.
     */
    @Override
    public int getItemType() {
        // A pinned article keeps the pinned row even if it is a video or has covers.
        if (isTop == 1) {
            return IS_TOP;
        }
        if (!TextUtils.isEmpty(videoId)) {
            return VIDEO;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            return NO_IMG;
        }
        // split drops trailing empty parts: "a;b;c" gives 3 urls and the three-image row, while
        // "a;b;" gives 2 and the single-image row, as does "a".
        String[] urls = coverUrl.split(";");
        return urls.length >= 3 ? THRID_IMG : SINGLE_IMG;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(articleUrl);
        // Writes a null marker when authorInfo is null, which the reading side turns back into
        // null.
        dest.writeParcelable(authorInfo, flags);
        dest.writeString(authorType);
        dest.writeString(coverUrl);
        dest.writeString(duration);
        dest.writeInt(isTop);
        dest.writeString(name);
        dest.writeString(releaseTime);
        dest.writeString(videoId);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild beans from a Parcel.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

}
