/*
 * Runs the app's chat screens end to end under Robolectric: each test puts a newly signed-in user
 * into a group on the chat relay, has the doctor (DOCTOR) post messages there, launches
 * MainActivity, opens the conversation from the list, acts on the views, and then checks the
 * screen or the history the relay stored. memberWithGreeting must run before launch, because
 * openChat finds the conversation row by the greeting's text. messages, bubble and waitForRow
 * locate rows in the ChatFragment's message list. history and find read back what the relay kept.
 * send and sendWithExt post doctor-authored text messages with ext attributes. GroupSettingsTest
 * imports several of these helpers statically.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.forward.EaseChatMessageMultiSelectHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.em.chat.activity.ChatCombineActivity;
import com.sollario.jiuyihao.em.group.activity.DoctorGroupListActivity;
import com.sollario.jiuyihao.em.group.activity.GroupAdimnListActivity;
import com.sollario.jiuyihao.em.group.activity.GroupTjActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupRequstActivity;
import com.sollario.jiuyihao.em.picture.tools.PermissionCheckUtil;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
import com.sollario.jiuyihao.weight.GroupPinMessageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Group and single chat. The other members are the seeded doctor 王明 (10001, owner of
 * group 300036) and his assistant; they write through the chat relay, as from their devices.
 */
public class GroupChatTest extends ChatTestBase {
    /**
     * DOCTOR is the sender of every relay-posted message here and the user whose history is read
     * when checking delivery; GROUP is the conversation id that most tests share.
     */
    static final String DOCTOR = "10001";
    static final String GROUP = "300036";

    /** Signs in, is put in the group on the relay (joining is JoinGroupTest's), and sees the owner's greeting. */
    static UserVo memberWithGreeting(String phone, String group, String greeting) {
        // Every path that signs a user in agrees to privacy first, both here and in the
        // single-chat tests that skip the group join.
        App.getInstance().agreePrivacy();
        UserVo user = signIn(phone);
        JsonObject join = new JsonObject();
        join.addProperty("groupId", group);
        join.addProperty("user", user.getUid());
        // The relay answers with a JSON code; anything but 0 fails here instead of surfacing later
        // as a timed-out wait.
        assertEquals(0, relayPost("group/join", join).get("code").getAsInt());
        // Sent after the join; since each test passes its own greeting, openChat's text match
        // picks exactly one conversation row.
        sendText(DOCTOR, group, true, greeting);
        return user;
    }

    /** Opens the chat whose row shows the text, from the 医群 tab's conversation list. */
    static ChatActivity openChat(MainActivity main, String text) {
        // The conversation list fills asynchronously, so the wait polls until rowWith returns a
        // non-negative row index for the text.
        RecyclerView list = ConversationListTest.openConversations(main).conversationListLayout.getListView();
        waitUntil("the conversation showing " + text, () -> rowWith(list, text) >= 0);
        tap(row(list, rowWith(list, text)));
        // next yields the activity started by that tap, so a tap that opens nothing else fails
        // here.
        return next(ChatActivity.class);
    }

    static RecyclerView messages(ChatActivity chat) {
        // Goes ChatActivity → fragment tagged "chat" → chat layout → message list; it is resolved
        // again on every call, so lambdas that call it always see the current list.
        return ((ChatFragment) chat.getSupportFragmentManager().findFragmentByTag("chat"))
                .chatLayout.getChatMessageListLayout().getRecyclerView();
    }

    /** The bubble of the message row showing the text. */
    static View bubble(ChatActivity chat, String text) {
        RecyclerView list = messages(chat);
        waitUntil("a message showing " + text, () -> rowWith(list, text) >= 0);
        // assertNotNull fails fast if the matched row has no ease_bubble view.
        View bubble = row(list, rowWith(list, text)).findViewById(R.id.ease_bubble);
        assertNotNull(bubble);
        return bubble;
    }

