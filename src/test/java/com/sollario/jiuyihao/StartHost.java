/*
 * Runs the app once as a JUnit test and prints the backend URL, the texts of the newest dialog
 * after launch, and the main window's texts once the first news title from the backend shows.
 */
package com.sollario.jiuyihao;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the host the README's start command runs. Robolectric stands in for the device;
 * the stand-in backend runs in-process and the app points at it (AppTestBase). It prints what the
 * screen shows at the start, agrees to the terms like a user, and prints the first tab.
 */
public class StartHost extends AppTestBase {

    @Test
    public void run() {
        MainActivity main = launch();
        // The newest dialog after launch is taken to be the consent dialog; if none showed, the
        // next line fails with a NullPointerException.
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("backend: " + server.baseUrl());
        System.out.println("screen: " + texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.tv_agreement).performClick();
        String first = api("article/suggestNewsList?pageNo=0&isRefresh=0").getAsJsonArray("result")
                .get(0).getAsJsonObject().get("name").getAsString();
        // Fails with waitUntil's AssertionError if the title does not appear within 30 seconds of
        // wall-clock time.
        waitUntil("the first tab's news", () -> shows(main, first));
        System.out.println("screen: " + texts(main.getWindow().getDecorView()));
    }
}
