/*
 * Checks MainActivity's start-up in its two branches, chosen by whether App.agreePrivacy() ran
 * before launch(). With agreement, HomeAdActivity follows at once and its countdown button both
 * counts and skips. Without it, the consent dialog is up, no ad activity starts and the chat SDK
 * is not yet bound to the App instance. The main looper is paused, so the countdown moves only
 * through explicit idleFor durations. Helpers such as launch, follow, tap, started, startedAny and
 * idle come from AccountTestBase.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.HomeAdActivity;
import com.sollario.jiuyihao.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;

/**
 * First run, the parts StartTest leaves out: on a later start (the terms agreed before)
 * MainActivity puts the open-screen ad over itself, which counts down and closes, or closes at
 * once on "skip"; before the user answers the consent dialog nothing starts, and agreeing starts
 * the SDKs.
 */
public class OpenScreenAdTest extends AccountTestBase {

    @Test
    public void aLaterStartShowsTheAdWhichCountsDownAndCloses() {
        // Agreeing before launch() is what makes this a later start; without it the consent dialog
        // shows and no ad starts, as the third test checks.
        App.getInstance().agreePrivacy();
        launch();
        assertNull("no consent question once agreed", ShadowDialog.getLatestDialog());

        HomeAdActivity ad = follow(HomeAdActivity.class);
        Button skip = ad.findViewById(R.id.ad_timer);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) skip.getLayoutParams();
        // The expected margin is built from the same two utilities, status bar height plus 10 dp
        // in pixels. The check then follows the screen density Robolectric runs with rather than a
        // fixed pixel count.
        assertEquals("the skip button sits below the status bar",
                BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(10), params.topMargin);
        assertEquals("跳过 2s", skip.getText().toString());

        // Advancing the paused looper by 1000 ms runs one tick of the countdown, from 2s to 1s,
        // while the ad stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("跳过 1s", skip.getText().toString());
        assertFalse(ad.isFinishing());

        // Another 2100 ms, 3100 in all, takes the count past zero with room to spare. The finish
        // check then does not depend on the exact tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue("the ad closes when the count reaches zero", ad.isFinishing());
    }

    @Test
    public void skipClosesTheAdAtOnce() {
        App.getInstance().agreePrivacy();
        launch();
        HomeAdActivity ad = follow(HomeAdActivity.class);
        // The countdown button itself is the skip control; finishing is asserted with no looper
        // time advanced, so the close does not wait for the timer.
        tap(ad.findViewById(R.id.ad_timer));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void nothingStartsBeforeTheUserAnswersTheConsentDialog() throws Exception {
        App app = App.getInstance();
        launch();
        // Without agreement launch() leaves the consent dialog showing, so the latest dialog is
        // that one; the first test asserts null for the opposite case.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertFalse("no ad on the first start", startedAny(HomeAdActivity.class));
        // assertNotSame compares references. The SDK's context must be something other than the
        // App instance until consent, and the same instance after agreeing below.
        assertNotSame("the chat SDK waits for consent", app, EMClient.getInstance().getContext());

        // Back does not get past the question.
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Running the posted work makes sure any deferred dismiss from the back key would already
        // have happened before the dialog is checked.
        idle();
        assertTrue(consent.isShowing());
        assertFalse(app.isPrivacyAgreed());

        // Declining ends the process (System.exit, not run here): the button is there and wired.
        TextView decline = consent.findViewById(R.id.tv_no_use);
        assertEquals("不同意", decline.getText().toString());
        assertTrue(decline.hasOnClickListeners());

        // The user agreement opens from the dialog as the page shipped in the assets.
        tap(consent.findViewById(R.id.tv_user_agreement));
        Intent page = started(WebActivity.class);
        // started() only yields the Intent; building WebActivity from it with setup() runs its
        // lifecycle, so its title and loaded URL can be read.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title_center)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("android_asset/user.html"));
        // Opening the asset shows the file the URL points at is packaged. read() returns -1 on an
        // empty file, so the >= 0 check also needs at least one byte.
        try (InputStream asset = app.getAssets().open("user.html")) {
            assertTrue(asset.read() >= 0);
        }
        assertTrue("the dialog waits for the answer", consent.isShowing());

        // tv_agreement is the agree button; after the tap privacy is stored as agreed, the chat
        // SDK holds the App as its context and the dialog is gone.
        tap(consent.findViewById(R.id.tv_agreement));
        assertTrue(app.isPrivacyAgreed());
        assertSame("agreeing starts the chat SDK", app, EMClient.getInstance().getContext());
        assertFalse(consent.isShowing());
    }
}
