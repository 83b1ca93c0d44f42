// Stand-in for PlayerBase (com.kk.taurus.playerbase): what to play (address, title, start position).
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only a string address is kept here, whereas PlayerBase's class can also carry a Uri, raw or
 * assets resource, which this stub cannot.
 */
public class DataSource implements Serializable {
    private String tag;
    private String data;
    private String title;
    private HashMap<String, String> extra;
    private int startPos;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    @Override
    public String toString() {
        return "DataSource{data='" + data + "', title='" + title + "', startPos=" + startPos + "}";
    }
}
