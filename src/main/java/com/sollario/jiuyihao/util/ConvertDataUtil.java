/*
 * Flattens a two-level department tree into one flat list of SectionChannelBean entries.
 */
package com.sollario.jiuyihao.util;

import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.beans.SectionChannelBean;

import java.util.ArrayList;
import java.util.List;

public class ConvertDataUtil {

    /**
     * For each OtherListBean at index i, every sub-department adds an entry built with true and
     * its name, then one entry per ChannlBean in its category list. All of them carry parentPos i
     * and the sub-department's id as groupId. Example: one outer item whose sub-departments hold 2
     * and 1 categories gives 5 entries ordered name, item, item, name, item, all with parentPos 0.
     * A null inner list throws NullPointerException.
     */
    public static List<SectionChannelBean> converSectionDate(List<MyCategoryBean.OtherListBean> subDeptList) {
        List<SectionChannelBean> sectionChannelBeans = new ArrayList<>();
        for (int i = 0; i < subDeptList.size(); i++) {
            List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptListBeans = subDeptList.get(i).getSubDeptList();
            for (int j = 0; j < subDeptListBeans.size(); j++) {
                SectionChannelBean sectionChannelBean = new SectionChannelBean(true, subDeptListBeans.get(j).getSubDeptName());
                sectionChannelBean.setParentPos(i);
                sectionChannelBean.setGroupId(subDeptListBeans.get(j).getSubDeptId());
                sectionChannelBeans.add(sectionChannelBean);
                List<ChannlBean> categoryList = subDeptListBeans.get(j).getCategoryList();
                for (int k = 0; k < categoryList.size(); k++) {
                    SectionChannelBean sectionChannelBean1 = new SectionChannelBean(categoryList.get(k));
                    sectionChannelBean1.setParentPos(i);
                    sectionChannelBean1.setGroupId(subDeptListBeans.get(j).getSubDeptId());
                    sectionChannelBeans.add(sectionChannelBean1);
                }
            }
        }

        return sectionChannelBeans;
    }

}
