/*
 * Pairs a header flag with an arbitrary payload for a sectioned list, and derives the entry's
 * index letter from pyFirstName through getSection.
 */
package com.sollario.jiuyihao.beans;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SectionVisitBean extends JSectionEntity {

    public boolean isHeader;

    public Object object;

    private String pyFirstName;

    public String getPyFirstName() {
        return pyFirstName;
    }

    public void setPyFirstName(String name) {
        this.pyFirstName = name;
    }

    public SectionVisitBean(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Returns the uppercased first letter when pyFirstName starts with an ASCII letter, so "wang"
     * gives "W". If it starts with the arrow character it returns the whole string, so "↑top"
     * stays "↑top". Null, empty or any other start, such as "3a", gives "#".
     */
    public String getSection(){
        if(TextUtils.isEmpty(pyFirstName)){
            return "#";
        }
        String str=pyFirstName.substring(0, 1);
        Pattern pat=Pattern.compile("[a-zA-Z]");
        Matcher mat = pat.matcher(str);
        if(mat.matches()){
            return str.toUpperCase();
        }else if(TextUtils.equals(str,"↑")){
            return pyFirstName;
        }else{
            return "#";
        }
    }

}
