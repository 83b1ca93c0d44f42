/*
 * Follows one group mention through MentionManager. The mention is registered by mentionMember and
 * the text change, and the sent message's em_at_list then carries the member. Deleting the mention
 * text empties the mention users, and decoding the draft saved beforehand brings back both the
 * text and the mention. The instance is destroyed at the end so the group's state does not carry
 * over.
 */
package com.sollario.jiuyihao.em.group.MentionBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.em.util.MsgUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MentionManagerTest {
    private static final EMConversation.EMConversationType GROUP = EMConversation.EMConversationType.GroupChat;

    @Test
    public void mentionLivesWhileItsTextDoesAndSurvivesTheDraft() throws Exception {
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        MentionManager manager = MentionManager.getInstance();
        // createInstance comes first; mentionMember and onTextChanged below work on this group's
        // instance.
        manager.createInstance(GROUP, "g88", null);
        manager.mentionMember(GROUP, "g88", "u88");
        manager.onTextChanged(RuntimeEnvironment.getApplication(), GROUP, "g88", 0, 6, "@u88 你好", null);

        EMMessage message = EMMessage.createTxtSendMessage("@u88 你好", "g88");
        MsgUtil.addMsgAttrsBeforeSend(message, "g88");
        JSONArray atList = message.getJSONArrayAttribute("em_at_list");
        // The first entry of em_at_list being "u88" ties the registered mention to the message
        // attribute used when sending.
        assertEquals("u88", atList.getString(0));

        // Encoded while the mention still exists, so the draft holds both the text and its mention
        // data.
        String draft = DraftHelper.encode("@u88 你好", manager.getMentionBlockInfo());
        manager.onTextChanged(RuntimeEnvironment.getApplication(), GROUP, "g88", 4, -4, "你好", null);
        // The query text still contains "@u88", yet no user is returned, so the result depends on
        // the manager's stored state and not on parsing the text.
        assertTrue(manager.getMentionUsers("g88", "@u88 你好").isEmpty());

        DraftHelper helper = new DraftHelper(draft);
        assertEquals("@u88 你好", helper.decode());
        helper.restoreMentionInfo();
        // After restoreMentionInfo, the same query that was empty above returns u88 again.
        assertEquals(Collections.singletonList("u88"), manager.getMentionUsers("g88", "@u88 你好"));
        manager.destroyInstance(GROUP, "g88", null);
    }
}
