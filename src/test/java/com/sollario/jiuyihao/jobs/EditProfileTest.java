/*
 * Signs a user in, goes from the me tab to the profile manager and edits each field in turn. After
 * every change it checks both the screen and the backend's copy of the user. Screens the app
 * starts are brought up by the test from the recorded intents, and each step waits for the backend
 * to answer before the next tap. For the avatar, the test resets the picture library's double-tap
 * guard, catches the library's start-for-result, and answers it with a LocalMedia that points at a
 * PNG written into the cache. A second test checks that an empty nickname cannot be saved.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AreaCityActivity;
import com.sollario.jiuyihao.activity.AreaProvinceActivity;
import com.sollario.jiuyihao.activity.PersonMangerActivtiy;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * 我的 → 个人信息 opens the profile screen. The nickname (EditNickNameDialog), gender
 * (EditGenderDialog) and area (province, then city) go to the backend with PUT user and show on
 * return; a picture picked for the avatar (handed back as the picker hands back a cropped,
 * compressed image) goes up with POST user.
 */
public class EditProfileTest extends AccountTestBase {
    /**
     * The phone number signs in the first test and also names the avatar file.
     */
    private static final String PHONE = "13905000001";

    @Test
    public void editsNicknameGenderAreaAndAvatar() throws Exception {
        App.getInstance().agreePrivacy();
        signInOneKey(PHONE);
        // The controller is kept so that comeBack can resume the main screen once the profile
        // screen closes.
        ActivityController<MainActivity> mainController = start();
        MainActivity main = mainController.get();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_person_info));
        // The profile screen is built from the intent the me tab started, so it gets whatever
        // extras that tap put in.
        ActivityController<PersonMangerActivtiy> managerController =
                Robolectric.buildActivity(PersonMangerActivtiy.class, started(PersonMangerActivtiy.class)).setup();
        PersonMangerActivtiy manager = managerController.get();
        TextView nickName = manager.findViewById(R.id.tv_nickName);
        // The screen starts out showing the nickname the backend holds.
        assertEquals(backendUser().get("nickname").getAsString(), nickName.getText().toString());

        // Nickname.
        tap(manager.findViewById(R.id.item_nick_name));
        Dialog nickDialog = ShadowDialog.getLatestDialog();
        EditText nickInput = nickDialog.findViewById(R.id.et_input);
        nickInput.setText("林小白");
        tap(nickDialog.findViewById(R.id.tv_sure));
        // The label changes only after the update comes back, so the test polls instead of
        // asserting at once. Reading the backend afterwards shows the PUT really stored the name.
        waitUntil("the new nickname", () -> "林小白".equals(nickName.getText().toString()));
        assertEquals("林小白", backendUser().get("nickname").getAsString());

        // Gender.
        tap(manager.findViewById(R.id.item_gender));
        Dialog genderDialog = ShadowDialog.getLatestDialog();
        tap(genderDialog.findViewById(R.id.rb_w));
        tap(genderDialog.findViewById(R.id.tv_ok));
        TextView gender = manager.findViewById(R.id.tv_gender);
        waitUntil("the new gender", () -> "女".equals(gender.getText().toString()));
        // Picking rb_w shows 女 on screen and stores sex as "2" in the backend.
        assertEquals("2", backendUser().get("sex").getAsString());

        // Area: province, then city.
        tap(manager.findViewById(R.id.item_area));
        AreaProvinceActivity provinces = follow(AreaProvinceActivity.class);
        tap(row(provinces.findViewById(R.id.rv_list), "广东省"));
        AreaCityActivity cities = follow(AreaCityActivity.class);
        assertEquals("广东省", ((TextView) cities.findViewById(R.id.tv_title_center)).getText().toString());
        tap(row(cities.findViewById(R.id.rv_list), "深圳市"));
        // Picking the city closes the city screen and the province screen. After that, the backend
        // holds areaCode 440300 for 广东省 深圳市.
        waitUntil("both area screens close", () -> cities.isFinishing() && provinces.isFinishing());
        assertEquals("440300", backendUser().get("areaCode").getAsString());
        // Resuming the manager makes it show the new area, with the province and city joined by a
        // single space.
        comeBack(managerController);
        assertEquals("广东省 深圳市", ((TextView) manager.findViewById(R.id.tv_area)).getText().toString());

        // Avatar: the picker opens; it hands back the picture the user chose, cropped and compressed.
        pickerLastOpenedLongAgo();
        tap(manager.findViewById(R.id.item_imgHeader));
        ShadowActivity.IntentForResult picker;
        // getNextStartedActivityForResult takes entries from a queue. Entries with a negative
        // requestCode are ordinary starts recorded earlier, so the loop skips them until it
        // reaches a real request or the queue is empty (null).
        do {
            // screens started before without asking for a result are passed over
            picker = shadowOf(manager).getNextStartedActivityForResult();
        } while (picker != null && picker.requestCode < 0);
        assertNotNull("the picture picker opens", picker);
        // Only the package prefix is checked, so any of the library's screens counts as the
        // picker.
        assertTrue(picker.intent.getComponent().getClassName(), picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File picture = picture(manager);
        LocalMedia media = new LocalMedia();
        // The same file serves as the original, cropped and compressed path. Whichever of these
        // the app uploads, the bytes match the file compared below. The 64×64 size matches the
        // bitmap.
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        media.setWidth(64);
        media.setHeight(64);
        media.setCut(true);
        media.setCutPath(picture.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // putIntentResult packs the list the way the library returns it. receiveResult delivers
        // it, matched to the picker's intent, as an OK result.
        shadowOf(manager).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        waitUntil("the uploaded avatar in the stored user",
                () -> UserVoUtil.getUserInfo().getHeadimgurl() != null && !UserVoUtil.getUserInfo().getHeadimgurl().isEmpty());
        // (the chat profile gets the address with a time mark, "?t=...", to pass by cached copies)
        String avatar = backendUser().get("headimgurl").getAsString().replaceFirst("\\?.*$", "");
        assertTrue(UserVoUtil.getUserInfo().getHeadimgurl() + " / " + avatar, UserVoUtil.getUserInfo().getHeadimgurl().startsWith(avatar));
        // Downloads the stored address and compares its bytes with the file, which proves the
        // upload kept the picture unchanged.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals("the backend keeps the picture", Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // The progress reads 80% once nickname, gender, area and avatar are all set.
        assertEquals("all of nickname, gender, area and avatar are filled in", "80%",
                ((TextView) manager.findViewById(R.id.tv_progress)).getText().toString());

        // Back on the 我的 tab, the header shows the new nickname and gender.
        manager.finish();
        comeBack(mainController);
        assertEquals("林小白", ((TextView) main.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals("女", ((TextView) main.findViewById(R.id.tv_gender)).getText().toString());
    }

    @Test
    public void anEmptyNicknameCannotBeSaved() {
        App.getInstance().agreePrivacy();
        // A different phone number gives a user that the first test never touched.
        signInOneKey("13905000002");
        // The profile screen is built directly, without going through the me tab.
        PersonMangerActivtiy manager = Robolectric.buildActivity(PersonMangerActivtiy.class).setup().get();
        String before = backendUser().get("nickname").getAsString();
        tap(manager.findViewById(R.id.item_nick_name));
        Dialog nickDialog = ShadowDialog.getLatestDialog();
        EditText nickInput = nickDialog.findViewById(R.id.et_input);
        // The dialog opens filled in with the current nickname.
        assertEquals(before, nickInput.getText().toString());
        nickInput.setText("");
        // The save button turns off as soon as the input is empty. Cancelling only closes the
        // dialog, and the backend keeps the old name.
        assertFalse("the save button is off while the name is empty", nickDialog.findViewById(R.id.tv_sure).isEnabled());
        tap(nickDialog.findViewById(R.id.tv_cancle));
        assertFalse(nickDialog.isShowing());
        assertEquals(before, backendUser().get("nickname").getAsString());
    }

    /**
     * The picture library drops an open that follows the previous one within 600 ms (its own
     * double-tap guard, one per process, on the clock that restarts with every test); the user
     * here opens it for the first time in a while.
     */
    private static void pickerLastOpenedLongAgo() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the reflective write passes null as the target. Setting it one
        // minute in the past puts the next open well outside the 600 ms window.
        last.setLong(null, SystemClock.elapsedRealtime() - 60_000);
    }

    /** The row of a BRVAH list showing that text (its clickable label). */
    private static View row(RecyclerView list, String text) {
        // The list is measured and laid out at 1080×4000 so that it creates its row views; without
        // a layout pass it has no children to search. Only rows that fit in those 4000 pixels are
        // looked at.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_area);
            if (label != null && text.equals(label.getText().toString())) {
                return label;
            }
        }
        // The failure message lists every text the list shows, so a missing or misspelled row is
        // easy to spot.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A picture in the app's files, as a camera or gallery leaves one. */
    private static File picture(Activity activity) throws Exception {
        // The picture is a solid-colour 64×64 bitmap. PNG is lossless, so the quality argument of
        // 100 does not change the bytes that later get compared.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(25, 163, 227));
        File file = new File(activity.getCacheDir(), "avatar-" + PHONE + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
