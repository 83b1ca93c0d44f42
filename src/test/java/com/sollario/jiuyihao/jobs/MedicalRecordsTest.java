/*
 * Tests the user's medical records through their screens: a record written on the create screen is
 * listed, viewed and edited, with each step checked against what the backend returns. The PDF test
 * checks that a remote PDF opens in the bundled viewer page with file-URL access turned off, and
 * that a PDF picked through a content Uri is opened from a copy in the app's files folder. The
 * group chat test sends a record to the readers picked by the select screen and follows the card
 * back to the record. pickDay, viewWithText and createRecord are package-visible so that other
 * tests can drive the same forms.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.bingli.activity.BingLiDetailActivity;
import com.sollario.jiuyihao.em.bingli.activity.CreatBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.EditBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.MyBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.PdfPreviewActivity;
import com.sollario.jiuyihao.em.bingli.activity.SelectSendTypeActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.util.IntentUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Me → 我的病历: a record written on the create screen is stored by the backend and listed,
 * its detail shows the stored record, and an edit reaches the backend; from a group chat a record
 * is sent to the readers picked (the group's owner and admin), and its card opens the record.
 */
public class MedicalRecordsTest extends ChatTestBase {

    /** Picks a day in the date picker that a tap opened and confirms it. */
    static void pickDay(int year, int month, int day) {
        // Must run right after the tap that opened the picker, since it takes the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // month is one-based here and DatePicker's is zero-based, so pickDay(2024, 3, 2) sets
        // month 2 and the record shows "2024-03-02".
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        // The picker is confirmed by its "完成" text, not by an id.
        tap(viewWithText(picker.getWindow().getDecorView(), "完成"));
    }

