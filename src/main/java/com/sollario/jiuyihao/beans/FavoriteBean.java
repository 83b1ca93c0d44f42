/*
 * Groups two lists, ArticleBean entries and VideoBean entries, each with a getter and setter;
 * either is null until set, so callers should check before iterating.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class FavoriteBean {
    private List<ArticleBean> articleList;
    private List<VideoBean> videoList;

    public List<ArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

}
