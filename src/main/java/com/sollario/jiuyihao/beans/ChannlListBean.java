/*
 * Groups four ChannlBean lists, two for articles and two for videos, each split into a category
 * list and an other list. There is no logic, and each list stays null until its setter runs.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ChannlListBean {

    /**
     * Getters return the stored list object itself, so any change made through a returned list is
     * seen by everyone holding this bean.
     */
    private List<ChannlBean> articleCategoryList;
    private List<ChannlBean> articleOtherList;
    private List<ChannlBean> videoCategoryList;
    private List<ChannlBean> videoOtherList;

    public List<ChannlBean> getArticleCategoryList() {
        return articleCategoryList;
    }

    public void setArticleCategoryList(List<ChannlBean> articleCategoryList) {
        this.articleCategoryList = articleCategoryList;
    }

    public List<ChannlBean> getArticleOtherList() {
        return articleOtherList;
    }

    public void setArticleOtherList(List<ChannlBean> articleOtherList) {
        this.articleOtherList = articleOtherList;
    }

    public List<ChannlBean> getVideoCategoryList() {
        return videoCategoryList;
    }

    public void setVideoCategoryList(List<ChannlBean> videoCategoryList) {
        this.videoCategoryList = videoCategoryList;
    }

    public List<ChannlBean> getVideoOtherList() {
        return videoOtherList;
    }

    public void setVideoOtherList(List<ChannlBean> videoOtherList) {
        this.videoOtherList = videoOtherList;
    }

}