    /**
     * Pre-order depth-first search; returns the first TextView whose whole text equals the given
     * text, or null when none matches.
     */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Me → 我的病历 → 添加病历, filled in and saved; returns the list screen. */
    static MyBingLiActivity createRecord(MainActivity main, String name, String description) {
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_medical_record));
        MyBingLiActivity records = next(MyBingLiActivity.class);
        // The right side of the list screen's title bar opens the create screen.
        tap(records.getTitleBar().getRightLayout());
        CreatBingLiActivity create = next(CreatBingLiActivity.class);
        ((EditText) create.findViewById(R.id.et_bl_name)).setText(name);
        ((EditText) create.findViewById(R.id.et_bl_personname)).setText("周一");
        tap(create.findViewById(R.id.tv_bl_birthday));
        pickDay(1980, 5, 17);
        tap(create.findViewById(R.id.tv_visit_time));
        pickDay(2024, 3, 2);
        ((EditText) create.findViewById(R.id.bl_et)).setText(description);
        // The right side of the create screen's title bar saves the record.
        tap(create.getTitleBar().getRightLayout());
        // The create screen finishes once the backend has stored the record, while the list screen
        // stays open and is returned.
        waitUntil("the saved record", () -> create.isFinishing());
        return records;
    }

    @Test
    public void aRecordIsCreatedListedViewedAndEdited() {
        MainActivity main = launchSignedIn("13900390001");
        MyBingLiActivity records = createRecord(main, "心内科复查", "胸闷两周");
        RecyclerView list = find(records.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the new record in the list", () -> rowWith(list, "心内科复查") >= 0);
        // The test treats row 0 as the new record and checks the name line of its patient.
        assertTrue(texts(row(list, 0)).contains("周一  男"));

        // tv_read opens the record's detail screen.
        tap(row(list, 0).findViewById(R.id.tv_read));
        BingLiDetailActivity detail = next(BingLiDetailActivity.class);
        waitUntil("the stored record", () -> shows(detail, "胸闷两周"));
        // The visit date that createRecord picked with pickDay(2024, 3, 2).
        assertTrue(shows(detail, "2024-03-02"));

        tap(detail.findViewById(R.id.tv_edit_medical));
        EditBingLiActivity edit = next(EditBingLiActivity.class);
        // The edit screen opens with the stored description filled in.
        assertEquals("胸闷两周", ((EditText) edit.findViewById(R.id.bl_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.bl_et)).setText("胸闷两周，活动后加重");
        tap(edit.getTitleBar().getRightLayout());
        waitUntil("the saved edit", () -> edit.isFinishing());
        // A fresh detail screen built with the same intent reads the record again, so the edit is
        // seen as the backend stored it.
        BingLiDetailActivity again = Robolectric.buildActivity(BingLiDetailActivity.class, detail.getIntent()).setup().get();
        waitUntil("the edited record from the backend", () -> shows(again, "活动后加重"));
    }

    @Test
    public void aRecordsPdfsOpenInAPageThatCannotReadTheAppsFiles() {
        MainActivity main = launchSignedIn("13900390003");
        // A PDF served by the test server.
        String uploaded = server.baseUrl() + "/files/report.pdf";
        IntentUtil.startPdfPreviewActivity(main, uploaded);
        PdfPreviewActivity pdf = next(PdfPreviewActivity.class);
        WebView page = pdf.findViewById(R.id.pdf_view);
        waitUntil("the viewer page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The bundled viewer page is loaded with the PDF's url as its whole query string.
        assertEquals("file:///android_asset/pdfload/index.html?" + uploaded, shadowOf(page).getLastLoadedUrl());
        // The viewer page runs from a file: url but may not read other file: urls.
        assertFalse(page.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());

        // a PDF just picked on the create screen opens from the copy the app keeps of it
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_medical_record));
        MyBingLiActivity records = next(MyBingLiActivity.class);
        tap(records.getTitleBar().getRightLayout());
        CreatBingLiActivity create = next(CreatBingLiActivity.class);
        tap(create.findViewById(R.id.img_add_pdf));
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        // The picked bytes start with "%PDF-", the five bytes that PdfUtil.isPdfFile checks.
        shadowOf(create.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4\n".getBytes()));
        // Delivers the picked Uri as the result of the picker that the add-PDF tap started.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // Lets the screen handle the result and show the file in mRecyclerFile.
        idle();
        tap(row(create.findViewById(R.id.mRecyclerFile), 0).findViewById(R.id.img_preview));
        PdfPreviewActivity local = next(PdfPreviewActivity.class);
        // The preview gets the copy's name in "pdfname" and finds the file in getFilesDir(), where
        // PdfUtil.getPath writes the copy of a content Uri.
        assertTrue(new File(local.getFilesDir(), local.getIntent().getStringExtra("pdfname")).isFile());
    }

    @Test
    public void aRecordIsSentToTheGroupsDoctorFromTheGroupChat() {
        // A member of GroupChatTest.GROUP with a greeting in its chat, which later finds the chat
        // by that text.
        UserVo me = GroupChatTest.memberWithGreeting("13900390002", GroupChatTest.GROUP, "请把病历发给我看看");
        MainActivity main = launch();
        createRecord(main, "血压记录", "晨起血压偏高");
        ChatActivity chat = GroupChatTest.openChat(main, "请把病历发给我看看");
        tap(chat.findViewById(R.id.float_bingli));
        // Confirming the dialog of float_bingli opens the user's record list for picking.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement));
        MyBingLiActivity records = next(MyBingLiActivity.class);
        RecyclerView list = find(records.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the user's record", () -> rowWith(list, "血压记录") >= 0);
        tap(row(list, rowWith(list, "血压记录")).findViewById(R.id.tv_send));

        SelectSendTypeActivity select = next(SelectSendTypeActivity.class);
        // The select screen preselects two readers, the group's owner and its admin.
        waitUntil("the group's owner and admin picked as readers", () -> shows(select, "已选2项"));
        tap(select.findViewById(R.id.tv_next_step));
        Dialog send = ShadowDialog.getLatestDialog();
        // The send confirmation names the record.
        assertTrue(texts(send.getWindow().getDecorView()).contains("血压记录"));
        tap(send.findViewById(R.id.tv_ok));

        // Polls the sender's group history until a message of this user with the text "[病历]"
        // appears.
        waitUntil("the record's card in the group", () -> GroupChatTest.find(
                GroupChatTest.history(me.getUid(), GroupChatTest.GROUP, true), me.getUid(), "[病历]") != null);
        String card = GroupChatTest.find(GroupChatTest.history(me.getUid(), GroupChatTest.GROUP, true),
                me.getUid(), "[病历]").getAsJsonObject("ext").get("medical_content").getAsString();
        // The card's medical_content must name both readers, the doctor and "10003", and the
        // record.
        assertTrue("the owner and the admin may read it", card.contains(GroupChatTest.DOCTOR) && card.contains("10003")
                && card.contains("血压记录"));
        // Tapping the card's bubble in the chat opens the record's detail.
        tap(GroupChatTest.bubble(chat, "血压记录"));
        BingLiDetailActivity detail = next(BingLiDetailActivity.class);
        waitUntil("the sent record, read from the backend", () -> shows(detail, "晨起血压偏高"));
        // The visit section is filled from the sent record, so its empty view stays hidden.
        assertFalse(detail.findViewById(R.id.empty_visit).isShown());
    }
}
