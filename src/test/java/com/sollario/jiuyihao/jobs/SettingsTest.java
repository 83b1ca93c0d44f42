/*
 * Walks the settings screens in one test whose steps share state. A file written into Glide's
 * photo cache gives the cache a size, and the confirm dialog clears it; the shown size must then
 * change and still match ImageLoaderUtil. The push switch in PrivateSettingActvity is checked
 * against PushManager, and reopening the screen shows the stored choice. Each About link goes
 * through opensAssetPage, which builds the started WebActivity and checks its title, the asset URL
 * it loaded and the packaged file.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AboutMActivity;
import com.sollario.jiuyihao.activity.PrivateSettingActvity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.activity.WebActivity;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * 我的 → 设置 shows the app version and the picture cache's size, which it clears; 隐私设置 turns push off and on through the push
 * service and keeps the choice; 关于我们 shows the version and opens the agreements shipped in
 * the assets in WebActivity.
 */
public class SettingsTest extends AccountTestBase {

    @Test
    public void privacySettingsTurnPushOffAndAboutOpensTheAgreements() throws Exception {
        // Agreeing first lets launch() go straight to MainActivity with no consent dialog.
        App.getInstance().agreePrivacy();
        // Glide is one per process; earlier tests of this JVM left theirs on an application of
        // theirs, so this test starts it afresh as a new process would.
        Glide.tearDown();
        MainActivity main = launch();
        // The file sits in Glide's photo cache directory; only its 64 KiB length matters, so the
        // cache has a size to show and then clear.
        File cached = new File(Glide.getPhotoCacheDir(main), "cached-picture.0");
        Files.write(cached.toPath(), new byte[64 * 1024]);
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.tv_version_code)).getText().toString());
        assertFalse("cl1 stays hidden for a user off the prscrn list", settings.findViewById(R.id.cl1).isShown());

        // The picture cache: its size, and clearing it after confirming.
        TextView cacheSize = settings.findViewById(R.id.tv_cache_size);
        String full = cacheSize.getText().toString();
        // The label is compared with ImageLoaderUtil's own figure rather than a fixed text, so the
        // size's formatting is not written into the test.
        assertEquals(ImageLoaderUtil.getInstance().getCacheSize(settings), full);
        tap(settings.findViewById(R.id.item_clear_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要清除所有缓存吗？"));
        tap(confirm.findViewById(R.id.tv_ok));
        // The clearing is awaited until the file is gone; a further second of looper time then
        // lets the label refresh before it is read.
        waitUntil("the cleared cache", () -> !cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotEquals(full, cacheSize.getText().toString());
        assertEquals(ImageLoaderUtil.getInstance().getCacheSize(settings), cacheSize.getText().toString());

        // Privacy: push off, kept when the screen opens again, then on again.
        tap(settings.findViewById(R.id.tv_private_setting));
        PrivateSettingActvity privacy = follow(PrivateSettingActvity.class);
        Switch push = privacy.findViewById(R.id.switch_ts);
        // Push starts on, both in the switch and in the push service.
        assertTrue(push.isChecked());
        assertTrue(PushManager.getInstance().isPushTurnedOn(privacy));
        tap(push);
        assertFalse(push.isChecked());
        assertFalse("push is turned off", PushManager.getInstance().isPushTurnedOn(privacy));
        assertEquals("你可能错过重要的消息，点击开启消息通知",
                ((TextView) privacy.findViewById(R.id.tv_ts_hine)).getText().toString());
        // Finishing and reopening from settings means the switch state now comes from the stored
        // choice, not from the first screen's views.
        privacy.finish();
        tap(settings.findViewById(R.id.tv_private_setting));
        PrivateSettingActvity again = follow(PrivateSettingActvity.class);
        Switch pushAgain = again.findViewById(R.id.switch_ts);
        assertFalse("the choice is kept", pushAgain.isChecked());
        tap(pushAgain);
        assertTrue(PushManager.getInstance().isPushTurnedOn(again));
        assertEquals("有重要资讯和互动消息通知我", ((TextView) again.findViewById(R.id.tv_ts_hine)).getText().toString());

        // About: the version, and each agreement as its page from the assets.
        tap(settings.findViewById(R.id.tv_about_us));
        AboutMActivity about = follow(AboutMActivity.class);
        assertEquals("For Android v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The environment switch button is present but disabled.
        assertFalse("the environment switch is not offered", about.findViewById(R.id.btn_1).isEnabled());
        opensAssetPage(about, R.id.tv_user_agreement, "用户协议", "user.html");
        opensAssetPage(about, R.id.tv_exemption_agreemet, "免责声明", "exemption.html");
        opensAssetPage(about, R.id.tv_upload, "用户上传内容免责声明", "userupload.html");
        opensAssetPage(about, R.id.tv_open, "开源许可", "publiclicense.html");
    }

    private void opensAssetPage(AboutMActivity about, int link, String title, String asset) throws Exception {
        // Taps the link, builds WebActivity from the started intent and checks its title and that
        // the loaded URL ends in the asset's path.
        tap(about.findViewById(link));
        Intent page = started(WebActivity.class);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title_center)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("android_asset/" + asset));
        // The asset must open and hold at least one byte; read() would return -1 on an empty file.
        try (InputStream in = web.getAssets().open(asset)) {
            assertTrue(asset + " is shipped", in.read() >= 0);
        }
    }
}
