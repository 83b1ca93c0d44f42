/*
 * Contract each search page implements so SearchAllFragment can run or cancel searches.
 */
package com.sollario.jiuyihao.fragment;

public interface SearchAllNotify {

    void cancleAllreqeust();

    void doSearch(String key, int fragmentIndex, int tabIndex);
}
