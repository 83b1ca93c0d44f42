package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.activity.PickAtUserActivity;
import com.sollario.jiuyihao.em.chat.fragment.ChatFragment;
import com.sollario.jiuyihao.em.group.activity.ChainActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupActivity;
import com.sollario.jiuyihao.weight.GroupPinMessageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 35: group and single chat. The other members are the seeded doctor 王明 (10001, owner of
 * group 300036) and his assistant; they write through the chat relay, as from their devices.
 */
public class Job35GroupChatTest extends ChatJobsTestBase {
    static final String DOCTOR = "10001";
    static final String GROUP = "300036";

    /** Signs in, is put in the group on the relay (joining is job 34's), and sees the owner's greeting. */
    static UserVo memberWithGreeting(String phone, String group, String greeting) {
        App.getInstance().agreePrivacy();
        UserVo user = signIn(phone);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", group);
        join.addProperty("user", user.getUid());
        assertEquals(0, relayPost("group/join", join).get("code").getAsInt());
        sendText(DOCTOR, group, true, greeting);
        return user;
    }

    /** Opens the chat whose row shows the text, from the 医群 tab's conversation list. */
    static ChatActivity openChat(MainActivity main, String text) {
        RecyclerView list = Job33ConversationListTest.openConversations(main).conversationListLayout.getListView();
        waitUntil("the conversation showing " + text, () -> rowWith(list, text) >= 0);
        tap(row(list, rowWith(list, text)));
        return next(ChatActivity.class);
    }

    static RecyclerView messages(ChatActivity chat) {
        return ((ChatFragment) chat.getSupportFragmentManager().findFragmentByTag("chat"))
                .chatLayout.getChatMessageListLayout().getRecyclerView();
    }

    /** The bubble of the message row showing the text. */
    static View bubble(ChatActivity chat, String text) {
        RecyclerView list = messages(chat);
        waitUntil("a message showing " + text, () -> rowWith(list, text) >= 0);
        View bubble = row(list, rowWith(list, text)).findViewById(R.id.ease_bubble);
        assertNotNull(bubble);
        return bubble;
    }

    /** The messages of a conversation as the relay keeps them for a user, newest first. */
    static JsonArray history(String user, String conversation, boolean group) {
        return relayGet("history?user=" + user + "&conversationId=" + conversation + "&chatType="
                + (group ? "GroupChat" : "Chat") + "&limit=50").getAsJsonArray("result");
    }

