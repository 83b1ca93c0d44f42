/*
 * Describes one video (ids, author, cover and video urls, name, release time and length) and moves
 * it between Android components as a Parcel. The Parcel constructor and writeToParcel go through
 * the same nine fields in the same order, with authorInfo as a nested Parcelable, and CREATOR
 * connects the two for the system. VideoDetailBean parcels its suggestion list through this
 * class's CREATOR, so any change to the order here also changes that format.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    private String authorId;
    private AuthorInfoBean authorInfo;
    private String authorType;
    private String coverUrl;
    private int duration; // seconds
    private String name;
    private String releaseTime;
    private String videoId;
    private String videoUrl;

    public VideoBean() {
    }

    /**
     * Reads the nine fields in exactly the order writeToParcel writes them. A new field must be
     * added at the same position in both methods, or every later read is shifted.
     */
    protected VideoBean(Parcel in) {
        authorId = in.readString();
        // The class loader of AuthorInfoBean lets the nested Parcelable be found. The result is
        // null if authorInfo was null when written.
        authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        authorType = in.readString();
        coverUrl = in.readString();
        // duration is the only primitive field, so it comes back as 0 rather than null when it was
        // never set.
        duration = in.readInt();
        name = in.readString();
        releaseTime = in.readString();
        videoId = in.readString();
        videoUrl = in.readString();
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorId);
        // The same flags are passed on, so the nested author info is written under the same rules
        // as this object.
        dest.writeParcelable(authorInfo, flags);
        dest.writeString(authorType);
        dest.writeString(coverUrl);
        dest.writeInt(duration);
        dest.writeString(name);
        dest.writeString(releaseTime);
        dest.writeString(videoId);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The system uses this to rebuild a VideoBean, or an array of them, through the protected
     * constructor. VideoDetailBean also uses it to read its typed suggestion list.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

}
