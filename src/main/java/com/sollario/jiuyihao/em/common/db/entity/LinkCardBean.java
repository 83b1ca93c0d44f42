/*
 * Plain data holder in which unset fields stay null, and nothing here checks that url or imgUrl
 * are well formed. It is not Serializable, so it cannot be put into an Intent as a Serializable
 * extra.
 */
package com.sollario.jiuyihao.em.common.db.entity;

/**
 * The link card sent in a chat: the JSON in the message attribute "link_content" (title,
 * description, picture and the page it opens).
 */
public class LinkCardBean {
    private String title;
    private String desc;
    private String imgUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
