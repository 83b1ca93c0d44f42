/*
 * Holds one media entry (image URL, id and name) as read-only strings with no setters.
 */
package com.sollario.jiuyihao.beans;

public class MediaBean {
    private String imgUrl;
    private String mediaId;
    private String mediaName;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

}
