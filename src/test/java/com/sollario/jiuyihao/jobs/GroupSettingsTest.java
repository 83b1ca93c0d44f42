/*
 * Puts a new user into the group with GroupChatTest's helpers, opens its chat, and reaches the
 * group settings through the title bar's right button. Each test changes or views one setting,
 * then checks the result where it is stored (relay member attributes, no-push list, membership,
 * conversation ext field, or reports the REST backend received) and, where shown, on screen.
 * memberAttrs reads the relay's per-member attributes, confirm taps a dialog button by its text,
 * and photo writes an 8×8 PNG and wraps it as a gallery result item. The single-chat test opens
 * SingleChatSetActivity the same way.
 */
package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.GroupChatTest.DOCTOR;
import static com.sollario.jiuyihao.jobs.GroupChatTest.GROUP;
import static com.sollario.jiuyihao.jobs.GroupChatTest.findText;
import static com.sollario.jiuyihao.jobs.GroupChatTest.memberWithGreeting;
import static com.sollario.jiuyihao.jobs.GroupChatTest.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatHistoryActivity;
import com.sollario.jiuyihao.em.group.activity.EditGroupMarkActivity;
import com.sollario.jiuyihao.em.group.activity.EditGroupUserNameActivity;
import com.sollario.jiuyihao.em.group.activity.GroupAllUserActivity;
import com.sollario.jiuyihao.em.group.activity.GroupAnnouncementActivity;
import com.sollario.jiuyihao.em.group.activity.GroupManagerActivity;
import com.sollario.jiuyihao.em.group.activity.GroupQrCodeActivity;
import com.sollario.jiuyihao.em.group.activity.GroupSharedFilesActivity;
import com.sollario.jiuyihao.em.group.activity.GroupUserInfoActivity;
import com.sollario.jiuyihao.em.group.activity.ReportActivity;
import com.sollario.jiuyihao.em.group.activity.SingleChatSetActivity;
import com.sollario.jiuyihao.em.search.SearchGroupChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The group's settings from the chat's title bar (names, announcement, QR code, members,
 * files, report, history search, push, leaving) and the single chat's settings. What is changed
 * goes to the chat relay or the REST backend, and the screens show it back.
 */
public class GroupSettingsTest extends ChatTestBase {

    static GroupManagerActivity openSettings(ChatActivity chat) {
        // The same title-bar button opens SingleChatSetActivity in a single chat, so this helper
        // is only used for group chats.
        tap(chat.findViewById(R.id.title_bar_message).findViewById(R.id.ease_title_right_layout));
        GroupManagerActivity settings = next(GroupManagerActivity.class);
        // Waiting for the group's name means the settings finished loading; the fixed name only
        // matches chats of GROUP.
        waitUntil("the group's settings", () -> shows(settings, "王明医生高血压随访群"));
        return settings;
    }

    static JsonObject memberAttrs(String group, String member) {
        // Built by concatenation without encoding, like history in GroupChatTest; the answer's
        // result object holds the member's attributes.
        return relayGet("group/memberattrs?groupId=" + group + "&member=" + member).getAsJsonObject("result");
    }

    /** Taps the button with that text in the dialog on top. */
    static void confirm(String button) {
        // The latest dialog is the one shown most recently; a missing button fails with its text
        // in the message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View b = findText(dialog.getWindow().getDecorView(), button);
        assertNotNull("a " + button + " button", b);
        tap(b);
    }

    /** A picture file as the gallery hands it back. */
    static LocalMedia photo(Context context, String name) {
        // The file sits in the cache dir under the given name and is overwritten on each call.
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapped as AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(context, file.getAbsolutePath());
        media.setMimeType("image/png");
        return media;
    }

    @Test
    public void theGroupsSettingsShowItAndKeepTheUsersOwnNamesForIt() {
        UserVo me = memberWithGreeting("13900360001", GROUP, "设置里可以改群备注");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "设置里可以改群备注");
        GroupManagerActivity settings = openSettings(chat);
        waitUntil("the announcement", () -> shows(settings, "每周三上午统一回复随访问题。"));
        RecyclerView members = settings.findViewById(R.id.mRecyclerView);
        waitUntil("the members", () -> rowWith(members, "王明") >= 0);
        // A member's settings hide the welcome-message row.
        assertFalse("a member has no welcome-message row", settings.findViewById(R.id.tv_gWelcome).isShown());

