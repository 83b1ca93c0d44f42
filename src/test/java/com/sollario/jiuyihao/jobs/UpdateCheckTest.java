/*
 * Walks from the 我的 tab to SettingActivity, taps the version check and waits for a new dialog.
 * That dialog is compared with the offer the backend returns for version=1: its notes, the upgrade
 * button, the compulsory flag and the hidden cancel button. Before the download step,
 * DownloadService is bound to a real service object. The test then taps confirm and waits for an
 * ACTION_VIEW intent of the package-archive type, matching its data by the downloaded file's name.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.king.app.updater.service.DownloadService;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 我的 → 设置 → 检查更新 asks the backend (app/checkVersion with the app's version
 * code). The backend holds a newer version that this one is below the minimum of, so the updater
 * dialog shows its notes with only the upgrade button; upgrading downloads the package from the
 * backend and hands it to the system installer.
 */
public class UpdateCheckTest extends AccountTestBase {

    @Test
    public void checkVersionOffersTheBackendsNewerVersionAndDownloadsIt() {
        App app = App.getInstance();
        app.agreePrivacy();
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        // Remembered so the wait below ends only on a dialog that appeared after the tap, not on
        // one shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();

        tap(settings.findViewById(R.id.item_check_version));
        waitUntil("the updater dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        JsonObject offered = api("app/checkVersion?version=1").getAsJsonObject("result");
        Dialog update = ShadowDialog.getLatestDialog();
        List<String> shown = texts(update.getWindow().getDecorView());
        assertTrue(shown.contains("版本更新"));
        assertTrue(shown.contains(offered.get("verDec").getAsString()));
        assertTrue(shown.contains("升级"));
        assertEquals("below the minimum version the update is compulsory", 1, offered.get("compulsoryInstall").getAsInt());
        // The updater's view ids are looked up by name through id(), not through R.
        assertEquals("no cancel button on a compulsory update", View.GONE, update.findViewById(id(app, "btnDialogCancel")).getVisibility());

        // The updater's download service runs in the app's process; Robolectric runs services
        // only when asked, so the test hands the updater's binding the service itself.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent()));
        forgetStarted();
        tap(update.findViewById(id(app, "btnDialogConfirm")));
        // peekNextStartedActivity leaves the intent in the queue, so the matching install intent
        // is still there for getNextStartedActivity below.
        waitUntil("the installer asked to install the downloaded package", () -> {
            Intent install = shadowOf(app).peekNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        String url = offered.get("downloadUrl").getAsString();
        // Only the tail from the last '/' is compared: a downloadUrl ending in /app.apk needs the
        // intent's data to end in /app.apk, whatever comes before it.
        assertTrue(install.getData().toString().endsWith(url.substring(url.lastIndexOf('/'))));
        assertFalse("the download's progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    /** An id of the updater library's dialog layout. */
    private static int id(App app, String name) {
        // getIdentifier returns 0 when the package has no id of that name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
