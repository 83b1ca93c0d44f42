/*
 * Represents one comment: its author's nickname and avatar, text, release time, vote flag and
 * count, reply count and id, an optional list of ReplayCommentBean replies, and a boolean expanded
 * flag that is false by default. It implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor handle all thirteen fields in one shared
 * order, and CREATOR rebuilds instances.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class CommetBean implements Parcelable{

    private String commentId;//评论id
    private String commentSubId;//评论的帖子的id
    private String content;//评论内容
    private String headimgurl;
    private String myCommentFlg;
    private String nickname;//发表评论的用户的昵称
    private String releaseTime;//评论发表时间
    /**
     * A string code from the note, kept as text and not checked here.
     */
    private String voteFlg;//0-无法点赞 1-可以点赞
    private String voteNum;//点赞数量
    /**
     * A primitive int separate from replyCommentList; nothing here keeps it equal to that list's
     * size.
     */
    private int replyNum;//回复数
    /**
     * Starts as false for beans built with the no-arg constructor; the Parcel constructor
     * overwrites it with the parceled byte.
     */
    private boolean expanded = false;
    private String replyId;
    private List<ReplayCommentBean> replyCommentList;    //评论回复集合

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getCommentSubId() {
        return commentSubId;
    }

    public void setCommentSubId(String commentSubId) {
        this.commentSubId = commentSubId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public List<ReplayCommentBean> getReplyCommentList() {
        return replyCommentList;
    }

    public void setReplyCommentList(List<ReplayCommentBean> replyCommentList) {
        this.replyCommentList = replyCommentList;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getVoteFlg() {
        return voteFlg;
    }

    public void setVoteFlg(String voteFlg) {
        this.voteFlg = voteFlg;
    }

    /**
     * Returns "0" when voteNum is null or empty, otherwise the stored text; for example null gives
     * "0" and "7" gives "7". The raw value, which may be null, is what gets parceled.
     */
    public String getVoteNum() {
        if(TextUtils.isEmpty(this.voteNum))
            return "0";
        else
            return voteNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public CommetBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentId);
        dest.writeString(this.content);
        dest.writeString(this.headimgurl);
        dest.writeString(this.myCommentFlg);
        dest.writeString(this.nickname);
        dest.writeString(this.releaseTime);
        dest.writeString(this.voteFlg);
        dest.writeString(this.voteNum);
        dest.writeString(this.commentSubId);
        dest.writeInt(this.replyNum);
        // The flag is written as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeString(this.replyId);
        // writeTypedList writes the list size and then each reply, or a -1 marker for a null list.
        // createTypedArrayList then returns null for that marker and an ArrayList otherwise.
        dest.writeTypedList(this.replyCommentList);
    }

    /**
     * Reads the thirteen fields in the same order writeToParcel wrote them, so adding or moving a
     * field on only one side misaligns every later read.
     */
    protected CommetBean(Parcel in) {
        this.commentId = in.readString();
        this.content = in.readString();
        this.headimgurl = in.readString();
        this.myCommentFlg = in.readString();
        this.nickname = in.readString();
        this.releaseTime = in.readString();
        this.voteFlg = in.readString();
        this.voteNum = in.readString();
        this.commentSubId = in.readString();
        this.replyNum = in.readInt();
        this.expanded = in.readByte() != 0;
        this.replyId = in.readString();
        // Each reply is rebuilt through ReplayCommentBean.CREATOR, which matches the
        // writeTypedList call on the write side.
        this.replyCommentList = in.createTypedArrayList(ReplayCommentBean.CREATOR);
    }

    public static final Parcelable.Creator<CommetBean> CREATOR = new Parcelable.Creator<CommetBean>() {
        @Override
        public CommetBean createFromParcel(Parcel source) {
            return new CommetBean(source);
        }

        @Override
        public CommetBean[] newArray(int size) {
            return new CommetBean[size];
        }
    };
}
