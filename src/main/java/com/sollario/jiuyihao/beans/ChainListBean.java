/*
 * One chain with its id, title, gid, sample text and expiry, plus its list of entries; each
 * ChainBean holds one entry's content and uid.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ChainListBean {
    private String chainId;
    /**
     * The entries, replaced as a whole through setData.
     */
    private List<ChainListBean.ChainBean> data;
    private long expTime; // expiry, epoch millis
    private String gid;
    private String sample;
    private String title;

    public String getChainId() {
        return chainId;
    }

    public List<ChainListBean.ChainBean> getData() {
        return data;
    }

    public void setData(List<ChainListBean.ChainBean> data) {
        this.data = data;
    }

    /**
     * Compares directly with System.currentTimeMillis() to tell whether the chain has expired.
     */
    public long getExpTime() {
        return expTime;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getSample() {
        return sample;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One entry: content text and a uid, both changeable.
     */
    public static class ChainBean {
        private String content;
        private String uid;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }
}
