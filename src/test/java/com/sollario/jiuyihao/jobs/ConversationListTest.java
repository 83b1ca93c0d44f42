/*
 * Tests the 医群 tab's conversation page with messages sent through the chat relay as another
 * member. A doctor's message is counted unread on its row and on the tab until the chat is opened.
 * The page's search matches the doctor's profile name. A removal from a group arrives as an unread
 * system notice, which the system-messages screen clears. openConversations is the shared way in:
 * it taps the tab, switches its pager to the conversation page and returns that page's fragment,
 * whose list the tests then poll.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SearchDgroupActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.conversation.ConversationListFragment;
import com.sollario.jiuyihao.em.conversation.SearchConversationListFragment;
import com.sollario.jiuyihao.em.group.fragment.TabSecendFragment;
import com.sollario.jiuyihao.em.message.SystemMsgsActivity;

import org.junit.Test;

/**
 * The conversation list of the 医群 tab (page 0) with unread counts, its search, and the
 * system notices. Messages come from other members through the chat relay, as from their devices.
 */
public class ConversationListTest extends ChatTestBase {
    /** 王明, a seeded doctor, owner of group 300001. */
    private static final String DOCTOR = "10001";

    /** The 医群 tab, on its conversation page (the first start opens the doctor-group page). */
    static ConversationListFragment openConversations(MainActivity main) {
        // After the tab tap, the first title in the tab strip switches to the conversation page,
        // which is then found among the tab fragment's children.
        tap(main.findViewById(R.id.tv_tab_group));
        // get() throws if the tab fragment is missing, failing the test at this step.
        TabSecendFragment tab = (TabSecendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabSecendFragment).findFirst().get();
        ViewGroup titles = (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_indicator)).getChildAt(0);
        tap(titles.getChildAt(0));
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) {
                return (ConversationListFragment) f;
            }
        }
        throw new AssertionError("no conversation page");
    }

    @Test
    public void aDoctorsMessageIsCountedUnreadUntilTheChatIsOpened() {
        MainActivity main = launchSignedIn("13900330001");
        String me = EMClient.getInstance().getCurrentUser();
        // The message is sent before the list is opened. The false marks a one-to-one chat; the
        // group case below passes true with the group id as the recipient.
        sendText(DOCTOR, me, false, "您的复查结果已出，请查看");

        RecyclerView list = openConversations(main).conversationListLayout.getListView();
        waitUntil("the doctor's message in the conversation list", () -> rowWith(list, "您的复查结果已出") >= 0);
        // The name arrives after the message, so the row is looked up afresh on each check rather
        // than kept from the first wait.
        waitUntil("the doctor's name on the row", () -> texts(row(list, rowWith(list, "您的复查结果已出"))).contains("王明"));
        View row = row(list, rowWith(list, "您的复查结果已出"));
        // The unread badge is found as a "1" among the row's texts.
        assertTrue("the row counts one unread message", texts(row).contains("1"));
        waitUntil("the tab counting it too", () -> shows(main, "医群(1)"));

        tap(row);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(DOCTOR, chat.getIntent().getStringExtra("conversationId"));
        waitUntil("the chat shows the message", () -> shows(chat, "您的复查结果已出"));
        // Opening the chat must mark the conversation read in the chat SDK before the tab label
        // loses its count.
        waitUntil("the conversation is read", () -> EMClient.getInstance().chatManager().getConversation(DOCTOR).getUnreadMsgCount() == 0);
        waitUntil("the tab count is gone", () -> shows(main, "医群") && !shows(main, "医群(1)"));
    }

    @Test
    public void theSearchOfThePageFindsAConversationByTheDoctorsName() {
        MainActivity main = launchSignedIn("13900330003");
        String me = EMClient.getInstance().getCurrentUser();
        sendText(DOCTOR, me, false, "明天上午来门诊");
        RecyclerView list = openConversations(main).conversationListLayout.getListView();
        waitUntil("the conversation in the list", () -> rowWith(list, "明天上午来门诊") >= 0);
        // The search matches the doctor's profile name, which the app fetches after the message.
        waitUntil("the doctor's name on the row", () -> texts(row(list, rowWith(list, "明天上午来门诊"))).contains("王明"));

        tap(main.findViewById(R.id.img_search));
        SearchDgroupActivity search = next(SearchDgroupActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王明");
        tap(search.findViewById(R.id.tv_search));
        SearchConversationListFragment results = (SearchConversationListFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        RecyclerView found = results.conversationListLayout.getListView();
        // The results list is kept and checked again after the second search, so the same fragment
        // must serve the new keyword.
        waitUntil("the search result", () -> rowWith(found, "明天上午来门诊") >= 0);

        ((EditText) search.findViewById(R.id.et_search)).setText("没有这个人");
        tap(search.findViewById(R.id.tv_search));
        // An unknown name must empty the results; the wait passes once the earlier row is gone.
        waitUntil("no result for an unknown name", () -> rowWith(found, "明天上午来门诊") < 0);
    }

    @Test
    public void removalFromAGroupIsAnUnreadSystemNoticeListedInTheSystemMessages() {
        App.getInstance().agreePrivacy();
        // The user signs in without launching the app, so they can be joined to group 300001
        // through the relay before the app starts.
        UserVo user = signIn("13900330002");
        JsonObject join = new JsonObject();
        join.addProperty("groupId", "300001");
        join.addProperty("user", user.getUid());
        // Code 0 is the relay's success answer. The greeting sent next into the group is what the
        // wait below expects to bring the group onto the device.
        assertEquals(0, relayPost("group/join", join).get("code").getAsInt());
        sendText(DOCTOR, "300001", true, "欢迎新朋友");
        waitUntil("the group is on the device", () -> EMClient.getInstance().groupManager().getGroup("300001") != null);
        MainActivity main = launch();
        RecyclerView list = openConversations(main).conversationListLayout.getListView();

        JsonObject remove = new JsonObject();
        remove.addProperty("groupId", "300001");
        // The removal is made by the doctor, who owns the group, with the signed-in user as the
        // member removed.
        remove.addProperty("user", DOCTOR);
        remove.addProperty("member", user.getUid());
        assertEquals(0, relayPost("group/remove", remove).get("code").getAsInt());
        waitLong("the system notice in the list", () -> rowWith(list, "系统通知") >= 0);
        View row = row(list, rowWith(list, "系统通知"));
        assertTrue(texts(row).contains("您已被移出群聊“王明医生心血管患者群”"));
        assertTrue(texts(row).contains("1"));

        tap(row);
        SystemMsgsActivity notices = next(SystemMsgsActivity.class);
        assertTrue(shows(notices, "您已被移出群聊“王明医生心血管患者群”"));
        EMConversation system = EMClient.getInstance().chatManager()
                .getConversation(EaseSystemMsgManager.SYSTEM_MESSAGE_CONVERSATION_ID);
        // Opening the notices must leave the system conversation with no unread messages.
        assertEquals(0, system.getUnreadMsgCount());
    }
}