        tap(settings.findViewById(R.id.clv_gMark));
        EditGroupMarkActivity mark = next(EditGroupMarkActivity.class);
        ((EditText) mark.findViewById(R.id.et_groupName)).setText("我的随访群");
        tap(mark.getTitleBar().getRightLayout());
        // The group mark and the nickname below are both kept as this member's attributes on the
        // relay, so both are checked through memberAttrs.
        waitUntil("the mark is kept on the chat server", () -> memberAttrs(GROUP, me.getUid()).toString().contains("我的随访群"));
        waitUntil("the settings show the mark", () -> shows(settings, "我的随访群"));

        tap(settings.findViewById(R.id.clv_gNickName));
        EditGroupUserNameActivity nick = next(EditGroupUserNameActivity.class);
        ((EditText) nick.findViewById(R.id.et_groupName)).setText("高血压老李");
        tap(nick.getTitleBar().getRightLayout());
        waitUntil("the nickname is kept on the chat server", () -> memberAttrs(GROUP, me.getUid()).toString().contains("高血压老李"));
        waitUntil("the settings show the nickname", () -> shows(settings, "高血压老李"));

        tap(settings.findViewById(R.id.clv_gPublic));
        GroupAnnouncementActivity notice = next(GroupAnnouncementActivity.class);
        assertTrue(shows(notice, "每周三上午统一回复随访问题。"));
        // A member sees the announcement without the template chooser.
        assertFalse(shows(notice, "选择模板"));

        tap(settings.findViewById(R.id.clv_gCode));
        GroupQrCodeActivity code = next(GroupQrCodeActivity.class);
        waitUntil("the group on its QR card", () -> shows(code, "王明医生高血压随访群"));

