/*
 * Launches on a fresh install and checks that the consent dialog is showing and consent is not yet
 * recorded. Tapping agree must close the dialog, record consent and show the tab labels. Finally
 * it waits until the first title from the backend's recommended news list appears in the main
 * window.
 */
package com.sollario.jiuyihao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * First run: the consent dialog comes first; agreeing starts the SDKs and shows the tabs,
 * whose first one lists the news the backend holds.
 */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartAsksForConsentThenShowsTheServersNews() {
        MainActivity main = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("the consent dialog shows on a fresh install", consent);
        assertTrue(consent.isShowing());
        assertFalse(App.getInstance().isPrivacyAgreed());

        consent.findViewById(R.id.tv_agreement).performClick();
        // Runs what the tap posted to the main looper before the dialog and consent state are
        // checked.
        idle();
        assertFalse(consent.isShowing());
        assertTrue(App.getInstance().isPrivacyAgreed());
        assertTrue(shows(main, "首页"));
        assertTrue(shows(main, "我的"));
        // The expected title is read straight from the backend, so the test holds for whatever
        // news the server returns, as long as the list is not empty.
        String first = api("article/suggestNewsList?pageNo=0&isRefresh=0").getAsJsonArray("result")
                .get(0).getAsJsonObject().get("name").getAsString();
        waitUntil("the news tab lists the server's recommended news", () -> shows(main, first));
    }
}
