/*
 * Holds one club's information: name, phone numbers, type name, fee and registration text,
 * introduction, plus lists of news and photo entries, each a title and URL pair. Only introduction
 * on the outer class has a setter, so the other fields cannot be changed through its methods. The
 * two nested types have the same shape but are separate types, so a news entry cannot be placed in
 * the photo list.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ClubInfoBean {
    private String clubName;
    private String clubPhoneNumber;
    private String clubTypeName;
    private String feeInfo;
    private String introduction;
    /**
     * kfPhoneNumber and kfPhoneNumberText are distinct fields, so the text and the raw number can
     * differ; read each from its own getter.
     */
    private String kfPhoneNumber;
    private String kfPhoneNumberText;
    private List<ClubInfoBean.NewsListBean> newsList;
    private List<ClubInfoBean.PhotoListBean> photoList;
    private String registInfo;

    public String getClubName() {
        return clubName;
    }

    public String getClubPhoneNumber() {
        return clubPhoneNumber;
    }

    public String getClubTypeName() {
        return clubTypeName;
    }

    public String getFeeInfo() {
        return feeInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getKfPhoneNumber() {
        return kfPhoneNumber;
    }

    public String getKfPhoneNumberText() {
        return kfPhoneNumberText;
    }

    public List<ClubInfoBean.NewsListBean> getNewsList() {
        return newsList;
    }

    public List<ClubInfoBean.PhotoListBean> getPhotoList() {
        return photoList;
    }

    public String getRegistInfo() {
        return registInfo;
    }

    public static class NewsListBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class PhotoListBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