        tap(settings.findViewById(R.id.clv_share_file));
        GroupSharedFilesActivity files = next(GroupSharedFilesActivity.class);
        // With no shared files the screen shows the empty-list text.
        assertTrue(shows(files, files.getString(R.string.empty_txt_group_file)));
    }

    @Test
    public void theMemberListLeadsToAMembersCard() {
        memberWithGreeting("13900360002", GROUP, "群成员都在这里");
        MainActivity main = launch();
        GroupManagerActivity settings = openSettings(openChat(main, "群成员都在这里"));
        tap(settings.findViewById(R.id.tv_group_more));
        GroupAllUserActivity all = next(GroupAllUserActivity.class);
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        waitUntil("the members with their names", () -> rowWith(list, "王明") >= 0 && rowWith(list, "周助理") >= 0);
        tap(row(list, rowWith(list, "王明")));
        GroupUserInfoActivity card = next(GroupUserInfoActivity.class);
        waitUntil("the doctor's card", () -> shows(card, "王明") && shows(card, "主任医师"));
        assertFalse("a doctor's card has no assistant label", card.findViewById(R.id.tv_assia_ver).isShown());
        all.finish();
        // With no search open, finish closes the member list outright.
        assertTrue("the member list closes when no search is open", all.isFinishing());
    }

    @Test
    public void aReportOfTheGroupReachesTheServerAndAnEmptyOneIsRefused() {
        memberWithGreeting("13900360003", GROUP, "发现违规请举报");
        MainActivity main = launch();
        GroupManagerActivity settings = openSettings(openChat(main, "发现违规请举报"));
        tap(settings.findViewById(R.id.clv_jubao));
        ReportActivity report = next(ReportActivity.class);
        assertTrue(shows(report, "举报群：王明医生高血压随访群"));

        tap(report.findViewById(R.id.tv_commit));
        // Committing without a report type only raises this toast; nothing is sent.
        assertEquals("请选择举报类型", lastToast());

        // The type is chosen by tapping its label, found by exact text inside label_doctitle.
        tap(findText(report.findViewById(R.id.label_doctitle), "虚假医疗信息"));
        ((EditText) report.findViewById(R.id.et_input)).setText("群里有人推销保健品");
        RecyclerView pictures = report.findViewById(R.id.mRecyclerView);
        // Row 0 of the picture list opens the gallery; after one picture is picked, the list has 2
        // items.
        tap(row(pictures, 0).findViewById(R.id.fiv));
        ShadowActivity.IntentForResult gallery = shadowOf(report).getNextStartedActivityForResult();
        assertNotNull("the gallery is opened", gallery);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo(report, "evidence.png"));
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
        assertEquals("the picture is among the evidence", 2, pictures.getAdapter().getItemCount());
        tap(report.findViewById(R.id.tv_commit));
        // server.reports() holds what the backend received; the text, type, group id and uploaded
        // file name must all appear in it.
        waitUntil("the report is received", () -> server.reports().contains("群里有人推销保健品"));
        assertTrue(server.reports().contains("虚假医疗信息"));
        assertTrue(server.reports().contains(GROUP));
        assertTrue("the picture was uploaded with it", server.reports().contains("evidence"));
        // The dialog may not exist yet, so null counts as not yet.
        waitUntil("the screen confirms it", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
    }

    @Test
    public void theHistorySearchFindsAMessageAndOpensTheChatThere() {
        memberWithGreeting("13900360004", GROUP, "复诊请带上降压药的药盒");
        // This newer message is what the conversation row shows, and it must not be a search hit
        // for "药盒".
        sendText(DOCTOR, GROUP, true, "今天天气不错");
        MainActivity main = launch();
        GroupManagerActivity settings = openSettings(openChat(main, "今天天气不错"));
        tap(settings.findViewById(R.id.clv_record));
        SearchGroupChatActivity search = next(SearchGroupChatActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("药盒");
        tap(search.findViewById(R.id.tv_search));
        RecyclerView hits = search.findViewById(R.id.mRecyclerView);
        waitUntil("the message found", () -> rowWith(hits, "复诊请带上降压药的药盒") >= 0);
        assertTrue(rowWith(hits, "今天天气不错") < 0);
        tap(row(hits, rowWith(hits, "复诊请带上降压药的药盒")));
        ChatHistoryActivity history = next(ChatHistoryActivity.class);
        waitUntil("the chat at that message", () -> shows(history, "复诊请带上降压药的药盒"));
    }

    @Test
    public void pushCanBeTurnedOffAndTheGroupLeft() {
        UserVo me = memberWithGreeting("13900360005", GROUP, "不想收通知可以屏蔽");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "不想收通知可以屏蔽");
        GroupManagerActivity settings = openSettings(chat);

        tap(settings.findViewById(R.id.switch_group));
        // Turning push off lands on the relay's no-push list for the user.
        waitUntil("the chat server has the group muted for the user",
                () -> relayGet("nopush?user=" + me.getUid()).toString().contains(GROUP));

        tap(settings.findViewById(R.id.tv_exit));
        // Leaving asks for confirmation first; the test taps the confirm button by its text.
        confirm("确定");
        waitUntil("the user has left the group", () -> !isMember(GROUP, me.getUid()));
        // After leaving, both the settings and the chat close.
        waitUntil("the group's screens close", () -> settings.isFinishing() && chat.isFinishing());
    }

    @Test
    public void aPinnedGroupKeepsItsPinTimeWhenItsSettingsOpen() {
        memberWithGreeting("13900360007", GROUP, "置顶的群打开设置");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "置顶的群打开设置");
        // Setting the conversation's ext field marks the group as pinned before settings open; the
        // assertions check the pin switch reflects it and that opening settings leaves the stored
        // value unchanged.
        EMClient.getInstance().chatManager().getConversation(GROUP).setExtField("1600000000000");
        GroupManagerActivity settings = openSettings(chat);
        assertTrue(((Switch) settings.findViewById(R.id.switch_top)).isChecked());
        assertEquals("1600000000000", EMClient.getInstance().chatManager().getConversation(GROUP).getExtField());
    }

    @Test
    public void theSingleChatsSettingsShowTheDoctorAndPinTheChat() {
        App.getInstance().agreePrivacy();
        UserVo me = signIn("13900360006");
        sendText(DOCTOR, me.getUid(), false, "私聊设置里能看到我的信息");
        MainActivity main = launch();
        ChatActivity chat = openChat(main, "私聊设置里能看到我的信息");
        tap(chat.findViewById(R.id.title_bar_message).findViewById(R.id.ease_title_right_layout));
        SingleChatSetActivity set = next(SingleChatSetActivity.class);
        waitUntil("the doctor's name, title and hospital",
                () -> shows(set, "王明") && shows(set, "主任医师") && shows(set, "北京第一人民医院"));

        // switch_blank is the single chat's pin switch; tapping it must store a pin value in the
        // conversation's ext field that EaseCommonUtils.isTimestamp accepts, on the conversation
        // whose id is the doctor's.
        Switch top = set.findViewById(R.id.switch_blank);
        assertFalse(top.isChecked());
        tap(top);
        assertTrue(top.isChecked());
        assertTrue("the conversation is pinned", EaseCommonUtils.isTimestamp(
                EMClient.getInstance().chatManager().getConversation(DOCTOR).getExtField()));
    }
}
