/*
 * Signs in on the 我的 tab, opens visitor management and builds that screen from the intent the tap
 * started. It then adds, edits and deletes a visitor through AddVisitPersonActivity. Each change
 * passes a confirmation dialog whose text confirm() checks, and is verified against the backend
 * list myVisitPerson/ through stored(). comeBack(screen) is called before each later row tap.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AddVisitPersonActivity;
import com.sollario.jiuyihao.activity.VisitorManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 我的 → 就诊人管理 lists the user's visitors from the backend; a visitor is added (the ID
 * card upper-cased as the confirmation shows it), edited and deleted, each change stored there.
 */
public class VisitorsTest extends BookingTestBase {

    @Test
    public void aVisitorIsAddedEditedAndDeleted() {
        tap(signedInOn("13902700001", R.id.tv_tab_me).findViewById(R.id.item_manager));
        visitor("赵一", "13902700011", "");
        // The started intent becomes a live activity through setup(), after visitor() has run, so
        // the list at the next line can already show 赵一.
        ActivityController<VisitorManagementActivity> screen =
                Robolectric.buildActivity(VisitorManagementActivity.class, started(VisitorManagementActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.mRecycleView);
        row(list, "赵一");

        tap(screen.get().findViewById(R.id.btn_add_visit));
        AddVisitPersonActivity add = follow(AddVisitPersonActivity.class);
        // In add mode, neither the delete icon nor the edit button may be visible.
        assertFalse(add.findViewById(R.id.img_delete).isShown() || add.findViewById(R.id.btn_edit_visit).isShown());
        assertEquals("添加", ((TextView) add.findViewById(R.id.btn_add_visit)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("钱二");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13902700012");
        ((EditText) add.findViewById(R.id.et_card)).setText("11010519491231002x");
        tap(add.findViewById(R.id.btn_add_visit));
        confirm("身份证：\t11010519491231002X");
        waitUntil("the visitor saved", add::isFinishing);
        assertEquals("11010519491231002X", stored("钱二").get("visitIdNo").getAsString());

        comeBack(screen);
        // Tapping the row reopens AddVisitPersonActivity in edit mode with the stored phone filled
        // in.
        tap(row(list, "钱二"));
        AddVisitPersonActivity edit = follow(AddVisitPersonActivity.class);
        assertEquals("13902700012", ((EditText) edit.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13902700013");
        tap(edit.findViewById(R.id.btn_edit_visit));
        confirm("手机号:\t13902700013");
        waitUntil("the change saved", edit::isFinishing);
        assertEquals("13902700013", stored("钱二").get("phoneNumber").getAsString());

        comeBack(screen);
        tap(row(list, "钱二"));
        AddVisitPersonActivity delete = follow(AddVisitPersonActivity.class);
        tap(delete.findViewById(R.id.img_delete));
        confirm("是否删除此就诊人");
        waitUntil("the visitor deleted", delete::isFinishing);
        assertFalse(mine("myVisitPerson/").toString().contains("钱二"));
        // Only 钱二 is gone; 赵一, added at the start, must still be stored.
        assertTrue(mine("myVisitPerson/").toString().contains("赵一"));
    }

    private static com.google.gson.JsonObject stored(String name) {
        // Returns the first stored visitor whose personName equals name. If there is none, it
        // fails and lists every stored visitor.
        JsonArray all = mine("myVisitPerson/").getAsJsonArray("result");
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(all.get(i).getAsJsonObject().get("personName").getAsString())) {
                return all.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no visitor " + name + " stored: " + all);
    }
}
