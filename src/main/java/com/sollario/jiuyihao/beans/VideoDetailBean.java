/*
 * Holds a video's full detail: the author, cover, name, time and url values that VideoBean also
 * has, plus counts and flags kept as strings, and a list of suggested VideoBeans. Parcelling
 * writes and reads thirteen fields in one fixed order. authorInfo is written as a nested
 * Parcelable, and the suggestions as a typed list rebuilt through VideoBean.CREATOR. commentNum
 * and the suggestion list have getters only.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class VideoDetailBean implements Parcelable {
    private String authorId;
    private AuthorInfoBean authorInfo;
    private String authorType;
    /**
     * Counts and flags are strings, so callers must parse them before any arithmetic or true/false
     * test. A missing value is null, not 0.
     */
    private String commentNum;
    private String coverUrl;
    private String favoriteFlg;
    private String name;
    private String releaseTime;
    private String videoId;
    private List<VideoBean> videoSuggestList;
    private String videoUrl;
    private String voteFlg;
    private String voteNum;

    public VideoDetailBean() {
    }

    /**
     * Must match writeToParcel field for field, including the typed list that sits between videoId
     * and videoUrl.
     */
    protected VideoDetailBean(Parcel in) {
        authorId = in.readString();
        authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        authorType = in.readString();
        commentNum = in.readString();
        coverUrl = in.readString();
        favoriteFlg = in.readString();
        name = in.readString();
        releaseTime = in.readString();
        videoId = in.readString();
        // Each suggestion is rebuilt through VideoBean.CREATOR, so VideoBean's own write and read
        // order must also stay in step. A list written as null reads back as null, and an empty
        // list reads back empty.
        videoSuggestList = in.createTypedArrayList(VideoBean.CREATOR);
        videoUrl = in.readString();
        voteFlg = in.readString();
        voteNum = in.readString();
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

    /**
     * Returns the stored list itself, not a copy. It may be null, for example after unparcelling a
     * list that was written as null.
     */
    public List<VideoBean> getVideoSuggestList() {
        return videoSuggestList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorId);
        dest.writeParcelable(authorInfo, flags);
        dest.writeString(authorType);
        dest.writeString(commentNum);
        dest.writeString(coverUrl);
        dest.writeString(favoriteFlg);
        dest.writeString(name);
        dest.writeString(releaseTime);
        dest.writeString(videoId);
        // Writes a count followed by each VideoBean through its own writeToParcel. A null list is
        // written as a marker that the constructor reads back as null.
        dest.writeTypedList(videoSuggestList);
        dest.writeString(videoUrl);
        dest.writeString(voteFlg);
        dest.writeString(voteNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The system uses this to rebuild this class, and arrays of it, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<VideoDetailBean> CREATOR = new Creator<VideoDetailBean>() {
        @Override
        public VideoDetailBean createFromParcel(Parcel in) {
            return new VideoDetailBean(in);
        }

        @Override
        public VideoDetailBean[] newArray(int size) {
            return new VideoDetailBean[size];
        }
    };

}
