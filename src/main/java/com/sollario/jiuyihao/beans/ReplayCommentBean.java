/*
 * Holds one reply under a comment and is Parcelable, so it can travel in an Intent or Bundle. All
 * twelve fields are strings, the flags and the vote count included. getVoteNum falls back to "0"
 * for an empty count. The Parcel write and read pair handle the fields in one fixed order.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ReplayCommentBean implements Parcelable {

    /**
     * commentId : 200010
     * commentSubId : 11090
     * headimgurl :
     * myCommentFlg : 0
     * releaseTime : 2018-09-03 09:11:27
     * replyId : 200146
     * voteFlg : 0
     * voteNum : 1
     */

    private String commentId;
    private String commentSubId;
    private String content;
    private String headimgurl;
    /**
     * myCommentFlg and voteFlg are string flags ("0" in the sample), so compare them by string
     * equality.
     */
    private String myCommentFlg;
    private String nickname;
    private String releaseTime;
    private String replyContent;
    private String replyId;
    private String replyNicknme;
    private String voteFlg;
    /**
     * voteNum is a String. Any numeric use, such as adding a vote, needs parsing first.
     */
    private String voteNum;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentSubId() {
        return commentSubId;
    }

    public void setCommentSubId(String commentSubId) {
        this.commentSubId = commentSubId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMyCommentFlg() {
        return myCommentFlg;
    }

    public void setMyCommentFlg(String myCommentFlg) {
        this.myCommentFlg = myCommentFlg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyNicknme() {
        return replyNicknme;
    }

    public void setReplyNicknme(String replyNicknme) {
        this.replyNicknme = replyNicknme;
    }

    public String getVoteFlg() {
        return voteFlg;
    }

    public void setVoteFlg(String voteFlg) {
        this.voteFlg = voteFlg;
    }

    public String getVoteNum() {
        // Unlike NewsAllBean.getDuration, this default is not stored back. writeToParcel still
        // writes the null or empty value, and after unparceling this getter again returns "0".
        if(TextUtils.isEmpty(voteNum)){
            return "0";
        }else {
            return voteNum;
        }
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }


    /**
     * Declaring the protected Parcel constructor removes Java's implicit default constructor, so
     * this one is what keeps new ReplayCommentBean() valid.
     */
    public ReplayCommentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the read order in the Parcel constructor exactly, or the
        // fields will shift into each other on unparceling.
        dest.writeString(this.commentId);
        dest.writeString(this.commentSubId);
        dest.writeString(this.content);
        dest.writeString(this.headimgurl);
        dest.writeString(this.myCommentFlg);
        dest.writeString(this.nickname);
        dest.writeString(this.releaseTime);
        dest.writeString(this.replyContent);
        dest.writeString(this.replyId);
        dest.writeString(this.replyNicknme);
        dest.writeString(this.voteFlg);
        dest.writeString(this.voteNum);
    }

    protected ReplayCommentBean(Parcel in) {
        // Parcel.readString returns null for a string that was written as null, so unset fields
        // stay null through the round trip.
        this.commentId = in.readString();
        this.commentSubId = in.readString();
        this.content = in.readString();
        this.headimgurl = in.readString();
        this.myCommentFlg = in.readString();
        this.nickname = in.readString();
        this.releaseTime = in.readString();
        this.replyContent = in.readString();
        this.replyId = in.readString();
        this.replyNicknme = in.readString();
        this.voteFlg = in.readString();
        this.voteNum = in.readString();
    }

    /**
     * Used by the framework to rebuild instances and arrays of this class from a Parcel.
     */
    public static final Creator<ReplayCommentBean> CREATOR = new Creator<ReplayCommentBean>() {
        @Override
        public ReplayCommentBean createFromParcel(Parcel source) {
            return new ReplayCommentBean(source);
        }

        @Override
        public ReplayCommentBean[] newArray(int size) {
            return new ReplayCommentBean[size];
        }
    };
}
