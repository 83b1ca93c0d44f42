/*
 * Walks the 寻医 tab's 会员 page, where the backend's other clubs are listed in mRecyclerView2 and the
 * user's own club in mRecyclerView. The first test checks that another club's presentation matches
 * the backend's club/info, then goes through the own club's members' page to its health archive:
 * it fills in a record with a type dialog and a date picker, reads it back on a fresh archive
 * screen, deletes it and checks that the backend's list is empty. The second test saves a record
 * with a picture through ClubMoudle directly, opens it in edit mode and follows the picture to the
 * preview. datePicker finds the picker inside a dialog.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ClubDetailActivity;
import com.sollario.jiuyihao.activity.ClubMyActivity;
import com.sollario.jiuyihao.activity.EditHealthyActivity;
import com.sollario.jiuyihao.activity.HealthyArchivesActivity;
import com.sollario.jiuyihao.activity.ImageLookActivity;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.fragment.VipClubFragment;
import com.sollario.jiuyihao.util.IntentUtil;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The 寻医 tab's 会员 page lists the clubs of the backend; another club opens its
 * presentation, the user's own club its members' page, whose 健康档案 keeps the user's health
 * records (add, read back, delete). The user is the backend's member 小李 of 北京健康俱乐部.
 */
public class ClubsTest extends CareTestBase {

    @Test
    public void clubsShowAClubAndTheMembersHealthArchiveKeepsRecords() {
        MainActivity main = launchSignedInOnSeekTab("13900000001");
        tap(label(seekTab(main).getView(), "会员"));
        View clubs = fragment(main, VipClubFragment.class).getView();
        // Other clubs are in mRecyclerView2; the user's own club is tapped in mRecyclerView below.
        waitUntil("the clubs", () -> textView(clubs.findViewById(R.id.mRecyclerView2), "上海孕妈俱乐部") != null);
        assertFalse(texts(clubs.findViewById(R.id.mRecyclerView2)).contains("暂无数据"));
        // With no city chosen, the filter shows its label "城市".
        assertEquals("城市", ((TextView) clubs.findViewById(R.id.tv_city)).getText().toString());

        tap(row(clubs.findViewById(R.id.mRecyclerView2), "上海孕妈俱乐部"));
        ClubDetailActivity other = next(main, ClubDetailActivity.class);
        // The test assumes clubId 2 is 上海孕妈俱乐部, whose presentation was opened.
        JsonObject info = api("club/info?clubId=2").getAsJsonObject("result");
        waitUntil("the club's presentation", () -> shows(other, info.get("introduction").getAsString())
                && shows(other, info.get("feeInfo").getAsString()));

        tap(row(clubs.findViewById(R.id.mRecyclerView), "北京健康俱乐部"));
        ClubMyActivity mine = next(main, ClubMyActivity.class);
        waitUntil("the members' page", () -> shows(mine, "北京健康俱乐部活动"));
        click(mine, R.id.tv_da);
        HealthyArchivesActivity archive = next(mine, HealthyArchivesActivity.class);
        click(archive, R.id.img_add);
        EditHealthyActivity add = next(archive, EditHealthyActivity.class);
        ((EditText) add.findViewById(R.id.et_)).setText("北京第一人民医院");
        click(add, R.id.tv_type);
        // The type dialog is found by its "体检" option, which is then tapped in it.
        tapText(dialogShowing("体检").getWindow().getDecorView(), "体检");
        click(add, R.id.tv_time);
        Dialog picker = dialogShowing("完成");
        // DatePicker months start at 0, so 4 is May, and the archive shows the record as
        // "2026-05-20".
        datePicker(picker.getWindow().getDecorView()).updateDate(2026, 4, 20);
        tapText(picker.getWindow().getDecorView(), "完成");
        click(add, R.id.tv_add);
        // The add screen finishes once the backend has saved the record.
        waitUntil("the record is saved", add::isFinishing);

        // A fresh screen built with the archive's intent reloads the list from the backend.
        HealthyArchivesActivity again = open(HealthyArchivesActivity.class, archive.getIntent());
        waitUntil("the record in the archive", () -> shows(again, "北京第一人民医院") && shows(again, "2026-05-20"));
        tap(row(decor(again), "北京第一人民医院"));
        EditHealthyActivity edit = next(again, EditHealthyActivity.class);
        waitUntil("the record", () -> "北京第一人民医院".equals(((EditText) edit.findViewById(R.id.et_)).getText().toString())
                && shows(edit, "体检"));
        click(edit, R.id.tv_delete);
        tap(dialogShowing("是否删除这条档案记录").findViewById(R.id.tv_ok));
        waitUntil("the record is deleted", edit::isFinishing);
        // Zero records means the user had no other record than the one deleted.
        assertEquals(0, apiAsUser("club/recordList").getAsJsonArray("result").size());
    }

    @Test
    public void aRecordsStoredPictureOpensInThePreview() throws IOException {
        MainActivity main = launchSignedInOnSeekTab("13900000002");
        File picture = File.createTempFile("record", ".jpg");
        // A three-byte file is enough for the record's compress path; only its storage and preview
        // are checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        AtomicBoolean saved = new AtomicBoolean();
        ClubMoudle.saveRecord("北京第一人民医院", null, "02", Collections.singletonList(media), "2026-05-20",
                answer(r -> saved.set(true)), null);
        // The answer callback sets the flag once the backend has saved the record.
        waitUntil("the record with its picture", saved::get);
        // The id of the first record, the only one this user has.
        String id = apiAsUser("club/recordList").getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString();

        IntentUtil.startEditHealthyActivity(main, EditHealthyActivity.EDIT_HEALTHY, id);
        EditHealthyActivity edit = next(main, EditHealthyActivity.class);
        RecyclerView grid = edit.findViewById(R.id.mRecyclerView);
        // Waits for the "1/6" counter and for the first grid cell to be laid out before tapping
        // it.
        waitUntil("the stored picture", () -> shows(edit, "1/6") && grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping the picture opens a dialog with a "预览" option.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        tapText(dialogShowing("预览").getWindow().getDecorView(), "预览");
        next(edit, ImageLookActivity.class);
    }

    /**
     * Depth-first search in child order; returns the first DatePicker found, or null when the tree
     * has none.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = datePicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
