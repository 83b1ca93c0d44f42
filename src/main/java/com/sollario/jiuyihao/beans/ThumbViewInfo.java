/*
 * Carries the url of one preview image and the screen rectangle of its thumbnail, so the pair can
 * be passed between Android components as a Parcel. The Parcel constructor reads the fields back
 * in the same order that writeToParcel writes them: url first, then bounds.
 */
package com.sollario.jiuyihao.beans;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * An image for the zoom preview: its url and the bounds of its thumbnail.
 */
public class ThumbViewInfo implements IThumbViewInfo, Parcelable {
    private String url;
    private Rect bounds; // on-screen rect of the thumbnail

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public ThumbViewInfo() {
    }

    /**
     * Only CREATOR calls this. A Parcel has no field names, so these reads must mirror
     * writeToParcel exactly; swapping the two would misread the stream.
     */
    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * A still picture: no video.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // bounds may be null. writeParcelable then writes a null marker, and readParcelable gives
        // null back.
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field. The system looks it up by name to rebuild single
     * instances and arrays.
     */
    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };

}
