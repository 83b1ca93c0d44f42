package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.AppTestBase;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * What the account and settings job tests (jobs 1-9) share: taps as a user makes them (apart
 * in time, so the screens' double-tap guards let them through), following the screen an action
 * started, and reading the signed-in user's record from the backend.
 */
abstract class AccountJobsBase extends AppTestBase {

    /**
     * The app's navigation keeps one double-tap guard for the whole process (IntentUtil's static
     * AntiShake). The clock of each test starts again from zero, so a guard left by an earlier
     * test of this JVM would refuse every launch; each test starts with a fresh one, as a new
     * process would.
     */
    @Before
    public void freshNavigationGuard() throws Exception {
        Field guard = IntentUtil.class.getDeclaredField("util");
        guard.setAccessible(true);
        guard.set(null, new AntiShake());
    }

    /**
     * The launcher started as the manifest names it (like launch()), handed back as its
     * controller so a test can take the user away from it and back.
     */
    protected static ActivityController<MainActivity> start() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The user comes back to that screen from the ones opened over it. */
    protected static void comeBack(ActivityController<? extends Activity> controller) {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** A tap a little after the previous one (the app drops taps closer than 500 ms). */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /**
     * The next screen the app started, which must be of that class (screens started on the way
     * to it, such as the open-screen ad, are passed over), created, started and resumed.
     */
    protected static <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent of the next started screen of that class. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the app did not start " + screen.getSimpleName());
    }

    /** Whether the app started a screen of that class (and drops what it started). */
    protected static boolean startedAny(Class<? extends Activity> screen) {
        boolean found = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                found = true;
            }
        }
        return found;
    }

    /** Drops the record of screens started so far. */
    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The signed-in user's own record as the backend holds it (GET user with the stored token). */
    protected static JsonObject backendUser() {
        UserVo me = UserVoUtil.getUserInfo();
        assertNotNull("a user is signed in", me);
        return getWithToken("user", me.getToken()).getAsJsonObject("result");
    }

    /** A GET of the app's API with a session token, as the app sends it. */
    protected static JsonObject getWithToken(String pathAndQuery, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/jyhapp/" + pathAndQuery).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
