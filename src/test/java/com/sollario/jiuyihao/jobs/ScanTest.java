/*
 * Tests the Me tab's scan entry. scan() opens ScanPreviewActivity, types a code into its text
 * field and taps its button, and the code then decides the next screen. A dispenser link opens
 * BagDispenserActivity, whose "more" links lead to group and doctor lists. A group link carrying a
 * gid opens JoinGroupActivity, where joining starts ChatActivity and adds the user to the group on
 * the server.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.bagdispenser.BagDispenserActivity;
import com.sollario.jiuyihao.bagdispenser.DdZhiYeMoreActivity;
import com.sollario.jiuyihao.bagdispenser.GroupMoreActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupActivity;

import org.junit.Test;

/**
 * The scan button of the Me tab; the scanner stand-in hands back the text given to it. A
 * bag dispenser's code opens its screen with the backend's doctors and groups; a group's code
 * leads to joining that group.
 */
public class ScanTest extends ChatTestBase {

    /** Me → 扫一扫, the scanner given this text. */
    static void scan(MainActivity main, String code) {
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.rl_sys));
        ScanPreviewActivity scanner = next(ScanPreviewActivity.class);
        // find picks a view by class in the scanner's decor tree; the text is set before the
        // button tap hands it back.
        find(scanner.getWindow().getDecorView(), EditText.class).setText(code);
        tap(find(scanner.getWindow().getDecorView(), Button.class));
    }

    @Test
    public void aBagDispensersCodeShowsItsDoctorsAndGroups() {
        MainActivity main = launchSignedIn("13900400001");
        scan(main, "https://mqtt.app-one.example/popularize?code=A1");
        BagDispenserActivity bag = next(BagDispenserActivity.class);
        // Each poll lays out the decor view. The wait needs the dispenser's title, a doctor and a
        // group together, since these come from the backend.
        waitUntil("the dispenser's doctors and groups", () -> {
            layout(bag.getWindow().getDecorView());
            return shows(bag, "九医号智能药袋机") && shows(bag, "张丽") && shows(bag, "王明医生VIP群");
        });
        assertTrue("the dispenser's own group", shows(bag, "王明医生心血管患者群"));
        // Once the data is shown, the loading indicator must be hidden.
        assertFalse(bag.findViewById(R.id.iv_loading).isShown());

        tap(bag.findViewById(R.id.tv_group_chat_more));
        GroupMoreActivity groups = next(GroupMoreActivity.class);
        RecyclerView groupList = find(groups.getWindow().getDecorView(), RecyclerView.class);
        // The more page lists every group of the dispenser's doctors, so a group of the second
        // doctor must appear there.
        waitUntil("all groups of the dispenser's doctors", () -> rowWith(groupList, "张丽医生妇科VIP群") >= 0);

        tap(bag.findViewById(R.id.tv_doc_more));
        DdZhiYeMoreActivity doctors = next(DdZhiYeMoreActivity.class);
        RecyclerView doctorList = find(doctors.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the dispenser's doctors", () -> rowWith(doctorList, "王明") >= 0 && rowWith(doctorList, "张丽") >= 0);
        // A doctor not tied to this dispenser must be left out.
        assertTrue(rowWith(doctorList, "李华") < 0);
    }

    @Test
    public void aGroupsCodeLeadsToJoiningIt() {
        MainActivity main = launchSignedIn("13900400002");
        String me = EMClient.getInstance().getCurrentUser();
        // Membership is checked on the server before the scan, so the later true can only come
        // from the join.
        assertFalse(isMember("300036", me));
        scan(main, "https://app.example/group?data={\"st\":2,\"gid\":\"300036\",\"id\":\"1\"}");
        JoinGroupActivity join = next(JoinGroupActivity.class);
        waitUntil("the scanned group", () -> shows(join, "王明医生高血压随访群"));
        tap(join.findViewById(R.id.tv_add));
        Intent chat = nextIntent(ChatActivity.class);
        // The chat opens on the scanned gid as its conversation id.
        assertEquals("300036", chat.getStringExtra("conversationId"));
        assertTrue("the server's group has the user as a member", isMember("300036", me));
    }
}