    /** The messages of a conversation as the relay keeps them for a user, newest first. */
    static JsonArray history(String user, String conversation, boolean group) {
        // The query is built by concatenation without URL encoding, which holds because the ids
        // used are digits; the flag picks chatType GroupChat or Chat, and with limit=50 a message
        // older than the newest 50 would not be found.
        return relayGet("history?user=" + user + "&conversationId=" + conversation + "&chatType="
                + (group ? "GroupChat" : "Chat") + "&limit=50").getAsJsonArray("result");
    }

    /**
     * Returns the first message whose sender equals from and whose body msg contains the text,
     * else null; messages without a msg field, such as IMAGE or COMBINE ones, are skipped by the
     * has check. Because it is a contains match, "130/85" finds "我的血压今天130/85".
     */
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

    /**
     * setText replaces whatever was in the input, so exactly this text is sent.
     */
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
        // The conversationId extra equal to GROUP proves the tapped row opened the group chat
        // rather than another conversation.
        assertEquals(GROUP, chat.getIntent().getStringExtra("conversationId"));
        // The expected title takes the member count from the relay, because every test in this
        // class joins one more user to the same group, so the count depends on which tests ran
        // before.
        int size = relayGroup(GROUP).get("memberCount").getAsInt();
        waitUntil("the group name and size in the title", () -> shows(chat, "王明医生高血压随访群(" + size + ")"));
        assertTrue(shows(chat, "各位好，本周随访开始"));

        type(chat, "我的血压今天130/85");
        // Delivery is checked in the doctor's history, as another member sees the group, not in
        // the sender's own list.
        waitUntil("the message reaches the group", () -> find(history(DOCTOR, GROUP, true), me.getUid(), "130/85") != null);
        assertTrue(shows(chat, "我的血压今天130/85"));

