/*
 * Exercises DemoHelper's store of group extension records after init with the Robolectric
 * application. A record saved under an MD5 key of group id and user id is found by that key, is
 * replaced when warpEMUserInfo receives member attributes, and is gone after deleteByParentUserId
 * for its user.
 */
package com.sollario.jiuyihao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DemoHelperTest {
    private final DemoHelper helper = DemoHelper.getInstance();

    @Before
    public void setUp() {
        helper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void groupExtensionStoredIsFoundByItsKeyAndDroppedWithItsUser() {
        // The lookups after warpEMUserInfo use this same key, so the test only passes if the
        // helper derives keys from the group id followed by the user id, here "g77u77".
        String key = MD5.encrypt2MD5("g77" + "u77");
        GroupExtensionBean bean = new GroupExtensionBean();
        bean.setId(key);
        bean.setGroupId("g77");
        bean.setParentUserId("u77");
        bean.setGroupMark("家庭医生群");
        helper.upGroupUserExt(bean);
        assertEquals("家庭医生群", helper.getGroupUserExtList(key).getGroupMark());

        // the member attributes fetched from the server replace the record
        helper.warpEMUserInfo(Collections.singletonMap("group_nick", "张三"), "u77", "g77");
        assertEquals("张三", helper.getGroupUserExtList(key).getGroupUserNick());
        // A null mark after the update shows that the new attributes replaced the record rather
        // than merging into it.
        assertNull(helper.getGroupUserExtList(key).getGroupMark());

        helper.deleteByParentUserId("u77");
        assertNull(helper.getGroupUserExtList(key));
    }
}
