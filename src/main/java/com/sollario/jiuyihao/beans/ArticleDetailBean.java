/*
 * Detail of one article: ids, url, author (as an id and as an AuthorInfoBean), counts and flags.
 * It travels between screens as a Parcelable, and the Parcel constructor and writeToParcel move
 * the eleven fields in one shared order.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleDetailBean implements Parcelable {
    private String articleId;
    private String articleUrl;
    private String authorId;
    private AuthorInfoBean authorInfo;
    private String authorType;
    /**
     * Counts and flags are strings, so any arithmetic or comparison on them needs parsing first.
     */
    private String commentNum;
    private String coverUrl;
    private String favoriteFlg;
    private String name;
    private String voteFlg;
    private String voteNum;

    public ArticleDetailBean() {
    }

    /**
     * The field order must match writeToParcel exactly: authorId is read before authorInfo, and a
     * mismatch shifts every later field.
     */
    protected ArticleDetailBean(Parcel in) {
        articleId = in.readString();
        articleUrl = in.readString();
        authorId = in.readString();
        // AuthorInfoBean's class loader rebuilds the author; a null author round-trips as null.
        authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        authorType = in.readString();
        commentNum = in.readString();
        coverUrl = in.readString();
        favoriteFlg = in.readString();
        name = in.readString();
        voteFlg = in.readString();
        voteNum = in.readString();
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

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    /**
     * commentNum has no setter, while voteNum and voteFlg do, so only the vote fields can be
     * changed on the bean.
     */
    public String getCommentNum() {
        return commentNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFavoriteFlg() {
        return favoriteFlg;
    }

    public void setFavoriteFlg(String favoriteFlg) {
        this.favoriteFlg = favoriteFlg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVoteFlg() {
        return voteFlg;
    }

    public void setVoteFlg(String voteFlg) {
        this.voteFlg = voteFlg;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    /**
     * Same order as the Parcel constructor; a new field must be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(articleUrl);
        dest.writeString(authorId);
        dest.writeParcelable(authorInfo, flags);
        dest.writeString(authorType);
        dest.writeString(commentNum);
        dest.writeString(coverUrl);
        dest.writeString(favoriteFlg);
        dest.writeString(name);
        dest.writeString(voteFlg);
        dest.writeString(voteNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this static CREATOR to rebuild the bean.
     */
    public static final Creator<ArticleDetailBean> CREATOR = new Creator<ArticleDetailBean>() {
        @Override
        public ArticleDetailBean createFromParcel(Parcel in) {
            return new ArticleDetailBean(in);
        }

        @Override
        public ArticleDetailBean[] newArray(int size) {
            return new ArticleDetailBean[size];
        }
    };

}
