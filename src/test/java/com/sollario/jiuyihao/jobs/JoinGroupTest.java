/*
 * Tests joining groups from the 医群 tab and from a group card shared in a chat. Each join is
 * checked on the server with isMember and, for the free group, in the chat SDK's local group too.
 * Free groups open their chat right after joining. A paid group hands off to PayJoinGroupActivity
 * and the user stays outside it. A group that asks for a reason refuses an empty one. groupPage is
 * also used by GroupVipTest to reach the paid group.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SearchDgroupActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupRequstActivity;
import com.sollario.jiuyihao.em.group.fragment.DoctorGroupChatFragment;
import com.sollario.jiuyihao.em.group.fragment.TabSecendFragment;
import com.sollario.jiuyihao.em.group.pay.PayJoinGroupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The doctor and hospital groups of the 医群 tab (pages 1 and 2), their search, and
 * joining: a free group through the chat SDK and its relay, a paid one leading to the VIP
 * purchase.
 */
public class JoinGroupTest extends ChatTestBase {

    /** The group list on a page of the 医群 tab (1 doctors' groups, 2 hospitals' groups). */
    static RecyclerView groupPage(MainActivity main, int page) {
        tap(main.findViewById(R.id.tv_tab_group));
        // The tab fragment is found by type; get throws if the tap did not add it.
        TabSecendFragment tab = (TabSecendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabSecendFragment).findFirst().get();
        // The indicator's first child holds one title per page, so page serves as the child index.
        ViewGroup titles = (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_indicator)).getChildAt(0);
        tap(titles.getChildAt(page));
        // Page 1 maps to a dkf argument of "1" and any other page to "0", which picks the matching
        // page fragment among the tab's children.
        String type = page == 1 ? "1" : "0";
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DoctorGroupChatFragment && type.equals(f.getArguments().getString("dkf"))) {
                return find(f.getView(), RecyclerView.class);
            }
        }
        // Reached when no page fragment carries the matching dkf argument.
        throw new AssertionError("no group page " + page);
    }

    @Test
    public void aFreeDoctorGroupIsJoinedFromTheGroupTabAndOpensItsChat() {
        MainActivity main = launchSignedIn("13900340001");
        String me = EMClient.getInstance().getCurrentUser();
        RecyclerView list = groupPage(main, 1);
        waitUntil("the doctors' groups of the server", () -> rowWith(list, "王明医生心血管患者群") >= 0);
        // The row must carry the owner's name and title in the list's format.
        assertTrue(texts(row(list, rowWith(list, "王明医生心血管患者群"))).stream().anyMatch(t -> t.contains("群主: 王明 主任医师")));
        // The user is checked as not a member first, so the later check proves the join.
        assertFalse(isMember("300001", me));

        tap(row(list, rowWith(list, "王明医生心血管患者群")));
        JoinGroupRequstActivity join = next(JoinGroupRequstActivity.class);
        assertTrue(shows(join, "王明医生心血管患者群"));
        assertTrue(shows(join, "北京第一人民医院"));
        // This group needs no reason, so the reason field stays hidden.
        assertFalse(join.findViewById(R.id.et_reason).isShown());
        tap(join.findViewById(R.id.tv_request));

        Intent chat = nextIntent(ChatActivity.class);
        assertEquals("300001", chat.getStringExtra("conversationId"));
        assertTrue("the server's group has the user as a member", isMember("300001", me));
        // The SDK's local copy of the group must list the user too, not only the server.
        assertTrue(EMClient.getInstance().groupManager().getGroup("300001").getMembers().contains(me));
    }

    @Test
    public void aPaidGroupLeadsToTheVipPurchaseWithoutJoining() {
        MainActivity main = launchSignedIn("13900340002");
        String me = EMClient.getInstance().getCurrentUser();
        RecyclerView list = groupPage(main, 1);
        waitUntil("the paid group in the list", () -> rowWith(list, "张丽医生妇科VIP群") >= 0);

        tap(row(list, rowWith(list, "张丽医生妇科VIP群")));
        Intent pay = nextIntent(PayJoinGroupActivity.class);
        // Only the presence of extras is checked, not their content.
        assertTrue(pay.getExtras() != null && !pay.getExtras().isEmpty());
        // Tapping the paid group must not make the user a member before payment.
        assertFalse(isMember("300035", me));
    }

    @Test
    public void hospitalGroupsAreOnTheirOwnPageAndItsSearchFiltersThem() {
        MainActivity main = launchSignedIn("13900340003");
        RecyclerView list = groupPage(main, 2);
        waitUntil("the hospitals' groups", () -> rowWith(list, "北京第一人民医院患者服务群") >= 0);
        // The doctors' group is absent, showing that this page holds the hospitals' groups.
        assertTrue(rowWith(list, "王明医生心血管患者群") < 0);

        tap(main.findViewById(R.id.img_search));
        SearchDgroupActivity search = next(SearchDgroupActivity.class);
        tap(search.findViewById(R.id.tv_search));
        Dialog hint = ShadowDialog.getLatestDialog();
        // Searching with the field empty shows a dialog instead of running a search.
        assertTrue("an empty keyword is refused", hint.isShowing()
                && texts(hint.getWindow().getDecorView()).contains("请输入要搜索的关键字"));

        ((EditText) search.findViewById(R.id.et_search)).setText("服务");
        tap(search.findViewById(R.id.tv_search));
        DoctorGroupChatFragment results = (DoctorGroupChatFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        RecyclerView found = find(results.getView(), RecyclerView.class);
        // The keyword 服务 finds the hospital group by part of its name.
        waitUntil("the hospital group found by its name", () -> rowWith(found, "北京第一人民医院患者服务群") >= 0);
    }

    @Test
    public void aGroupThatAsksForAReasonRefusesAnEmptyOne() {
        MainActivity main = launchSignedIn("13900340004");
        String me = EMClient.getInstance().getCurrentUser();
        RecyclerView list = groupPage(main, 1);
        waitUntil("the group that asks for a reason", () -> rowWith(list, "张丽妇科交流群") >= 0);
        tap(row(list, rowWith(list, "张丽妇科交流群")));
        JoinGroupRequstActivity join = next(JoinGroupRequstActivity.class);

        tap(join.findViewById(R.id.tv_request));
        // An empty reason is refused with a toast, and the user is still not a member.
        assertEquals("请输入申请理由", lastToast());
        assertFalse(isMember("300003", me));

        ((EditText) join.findViewById(R.id.et_reason)).setText("产后复查咨询");
        tap(join.findViewById(R.id.tv_request));
        nextIntent(ChatActivity.class);
        assertTrue("the user is in the group", isMember("300003", me));
    }
    @Test
    public void aGroupCardSharedInAChatJoinsThatGroup() {
        // memberWithGreeting places a user in the shared test group with a greeting; the card is
        // then sent there, its group id and name carried in the group_content extension.
        com.sollario.jiuyihao.beans.UserVo me = GroupChatTest.memberWithGreeting("13900340005", GroupChatTest.GROUP, "推荐一个医院服务群");
        GroupChatTest.sendWithExt(GroupChatTest.GROUP, "[群名片]", "group_content",
                "{\"id\":\"1\",\"gid\":\"300034\",\"gn\":\"北京第一人民医院患者服务群\"}");
        MainActivity main = launch();
        // The chat is opened by the card's preview text.
        ChatActivity chat = GroupChatTest.openChat(main, "[群名片]");
        assertFalse(isMember("300034", me.getUid()));

        // Tapping the card's bubble opens the join screen for the group id held in the card.
        tap(GroupChatTest.bubble(chat, "北京第一人民医院患者服务群"));
        JoinGroupActivity join = next(JoinGroupActivity.class);
        waitUntil("the card's group on the join screen", () -> shows(join, "北京第一人民医院患者服务群"));
        assertFalse("no reason asked for a group that needs no approval", join.findViewById(R.id.et_reason).isShown());
        // tv_add joins the group, which needs no approval, and opens its chat.
        tap(join.findViewById(R.id.tv_add));
        Intent opened = nextIntent(ChatActivity.class);
        assertEquals("300034", opened.getStringExtra("conversationId"));
        assertTrue("the server's group has the user as a member", isMember("300034", me.getUid()));
    }
}
