/*
 * Holds a named city and its list of areas, each area carrying an int code, a mer_name string and
 * a display name. The outer class has no setter for areaList, so through its methods only the name
 * can change.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;
import java.util.List;

public class CityBeans {
    private List<CityBeans.AreaListBean> areaList;
    private String name;

    public List<CityBeans.AreaListBean> getAreaList() {
        return areaList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class AreaListBean implements Serializable {
        /**
         * A primitive int, so it reads as 0 rather than null when never set.
         */
        private int area_code;
        private String mer_name;
        private String name;

        public int getArea_code() {
            return area_code;
        }

        public String getMer_name() {
            return mer_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
