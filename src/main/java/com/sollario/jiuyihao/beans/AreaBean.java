/*
 * An area with its code, name and the cities under it; each CityBean carries its own selection
 * flag, so choices are marked on the beans themselves.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class AreaBean {
    private String areaCode;
    private String areaName;
    private List<AreaBean.CityBean> cityList;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<AreaBean.CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String cityName;
        private String id;
        /**
         * Selection state, false until setSeleted(true) is called.
         */
        private boolean seleted;

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }

    }
}
