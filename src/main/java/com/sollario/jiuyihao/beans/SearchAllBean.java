/*
 * Groups search rows by kind under an int index, so a list of groups sorted with Collections.sort
 * comes out in index order.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

/**
 * One group of the combined search result; groups sort by index.
 */
public class SearchAllBean implements Comparable<SearchAllBean> {
    private int index; // 0 diseases, 1 hospitals, 2 doctors, 3 guides
    private List content; // the rows of that group

    public SearchAllBean(int index, List content) {
        this.index = index;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List getContent() {
        return content;
    }

    public void setContent(List content) {
        this.content = content;
    }

    @Override
    public int compareTo(SearchAllBean o) {
        // Integer.compare avoids the overflow that subtracting indexes can cause. Equal indexes
        // compare as 0, so a stable sort keeps two groups of the same kind in their input order.
        return Integer.compare(index, o.index);
    }
}