    static JsonObject find(JsonArray messages, String from, String text) {
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            JsonObject body = m.getAsJsonObject("body");
            if (from.equals(m.get("from").getAsString()) && body.has("msg") && body.get("msg").getAsString().contains(text)) {
                return m;
            }
        }
        return null;
    }

    static void type(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText(text);
        tap(chat.findViewById(R.id.ease_btn_send));
    }

    @Test
    public void textsGoBothWaysInTheGroupChat() {
        UserVo me = memberWithGreeting("13900350001", GROUP, "各位好，本周随访开始");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "各位好，本周随访开始");
        assertEquals(GROUP, chat.getIntent().getStringExtra("conversationId"));
        int size = relayGroup(GROUP).get("memberCount").getAsInt();
        waitUntil("the group name and size in the title", () -> shows(chat, "王明医生高血压随访群(" + size + ")"));
        assertTrue(shows(chat, "各位好，本周随访开始"));

        type(chat, "我的血压今天130/85");
        waitUntil("the message reaches the group", () -> find(history(DOCTOR, GROUP, true), me.getUid(), "130/85") != null);
        assertTrue(shows(chat, "我的血压今天130/85"));

        sendText(DOCTOR, GROUP, true, "控制得不错，继续保持");
        waitUntil("the reply shows", () -> shows(chat, "控制得不错，继续保持"));
    }

    @Test
    public void theAppsOwnMessageRowsShowWhatTheyCarry() {
        memberWithGreeting("13900350002", GROUP, "请看以下资料");
        sendWithExt(GROUP, "[群名片]", "group_content",
                "{\"id\":\"1\",\"gid\":\"300034\",\"gn\":\"北京第一人民医院患者服务群\"}");
        sendWithExt(GROUP, "https://www.example.com/food", "link_content",
                "{\"title\":\"高血压饮食指南\",\"desc\":\"少盐少油多运动\",\"url\":\"https://www.example.com/food\",\"imgUrl\":\"\"}");
        sendWithExt(GROUP, "[病历]", "medical_content", "{\"id\":\"9\",\"medicalName\":\"王明的随访病历\",\"uid\":\"10001\"}");
        sendWithExt(GROUP, "[疾病]", "group_disease_content", "{\"id\":1,\"diseaName\":\"原发性高血压\",\"content\":\"动脉血压持续升高\",\"type\":1}");
        JsonObject notice = new JsonObject();
        notice.addProperty("em_notification_type", true);
        send(GROUP, "群公告已更新", notice);
        JsonObject chain = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("chainId", "36");
        data.addProperty("gid", GROUP);
        data.addProperty("title", "周三随访登记");
        data.addProperty("sample", "姓名+今日血压");
        data.addProperty("expTime", 4102444800000L);
        data.add("data", new JsonArray());
        chain.add("data", data);
        send(GROUP, "[接龙]", chain);

        MainActivity main = launch();
        ChatActivity chat = openChat(main, "[接龙]");
        for (String shown : new String[]{"请看以下资料", "北京第一人民医院患者服务群", "高血压饮食指南", "少盐少油多运动",
                "王明的随访病历", "原发性高血压", "动脉血压持续升高", "群公告已更新", "周三随访登记", "例：姓名+今日血压"}) {
            waitUntil("a row showing " + shown, () -> rowWith(messages(chat), shown) >= 0);
        }

        // the group card leads to joining that group
        tap(bubble(chat, "北京第一人民医院患者服务群"));
        JoinGroupActivity join = next(JoinGroupActivity.class);
        waitUntil("the card's group on the join screen", () -> shows(join, "北京第一人民医院患者服务群"));
    }

    @Test
    public void aChainIsJoinedFromItsMessage() {
        UserVo me = memberWithGreeting("13900350003", GROUP, "接龙开始了");
        JsonObject chain = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("chainId", "36");
        data.addProperty("gid", GROUP);
        data.addProperty("title", "周三随访登记");
        data.addProperty("sample", "姓名+今日血压");
        data.addProperty("expTime", 4102444800000L);
        data.add("data", new JsonArray());
        chain.add("data", data);
        send(GROUP, "[接龙]", chain);
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "[接龙]");

        View row = row(messages(chat), waitForRow(chat, "周三随访登记"));
        tap(row.findViewById(R.id.fl_join_btn));
        ChainActivity chainScreen = next(ChainActivity.class);
        waitUntil("the chain's title", () -> shows(chainScreen, "周三随访登记"));
        tap(chainScreen.findViewById(R.id.iv_add));
        RecyclerView entries = chainScreen.findViewById(R.id.recyclerView);
        EditText mine = find(row(entries, entries.getAdapter().getItemCount() - 1), EditText.class);
        mine.setText("李四 128/82");
        tap(chainScreen.getTitleBar().getRightLayout());
        waitUntil("the entry is on the server", () -> api("dpgu/chain?chainId=36").toString().contains("李四 128/82"));
        assertTrue(api("dpgu/chain?chainId=36").toString().contains(me.getUid()));
    }

    @Test
    public void mentionPinAndRecall() {
        UserVo me = memberWithGreeting("13900350004", GROUP, "有问题请@我");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "有问题请@我");

        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("@");
        input.setSelection(1);
        idle();
        Intent pick = nextIntent(PickAtUserActivity.class);
        PickAtUserActivity picker = Robolectric.buildActivity(PickAtUserActivity.class, pick).setup().get();
        RecyclerView members = find(picker.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the doctor among the members", () -> rowWith(members, "王明") >= 0);
        tap(row(members, rowWith(members, "王明")));
        ShadowActivity picked = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked.getResultIntent());
        idle();
        assertTrue(input.getText().toString().contains("@王明"));
        input.append("我今天头晕");
        tap(chat.findViewById(R.id.ease_btn_send));
        waitUntil("the mention reaches the group",
                () -> find(history(DOCTOR, GROUP, true), me.getUid(), "我今天头晕") != null);
        JsonObject sent = find(history(DOCTOR, GROUP, true), me.getUid(), "我今天头晕");
        assertTrue("the message names the mentioned member", sent.getAsJsonObject("ext").toString().contains(DOCTOR));

        // the owner pins it: the pin bar of the chat shows it
        JsonObject pin = new JsonObject();
        pin.addProperty("user", DOCTOR);
        pin.addProperty("msgId", sent.get("msgId").getAsString());
        pin.addProperty("pin", true);
        assertEquals(0, relayPost("pin", pin).get("code").getAsInt());
        waitUntil("the pinned message above the chat", () -> {
            GroupPinMessageView bar = find(chat.getWindow().getDecorView(), GroupPinMessageView.class);
            return bar != null && texts(bar).stream().anyMatch(t -> t.contains("我今天头晕"));
        });

        // a message sent by mistake is recalled
        type(chat, "发错了");
        waitUntil("sent", () -> find(history(DOCTOR, GROUP, true), me.getUid(), "发错了") != null);
        bubble(chat, "发错了").performLongClick();
        idle();
        View recall = menuItem(chat, "撤回");
        tap(recall);
        waitUntil("the relay has it recalled",
                () -> find(history(DOCTOR, GROUP, true), me.getUid(), "发错了").get("recalled").getAsBoolean());
        waitUntil("the chat no longer shows it", () -> rowWith(messages(chat), "发错了") < 0);
    }

    /** The item of the message menu (a pop-up) showing the text. */
    static View menuItem(ChatActivity chat, String text) {
        View menu = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        return findText(menu, text);
    }

    static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static int waitForRow(ChatActivity chat, String text) {
        waitUntil("a row showing " + text, () -> rowWith(messages(chat), text) >= 0);
        return rowWith(messages(chat), text);
    }

    static void sendWithExt(String group, String text, String key, String json) {
        JsonObject ext = new JsonObject();
        ext.addProperty(key, json);
        send(group, text, ext);
    }

    /** A text message from the doctor to the group, with ext attributes. */
    static void send(String group, String text, JsonObject ext) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", text);
        JsonObject m = new JsonObject();
        m.addProperty("from", DOCTOR);
        m.addProperty("to", group);
        m.addProperty("chatType", "GroupChat");
        m.addProperty("type", "TXT");
        m.add("body", body);
        m.add("ext", ext);
        assertEquals(0, relayPost("messages", m).get("code").getAsInt());
    }
}
