/*
 * Helpers the account and settings tests build on. They start the launcher screen, tap views after
 * resetting their double-tap guards, and pick screens out of Robolectric's record of started
 * activities. They also read and write the backend directly. The started-screen helpers all
 * consume that record in order, so an intent read by one of them is gone for the next, and
 * forgetStarted empties it outright. The sign-in helper stores the user the backend returns before
 * logging into the chat SDK, so backendUser and the screens can see that user.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.AppTestBase;
import com.sollario.jiuyihao.MainActivity;
import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.login.viewmodel.LoginViewModel;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the account and settings tests share: taps as a user makes them (apart
 * in time, so the screens' double-tap guards let them through), following the screen an action
 * started, and reading the signed-in user's record from the backend.
 */
abstract class AccountTestBase extends AppTestBase {

    /**
     * The launcher started as the manifest names it (like launch()), handed back as its
     * controller so a test can take the user away from it and back.
     */
    protected static ActivityController<MainActivity> start() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The package's launch intent makes the start go through the entry the manifest declares
        // as the launcher, rather than through an explicit intent built here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // In Robolectric, setup() takes the activity through create, start, post-create, resume
        // and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The user comes back to that screen from the ones opened over it. */
    protected static void comeBack(ActivityController<? extends Activity> controller) {
        // The chain mirrors a screen that was covered and is then shown again: onPause, onStop,
        // onRestart, onStart, onResume. Code a screen runs in onRestart or onResume is therefore
        // exercised.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /**
     * A tap as a user makes it, some time after the previous one. The screens drop taps closer
     * than 500 ms to the one before (AntiShake guards on the navigation, the screen and its
     * fragments); rather than moving the test clock on for each tap, those guards start afresh,
     * which is what the pause between two taps amounts to. (The Umeng SDK the app starts goes
     * into a loop of failing connections once the test clock has moved a few seconds past the
     * start, so the tests keep that clock still.)
     */
    protected static void tap(View view) {
        // The guards are reset before the click, not after it, so the click is the first tap each
        // fresh guard sees.
        freshGuards(view.getContext());
        view.performClick();
        idle();
    }

    /** Fresh double-tap guards for the navigation and for the screen (and its fragments) of that context. */
    private static void freshGuards(Context context) {
        try {
            resetGuards(IntentUtil.class, null);
            // A view's context can be a wrapper around the activity. Unwrapping stops at the first
            // Activity, or at a context that is no ContextWrapper; in that case only the
            // IntentUtil guards are reset.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                resetGuards(context.getClass(), context);
                if (context instanceof FragmentActivity) {
                    // Only the activity's own fragment manager is walked, so guards held by child
                    // fragments nested inside these fragments keep their state.
                    for (Fragment f : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                        resetGuards(f.getClass(), f);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // An access failure becomes a test failure, so callers of tap need not declare a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Replaces every AntiShake field, declared on the class or on any superclass below Object,
     * with a new AntiShake. With a null owner (the IntentUtil call) only static fields qualify,
     * since instance fields have no object to be set on. With an owner, static fields are set on
     * the class and instance fields on the owner.
     */
    private static void resetGuards(Class<?> type, Object owner) throws IllegalAccessException {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == AntiShake.class && (owner != null || Modifier.isStatic(f.getModifiers()))) {
                    // setAccessible lets the guard fields be written whatever their declared
                    // access.
                    f.setAccessible(true);
                    f.set(Modifier.isStatic(f.getModifiers()) ? null : owner, new AntiShake());
                }
            }
        }
    }

    /**
     * The next screen the app started, which must be of that class (screens started on the way
     * to it, such as the open-screen ad, are passed over), created, started and resumed.
     */
    protected static <T extends Activity> T follow(Class<T> screen) {
        // started() consumes intents up to and including the match. Earlier screens are dropped
        // from the record, and a second follow of the same class needs a second start.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent of the next started screen of that class. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so non-matching intents read on
        // the way are lost. Intents with no component never match.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // This is reached when the record runs dry without a match, including when nothing was
        // started at all.
        throw new AssertionError("the app did not start " + screen.getSimpleName());
    }

    /**
     * Like follow, for a screen the app starts once a network reply has come in: waits until it
     * has started it.
     */
    protected static <T extends Activity> T awaitFollow(Class<T> screen) {
        // A one-element array carries the intent out of the lambda, because the lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        waitUntil("the start of " + screen.getSimpleName(), () -> {
            Intent intent;
            // Each check drains what has been started since the previous check. As in started(),
            // screens of other classes started while waiting are dropped.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** Whether the app started a screen of that class (and drops what it started). */
    protected static boolean startedAny(Class<? extends Activity> screen) {
        // Unlike started(), this reads the record to its end even after a match, so nothing is
        // left afterwards. A second call returns false unless something new has been started.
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
        // Each call removes one intent, so the empty loop body is enough to clear the record.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The signed-in user's own record as the backend holds it (GET user with the stored token). */
    protected static JsonObject backendUser() {
        // The user comes from what the sign-in helpers saved. A missing user fails here rather
        // than as a null token further on.
        UserVo me = UserVoUtil.getUserInfo();
        assertNotNull("a user is signed in", me);
        // The stored token is passed so the backend answers for that user, and only the reply's
        // result object is returned.
        return api("user", me.getToken()).getAsJsonObject("result");
    }

    /**
     * Signs in like signIn, but through the app's one-key login call (the carrier's token for
     * that number), so no SMS code goes to the number and the backend's one-a-minute limit stays
     * free for the screens under test.
     */
    protected static UserVo signInOneKey(String phone) {
        AtomicReference<UserVo> user = new AtomicReference<>();
        // Only the success callback is given; it fills the reference, which stays null until the
        // reply arrives.
        LoginMoudle.oneKeyLogin("dypns-" + phone, null, answer(r -> user.set(r.getResult())), null);
        waitUntil("the one-key login of " + phone, () -> user.get() != null);
        // The user is saved before the chat login so that screens and backendUser find a signed-in
        // user. The backend's uid is the chat user name, the name LoginViewModelTest sees become
        // the current user.
        UserVoUtil.saveUserInfo(user.get());
        new LoginViewModel(App.getInstance()).loginEm(user.get().getUid(), phone, false);
        // The method returns only once the chat SDK reports a login, so what follows runs against
        // a fully signed-in app.
        waitUntil("the chat login of " + phone, () -> EMClient.getInstance().isLoggedIn());
        return user.get();
    }

    /** A form POST to the app's API without a session, e.g. a login. */
    protected static JsonObject postForm(String path, String form) {
        try {
            // The URL is the server's base URL, then /jyhapp/, then the path. For example, the
            // path "login" gives the base URL followed by "/jyhapp/login".
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/jyhapp/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The form is sent as UTF-8 bytes exactly as given, so its values must already be
            // URL-encoded.
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // For a reply with status 400 or above, getInputStream throws IOException, which
            // becomes an AssertionError below. A successful reply must be a JSON object.
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
