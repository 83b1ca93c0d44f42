/*
 * Holds one news list entry and tells a multi-type list adapter which row layout to use through
 * getItemType. The layout code comes from newsType and from how many ';'-separated cover URLs
 * newsCoverUrl holds. The class is Parcelable, so an entry can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the eight string fields in the same order,
 * because Parcel reads are positional.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsAllBean implements Parcelable ,MultiItemEntity {
    /**
     * These four constants are the item type codes that getItemType can return.
     */
    public static final int NO_IMG = 0;
    public static final int THRID_IMG = 1;
    public static final int SINGLE_IMG = 2;
    public static final int VIDEO = 3;

    private String newsType;
    private String newsId;
    private String newsNm;
    private String newsUrl;
    private String newsCoverUrl;
    private String serialNo;
    private String releaseTime;
    private String duration;

    public String getDuration() {
        // A null or empty duration is replaced by "0" and stored back in the field. After this
        // getter has run, later reads and writeToParcel see "0" instead of null.
        if(TextUtils.isEmpty(duration)){
            duration = "0";
        }
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsNm() {
        return newsNm;
    }

    public void setNewsNm(String newsNm) {
        this.newsNm = newsNm;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsCoverUrl() {
        return newsCoverUrl;
    }

    public void setNewsCoverUrl(String newsCoverUrl) {
        this.newsCoverUrl = newsCoverUrl;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public NewsAllBean() {
    }

    @Override
    public int getItemType() {
        // newsType "1" gives VIDEO whatever the covers are. "0" goes on to count cover URLs. Any
        // other value, null included, gives NO_IMG, and TextUtils.equals does not throw on null.
        if(TextUtils.equals("1", newsType)){
            return VIDEO;
        }else if(TextUtils.equals("0", newsType)){
            if(TextUtils.isEmpty(newsCoverUrl)){
                return NO_IMG;
            }else{
                // For example, "a.jpg;b.jpg;c.jpg" splits into 3 parts and gives THRID_IMG, two
                // parts also give THRID_IMG, "a.jpg" gives SINGLE_IMG, and four or more parts fall
                // back to NO_IMG. String.split drops trailing empty strings, so "a.jpg;" counts as
                // one part.
                String[] temp = getNewsCoverUrl().split(";");
                if(temp.length == 1){
                    return SINGLE_IMG;
                }else if(temp.length == 3 || temp.length == 2){
                    return THRID_IMG;
                }else{
                    return NO_IMG;
                }
            }
        }else{
            return NO_IMG;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field. A
        // new field has to go into both at the same position in the sequence.
        dest.writeString(this.newsType);
        dest.writeString(this.newsId);
        dest.writeString(this.newsNm);
        dest.writeString(this.newsUrl);
        dest.writeString(this.newsCoverUrl);
        dest.writeString(this.serialNo);
        dest.writeString(this.releaseTime);
        dest.writeString(this.duration);
    }

    protected NewsAllBean(Parcel in) {
        this.newsType = in.readString();
        this.newsId = in.readString();
        this.newsNm = in.readString();
        this.newsUrl = in.readString();
        this.newsCoverUrl = in.readString();
        this.serialNo = in.readString();
        this.releaseTime = in.readString();
        this.duration = in.readString();
    }

    /**
     * The Parcelable contract requires this; the framework calls it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<NewsAllBean> CREATOR = new Creator<NewsAllBean>() {
        @Override
        public NewsAllBean createFromParcel(Parcel source) {
            return new NewsAllBean(source);
        }

        @Override
        public NewsAllBean[] newArray(int size) {
            return new NewsAllBean[size];
        }
    };
}
