/*
 * Looks up an area by numeric code in a city list read from assets through ReadAssetsJsonUtil and
 * parsed with the Gson instance this object holds.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.jiuyihao.beans.CityBeans;

import java.util.List;

public class CityUtil {

    private Gson gson;

    public CityUtil() {
        this.gson = new Gson();
    }

    /**
     * Reads and parses the whole asset again on every call, then scans each city's area list in
     * order and returns the first area whose int code equals careaCode, or null if none matches. A
     * non-numeric or null careaCode throws NumberFormatException when it is compared.
     */
    public CityBeans.AreaListBean searchArea(String careaCode, Context context) {
        String areaStr = ReadAssetsJsonUtil.getOriginalFundData(context);
        List<CityBeans> cityBeans = gson.fromJson(areaStr, new TypeToken<List<CityBeans>>() {
        }.getType());
        for (int i = 0; i < cityBeans.size(); i++) {
            List<CityBeans.AreaListBean> areaList = cityBeans.get(i).getAreaList();
            for (int j = 0; j < areaList.size(); j++) {
                if (areaList.get(j).getArea_code() == Integer.parseInt(careaCode)) {
                    return areaList.get(j);
                }
            }
        }
        return null;
    }

}
