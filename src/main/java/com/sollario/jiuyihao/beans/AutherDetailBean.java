/*
 * Carries an author's detail record: type and id strings, a nested AuthorInfoBean, four count
 * strings, and three list payloads kept as raw strings. It implements Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor visit all ten fields
 * in one shared order, and CREATOR is the hook Android uses to rebuild an instance. The count
 * getters replace a null or empty value with "0".
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AutherDetailBean implements Parcelable{

    /**
     * A code from the note (1, 2 or 3), stored as a string and not checked anywhere in this class.
     */
    private String authorType;//1-专栏作家;2-医生;3-视频作者
    private String authorId;//作者Id
    private AuthorInfoBean authorInfo;//作者信息

    private String articleNum;//图文数
    private String videoNum;//视频数
    private String fansNum;//粉丝数
    private String voteNum;//点赞数
    /**
     * This field and the two list fields below are unparsed strings, so turning them into items
     * happens outside this class.
     */
    private String newsListData;//资讯列表数据

    private String articleList;//文章列表
    private String videoList;//  	视频列表

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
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

    /**
     * Returns "0" when the stored value is null or "", otherwise the stored text unchanged; for
     * example null gives "0" and "12" gives "12". The video, fans and vote getters follow the same
     * rule.
     */
    public String getArticleNum() {
        if(TextUtils.isEmpty(articleNum))
            return "0";
        else
            return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public String getVideoNum() {
        if(TextUtils.isEmpty(videoNum))
            return "0";
        else
            return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getFansNum() {
        if(TextUtils.isEmpty(fansNum))
            return "0";
        else
            return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getVoteNum() {
        if(TextUtils.isEmpty(voteNum))
            return "0";
        else
            return voteNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public String getNewsListData() {
        return newsListData;
    }

    public void setNewsListData(String newsListData) {
        this.newsListData = newsListData;
    }

    public String getArticleList() {
        return articleList;
    }

    public void setArticleList(String articleList) {
        this.articleList = articleList;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must match the read at the same position in the Parcel constructor, because
     * inserting or moving one field shifts every later read. The raw fields are written, so a null
     * count is still null after a round trip, and only the getters turn it into "0".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorType);
        dest.writeString(this.authorId);
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeString(this.articleNum);
        dest.writeString(this.videoNum);
        dest.writeString(this.fansNum);
        dest.writeString(this.voteNum);
        dest.writeString(this.newsListData);
        dest.writeString(this.articleList);
        dest.writeString(this.videoList);
    }

    /**
     * The no-arg constructor leaves every field null so the bean can be filled through its
     * setters.
     */
    public AutherDetailBean() {
    }

    protected AutherDetailBean(Parcel in) {
        this.authorType = in.readString();
        this.authorId = in.readString();
        // A null authorInfo comes back as null. AuthorInfoBean's class loader lets the nested
        // object be resolved when the parcel is read.
        this.authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        this.articleNum = in.readString();
        this.videoNum = in.readString();
        this.fansNum = in.readString();
        this.voteNum = in.readString();
        this.newsListData = in.readString();
        this.articleList = in.readString();
        this.videoList = in.readString();
    }

    /**
     * Android looks up this public static final field, named CREATOR, to rebuild beans and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<AutherDetailBean> CREATOR = new Parcelable.Creator<AutherDetailBean>() {
        @Override
        public AutherDetailBean createFromParcel(Parcel source) {
            return new AutherDetailBean(source);
        }

        @Override
        public AutherDetailBean[] newArray(int size) {
            return new AutherDetailBean[size];
        }
    };
}