        // The reply arrives while the chat is open, so this checks live receipt rather than
        // loading on open.
        sendText(DOCTOR, GROUP, true, "控制得不错，继续保持");
        waitUntil("the reply shows", () -> shows(chat, "控制得不错，继续保持"));
    }

    @Test
    public void theAppsOwnMessageRowsShowWhatTheyCarry() {
        memberWithGreeting("13900350002", GROUP, "请看以下资料");
        // Each of these is a plain TXT message whose ext holds a JSON string under a key; the rows
        // are expected to show fields from that JSON (group name, link title and description,
        // record name, disease name and content) instead of the body text.
        sendWithExt(GROUP, "[群名片]", "group_content",
                "{\"id\":\"1\",\"gid\":\"300034\",\"gn\":\"北京第一人民医院患者服务群\"}");
        sendWithExt(GROUP, "https://www.example.com/food", "link_content",
                "{\"title\":\"高血压饮食指南\",\"desc\":\"少盐少油多运动\",\"url\":\"https://www.example.com/food\",\"imgUrl\":\"\"}");
        sendWithExt(GROUP, "[病历]", "medical_content", "{\"id\":\"9\",\"medicalName\":\"王明的随访病历\",\"uid\":\"10001\"}");
        sendWithExt(GROUP, "[疾病]", "group_disease_content", "{\"id\":1,\"diseaName\":\"原发性高血压\",\"content\":\"动脉血压持续升高\",\"type\":1}");
        // A message with em_notification_type set is expected to show its body text as a notice.
        JsonObject notice = new JsonObject();
        notice.addProperty("em_notification_type", true);
        send(GROUP, "群公告已更新", notice);
        // Unlike sendWithExt, the chain payload is a nested object: ext.data holds the chain, and
        // its own data array, empty here, holds the entries.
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
        // The last string expects the row to show the sample with a "例：" prefix added, not the raw
        // sample.
        for (String shown : new String[]{"请看以下资料", "北京第一人民医院患者服务群", "高血压饮食指南", "少盐少油多运动",
                "王明的随访病历", "原发性高血压", "动脉血压持续升高", "群公告已更新", "周三随访登记", "例：姓名+今日血压"}) {
            // Each text is waited for on its own; texts already present pass at once, so the loop
            // finishes when the slowest row appears.
            waitUntil("a row showing " + shown, () -> rowWith(messages(chat), shown) >= 0);
        }
        // For this link message, whose imgUrl is empty, the test expects the inner title view to
        // stay hidden, while the title text itself was found above.
        assertFalse(row(messages(chat), rowWith(messages(chat), "高血压饮食指南")).findViewById(R.id.tv_card_title_inner).isShown());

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

        // waitForRow returns the index only after the row exists, so row() never receives -1 here.
        View row = row(messages(chat), waitForRow(chat, "周三随访登记"));
        tap(row.findViewById(R.id.fl_join_btn));
        ChainActivity chainScreen = next(ChainActivity.class);
        waitUntil("the chain's title", () -> shows(chainScreen, "周三随访登记"));
        // iv_add appends an empty entry, and the new entry is the last item, hence getItemCount()
        // - 1.
        tap(chainScreen.findViewById(R.id.iv_add));
        RecyclerView entries = chainScreen.findViewById(R.id.recyclerView);
        EditText mine = find(row(entries, entries.getAdapter().getItemCount() - 1), EditText.class);
        mine.setText("李四 128/82");
        // The title bar's right button submits; the check then goes to the REST backend, not the
        // relay, and requires both the entry text and this user's uid in chain 36.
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
        // Typing "@" with the cursor right after it makes the chat start PickAtUserActivity; idle
        // lets that start happen.
        input.setText("@");
        input.setSelection(1);
        idle();
        // Robolectric only records the started intent, so the picker is built from it by hand.
        Intent pick = nextIntent(PickAtUserActivity.class);
        PickAtUserActivity picker = Robolectric.buildActivity(PickAtUserActivity.class, pick).setup().get();
        RecyclerView members = find(picker.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the doctor among the members", () -> rowWith(members, "王明") >= 0);
        tap(row(members, rowWith(members, "王明")));
        ShadowActivity picked = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        // Handing the picker's result to the chat under the same request intent completes the
        // startActivityForResult round trip the chat is waiting on.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked.getResultIntent());
        idle();
        assertTrue(input.getText().toString().contains("@王明"));
        // append keeps the inserted mention in front of the new text.
        input.append("我今天头晕");
        tap(chat.findViewById(R.id.ease_btn_send));
        waitUntil("the mention reaches the group",
                () -> find(history(DOCTOR, GROUP, true), me.getUid(), "我今天头晕") != null);
        JsonObject sent = find(history(DOCTOR, GROUP, true), me.getUid(), "我今天头晕");
        // The mention is carried in ext, which must contain the doctor's id.
        assertTrue("the message names the mentioned member", sent.getAsJsonObject("ext").toString().contains(DOCTOR));

        // the owner pins it: the pin bar of the chat shows it
        JsonObject pin = new JsonObject();
        // The pin is done by the owner through the relay, keyed by the msgId the relay returned
        // for the sent message.
        pin.addProperty("user", DOCTOR);
        pin.addProperty("msgId", sent.get("msgId").getAsString());
        pin.addProperty("pin", true);
        assertEquals(0, relayPost("pin", pin).get("code").getAsInt());
        waitUntil("the pinned message above the chat", () -> {
            // The pin bar may not exist until the pin arrives, so null counts as not yet.
            GroupPinMessageView bar = find(chat.getWindow().getDecorView(), GroupPinMessageView.class);
            return bar != null && texts(bar).stream().anyMatch(t -> t.contains("我今天头晕"));
        });

        // a message sent by mistake is recalled
        type(chat, "发错了");
        waitUntil("sent", () -> find(history(DOCTOR, GROUP, true), me.getUid(), "发错了") != null);
        // A long click opens the message menu as a PopupWindow; idle lets it show before menuItem
        // reads it.
        bubble(chat, "发错了").performLongClick();
        idle();
        View recall = menuItem(chat, "撤回");
        tap(recall);
        // find is non-null here because the wait above already saw this message, so only the
        // recalled flag is polled.
        waitUntil("the relay has it recalled",
                () -> find(history(DOCTOR, GROUP, true), me.getUid(), "发错了").get("recalled").getAsBoolean());
        waitUntil("the chat no longer shows it", () -> rowWith(messages(chat), "发错了") < 0);
    }

    @Test
    public void aMessageIsForwardedAndSeveralAreForwardedAsOneChatHistory() {
        UserVo me = memberWithGreeting("13900350005", GROUP, "血压计使用说明：早晚各测一次");
        // A second group is joined as the forward target, because the target list must offer it.
        JsonObject join = new JsonObject();
        join.addProperty("groupId", "300001");
        join.addProperty("user", me.getUid());
        assertEquals(0, relayPost("group/join", join).get("code").getAsInt());
        // This message is newer than the greeting, so the conversation row shows it and openChat
        // matches it.
        sendText(DOCTOR, GROUP, true, "测量前请静坐五分钟");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "测量前请静坐五分钟");

        bubble(chat, "血压计使用说明：早晚各测一次").performLongClick();
        idle();
        tap(menuItem(chat, "转发"));
        GroupAdimnListActivity groups = next(GroupAdimnListActivity.class);
        RecyclerView list = groups.findViewById(R.id.rv_list);
        waitUntil("the user's groups", () -> rowWith(list, "王明医生心血管患者群") >= 0);
        tap(row(list, rowWith(list, "王明医生心血管患者群")));
        // Sending waits on a confirm dialog that previews the forwarded text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("血压计使用说明：早晚各测一次"));
        tap(confirm.findViewById(R.id.tv_ok));
        waitUntil("the message is in the other group",
                () -> find(history(DOCTOR, "300001", true), me.getUid(), "血压计使用说明") != null);

        // two messages as one chat history
        bubble(chat, "测量前请静坐五分钟").performLongClick();
        idle();
        tap(menuItem(chat, "多选"));
        tap(bubble(chat, "测量前请静坐五分钟"));
        tap(bubble(chat, "血压计使用说明：早晚各测一次"));
        tap(chat.findViewById(R.id.iv_multi_select_forward));
        GroupAdimnListActivity target = next(GroupAdimnListActivity.class);
        RecyclerView targets = target.findViewById(R.id.rv_list);
        waitUntil("the user's groups", () -> rowWith(targets, "王明医生心血管患者群") >= 0);
        tap(row(targets, rowWith(targets, "王明医生心血管患者群")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Several messages forwarded together arrive as one COMBINE message from this user, which
        // find cannot match because it has no msg field.
        waitUntil("the chat history is in the other group", () -> {
            for (JsonElement e : history(DOCTOR, "300001", true)) {
                JsonObject m = e.getAsJsonObject();
                if (me.getUid().equals(m.get("from").getAsString()) && "COMBINE".equals(m.get("type").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        // The title bar's right button leaves multi-select; the helper singleton keeps that state
        // per activity and conversation, so it is checked there.
        tap(chat.findViewById(R.id.title_bar_message).findViewById(R.id.ease_title_right_layout));
        assertFalse("the chat leaves multi-select", EaseChatMessageMultiSelectHelper.getInstance().isMultiStyle(chat, GROUP));

        // in that group's chat the history opens as its messages
        main = launch();
        ChatActivity other = openChat(main, "王明医生心血管患者群");
        // The combined message's bubble shows the label "聊天记录"; tapping it opens the bundled
        // messages in ChatCombineActivity.
        tap(bubble(other, "聊天记录"));
        ChatCombineActivity combined = next(ChatCombineActivity.class);
        waitUntil("the bundled messages", () -> shows(combined, "测量前请静坐五分钟") && shows(combined, "早晚各测一次"));
    }

    @Test
    public void theGroupsToolbarLeadsToTheDoctorsGroups() {
        memberWithGreeting("13900350006", GROUP, "工具栏里有医生的其他群");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "工具栏里有医生的其他群");
        // The float menu view is added after the chat opens, so its existence is awaited before it
        // is read.
        waitUntil("the float menu", () -> chat.findViewById(R.id.rv_menu_list) != null);
        RecyclerView toolbar = chat.findViewById(R.id.rv_menu_list);
        // Its items come from the server, so both expected items are awaited before tapping.
        waitUntil("the server's toolbar items", () -> rowWith(toolbar, "医生的群") >= 0 && rowWith(toolbar, "疾病知识") >= 0);

        tap(row(toolbar, rowWith(toolbar, "医生的群")));
        DoctorGroupListActivity groups = next(DoctorGroupListActivity.class);
        RecyclerView list = find(groups.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the doctor's groups", () -> rowWith(list, "王明医生心血管患者群") >= 0 && rowWith(list, "王明医生高血压随访群") >= 0);
        tap(row(list, rowWith(list, "王明医生心血管患者群")));
        // A group the user has not joined opens the join-request screen.
        JoinGroupRequstActivity join = next(JoinGroupRequstActivity.class);
        assertTrue(shows(join, "王明医生心血管患者群"));
    }

    @Test
    public void aHospitalGroupsExpertButtonRecommendsDoctorsGroups() {
        memberWithGreeting("13900350007", "300034", "本院专家群推荐");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "本院专家群推荐");
        RecyclerView menu = chat.findViewById(R.id.menu_recyclerView);
        waitUntil("the chat menu", () -> rowWith(menu, "专家") >= 0);
        // settle gives other pending answers a second to land before the tap, so the tap hits the
        // menu as it finally stands.
        settle();
        tap(row(menu, rowWith(menu, "专家")));
        GroupTjActivity recommended = next(GroupTjActivity.class);
        RecyclerView list = find(recommended.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the recommended groups", () -> rowWith(list, "王明医生心血管患者群") >= 0);
        tap(row(list, rowWith(list, "王明医生心血管患者群")));
        next(JoinGroupRequstActivity.class);
    }

    @Test
    public void aPictureFromTheGalleryIsSentInASingleChat() throws Exception {
        App.getInstance().agreePrivacy();
        UserVo me = signIn("13900350008");
        // With the flag false this is a single chat from the doctor to the user, whose
        // conversation id is the doctor's id.
        sendText(DOCTOR, me.getUid(), false, "请发一张化验单照片");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "请发一张化验单照片");
        // The test expects chatType 1 for a single chat.
        assertEquals(1, chat.getIntent().getIntExtra("chatType", 0));

        // Granting the media permissions up front makes the next tap open the gallery rather than
        // a permission request.
        shadowOf(App.getInstance()).grantPermissions(PermissionCheckUtil.getMediaStoragePermissions(chat));
        tap(chat.findViewById(R.id.ease_btn_more));
        View picture = findText(chat.getWindow().getDecorView(), chat.getString(R.string.attach_picture));
        // The label is a TextView inside the attach item; its parent is the view that takes the
        // tap.
        tap((View) picture.getParent());
        // The gallery start is only recorded; its result is delivered by hand below.
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull("the gallery is opened", gallery);

        File photo = new File(App.getInstance().getCacheDir(), "lab_report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The mime type is set explicitly so the picture is treated as a PNG image.
        LocalMedia media = LocalMedia.generateLocalMedia(chat, photo.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult packs the list in the form the chat reads back from a PictureSelector
        // result.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK,
                com.luck.picture.lib.basic.PictureSelector.putIntentResult(picked));
        waitUntil("the picture reaches the doctor", () -> {
            for (JsonElement e : history(DOCTOR, me.getUid(), false)) {
                JsonObject m = e.getAsJsonObject();
                // A non-empty remoteUrl means the upload finished and the relay stored the image's
                // address, not just the message.
                if ("IMAGE".equals(m.get("type").getAsString()) && m.getAsJsonObject("body").get("remoteUrl").getAsString().length() > 0) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aMutedMemberIsToldAndTheMessageIsNotDelivered() {
        UserVo me = memberWithGreeting("13900350009", GROUP, "请勿发广告");
        JsonObject mute = new JsonObject();
        mute.addProperty("groupId", GROUP);
        mute.addProperty("user", DOCTOR);
        mute.addProperty("member", me.getUid());
        mute.addProperty("mute", true);
        // The mute is issued with the owner as acting user.
        assertEquals(0, relayPost("group/mute", mute).get("code").getAsInt());
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "请勿发广告");

        type(chat, "广告内容");
        waitUntil("the muted notice", () -> "您已被禁言".equals(lastToast()));
        // Checked after the toast: the relay holds nothing from this user with that text.
        assertEquals(null, find(history(DOCTOR, GROUP, true), me.getUid(), "广告内容"));
    }

    @Test
    public void aPictureFromTheDoctorShowsAndOpensLarge() {
        memberWithGreeting("13900350010", GROUP, "看看这张心电图");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // relayUpload returns the stored file's URL, used both as full image and as thumbnail.
        String url = relayUpload("ecg.png", png.toByteArray());
        JsonObject body = new JsonObject();
        body.addProperty("fileName", "ecg.png");
        body.addProperty("remoteUrl", url);
        body.addProperty("thumbnailUrl", url);
        body.addProperty("fileLength", png.size());
        body.addProperty("width", 8);
        body.addProperty("height", 8);
        JsonObject m = new JsonObject();
        m.addProperty("from", DOCTOR);
        m.addProperty("to", GROUP);
        m.addProperty("chatType", "GroupChat");
        m.addProperty("type", "IMAGE");
        m.add("body", body);
        m.add("ext", new JsonObject());
        assertEquals(0, relayPost("messages", m).get("code").getAsInt());
        MainActivity main = launch();
        // The conversation row of an image message shows "[图片]" as its summary.
        ChatActivity chat = openChat(main, "[图片]");

        RecyclerView list = messages(chat);
        EaseMessageAdapter adapter = (EaseMessageAdapter) list.getAdapter();
        // A one-element array because the lambda can only capture effectively final locals; it
        // carries the matched row index out of the wait.
        int[] at = {-1};
        waitUntil("the picture in the chat", () -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                EMMessage item = adapter.getItem(i);
                // Image rows show no text, so the row is found through the adapter's EMMessage by
                // remote URL.
                if (item.getType() == EMMessage.Type.IMAGE && url.equals(((EMImageMessageBody) item.getBody()).getRemoteUrl())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        tap(row(list, at[0]).findViewById(R.id.ease_bubble));
        next(ImagePreviewActivity.class);
        // ImagePreview is a singleton holding the shown list; its first origin URL must be the
        // uploaded one.
        assertEquals(url, ImagePreview.getInstance().getImageInfoList().get(0).getOriginUrl());
    }

    /** Lets answers that show nothing yet arrive. */
    static void settle() {
        // Spends one second idling the main looper every 20 ms; an interruption becomes an
        // AssertionError so the test fails instead of continuing.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <V extends View> V waitForView(Activity activity, Class<V> type) {
        // The view is searched once in the wait and again to return it, both from the window's
        // decor view.
        waitUntil("a " + type.getSimpleName(), () -> find(activity.getWindow().getDecorView(), type) != null);
        return find(activity.getWindow().getDecorView(), type);
    }

    /** The item of the message menu (a pop-up) showing the text. */
    static View menuItem(ChatActivity chat, String text) {
        // The message menu is a PopupWindow outside the activity's view tree, so it is read from
        // the application's latest popup.
        View menu = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        return findText(menu, text);
    }

    /**
     * Depth-first search in child order for a TextView whose text equals the string exactly;
     * returns the first hit or null.
     */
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
        // The index is read again after the wait because the lambda cannot hand it out.
        return rowWith(messages(chat), text);
    }

    static void sendWithExt(String group, String text, String key, String json) {
        JsonObject ext = new JsonObject();
        // The JSON is stored as a string value under the key, not parsed into a nested object.
        ext.addProperty(key, json);
        send(group, text, ext);
    }

    /** A text message from the doctor to the group, with ext attributes. */
    static void send(String group, String text, JsonObject ext) {
        // Builds the relay's message shape: sender DOCTOR, chatType GroupChat, type TXT, body.msg
        // as text and the given ext; a code other than 0 fails the test.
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
