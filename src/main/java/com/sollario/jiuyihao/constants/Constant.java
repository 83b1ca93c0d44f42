/*
 * Extends EaseConstant, so implementers see its inherited keys plus two group attribute names
 * without qualification.
 */
package com.sollario.jiuyihao.constants;

import com.hyphenate.easeui.constants.EaseConstant;

public interface Constant extends EaseConstant{

    String ATTR_GROUP_NICK = "group_nick";

    String ATTR_GROUP_MARK = "group_mark";
}
