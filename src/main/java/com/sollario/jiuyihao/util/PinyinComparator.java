/*
 * Orders BasicDataBean items by section string: section "热" always comes first, "当" always comes
 * last, and every other section follows String.compareTo.
 */
package com.sollario.jiuyihao.util;

import com.sollario.jiuyihao.beans.BasicDataBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BasicDataBean> {
    @Override
    public int compare(BasicDataBean a, BasicDataBean b) {
        // Whichever argument holds a special section, the checks below give a consistent sign.
        if (a.getSection().equals(b.getSection())) {
            return 0;
        } else if (a.getSection().equals("当") || b.getSection().equals("热")) {
            return 1;
        } else if (a.getSection().equals("热") || b.getSection().equals("当")) {
            return -1;
        } else {
            return a.getSection().compareTo(b.getSection());
        }
    }
}
