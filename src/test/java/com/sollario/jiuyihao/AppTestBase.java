/*
 * Base for Robolectric tests that start the real app against an in-process StubServer. The server
 * starts once per JVM and publishes its URL as a system property. A static block routes RxJava's
 * io scheduler through a counter, so tests can wait until every request is answered. Before each
 * test the clock moves forward and app and library statics are reset by reflection; after each
 * test the main looper is pumped for half a second. Subclasses call launch or launchSignedIn,
 * drive the UI, then check the screen with texts, shows and dialogShowing and the backend with
 * api.
 */
package com.sollario.jiuyihao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.login.viewmodel.LoginViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.Singlton;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Starts the program the way a device does: App from the manifest, then the launcher activity the
 * manifest names, against the stand-in backend. One server runs for all tests of a JVM (the app
 * keeps its base URL for the whole process), so each test works with data of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StubServer server = startServer();

    private static StubServer startServer() {
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("jyh.server", s.baseUrl());
            return s;
        } catch (IOException e) {
            // The checked IOException becomes an error during class initialisation, which fails
            // every test of the class instead of running them without a backend.
            throw new AssertionError(e);
        }
    }

    /**
     * Counts the tests run so far in this JVM. Each test advances the clock by that count in
     * hours, so the first moves 1 hour and the third moves 3.
     */
    private static int tests;


    /**
     * Each test's clock starts where the emulated device's clock starts, while the app's
     * double-tap guards (static, like on a device) remember the taps of earlier tests: starting
     * each test hours later keeps those taps in the past.
     */
    @Before
    public void startLaterThanEarlierTests() throws ReflectiveOperationException {
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
        // ButterKnife lets one click through per main-looper turn and re-enables clicks from a
        // posted task; a test that ends before that task runs leaves it unrun, as no device would.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each test stands for a fresh start of the app, but the JVM keeps the app's statics from the
     * test before: IntentUtil's guard against double taps (it compares the uptime clock, which
     * Robolectric starts anew for each test), the singletons of Singlton (tied to the last
     * test's application and screens), the app's stack of open screens (ActivityManager: closing
     * the last test's screens would pause their fragments in this test), the default EventBus
     * (the last test's screens, never destroyed, stay subscribed and would act on this test's
     * events), the app's LiveDataBus (likewise: the last test's chat screens would refresh their
     * lists on this test's message events), the chat kit's PreferenceManager (it keeps the last
     * test's stored settings) and the session-ended notice (a test that ends before its OK is
     * tapped would leave it for the next).
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field guard = IntentUtil.class.getDeclaredField("util");
        guard.setAccessible(true);
        // A new AntiShake replaces the old guard, so no tap from the previous test is remembered.
        guard.set(null, new AntiShake());
        Field instances = Singlton.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        Field screens = ActivityManager.class.getDeclaredField("STACK");
        screens.setAccessible(true);
        ((List<?>) screens.get(null)).clear();
        Field prefs = PreferenceManager.class.getDeclaredField("mInstance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // With defaultInstance null, EventBus.getDefault() builds a new bus, so earlier
        // subscribers are no longer reached.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field channels = LiveDataBus.class.getDeclaredField("bus");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveDataBus.get())).clear();
        Field notice = ErrorCode.class.getDeclaredField("logoutDialog");
        notice.setAccessible(true);
        notice.set(null, null);
    }

    /**
     * The Umeng performance SDK (served, started with the other SDKs on agreement) fetches its
     * configuration on its own worker thread; with no network here it retries without pause once
     * the test clock passes a few seconds, opening sockets faster than they are closed until the
     * JVM runs out of file handles. Its worker is stopped: no test depends on it.
     */
    protected static void stopApmWorker() {
        // Scans every live thread and quits each HandlerThread named "efs-base"; when none exists
        // this does nothing. It is called both after launch and after each test, since the SDK may
        // start only once consent is given.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof android.os.HandlerThread && "efs-base".equals(t.getName())) {
                ((android.os.HandlerThread) t).quit();
            }
        }
    }

    /**
     * Lets the app finish what the test's last taps started (answers of the server and the chat
     * SDK reach the main thread later), so that none of it lands in the next test.
     */
    @After
    public void letPendingAnswersArrive() throws InterruptedException {
        stopApmWorker();
        // Half a second of wall-clock time, pumping the main looper about every 20 ms, so roughly
        // 25 rounds. Answers that arrive later than this can still reach the next test.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The launcher activity of the manifest, created, started and resumed. */
    protected MainActivity launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher is anything other than MainActivity, before any
        // activity is built.
        assertTrue("the manifest names MainActivity as the launcher",
                intent != null && MainActivity.class.getName().equals(intent.getComponent().getClassName()));
        // Robolectric's setup() drives the activity through create, start, resume and visible;
        // idle then runs what those callbacks posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        stopApmWorker();
        return controller.get();
    }

    /**
     * A started app whose user already agreed to the terms and is signed in with this phone number
     * (through the app's own login calls and chat login), on the launcher's first tab. Each test
     * should use a phone number of its own: the backend is shared and limits SMS requests.
     */
    protected MainActivity launchSignedIn(String phone) {
        // Consent and sign-in are both recorded before MainActivity is created, so the activity
        // starts with them already in place.
        App.getInstance().agreePrivacy();
        signIn(phone);
        return launch();
    }

    /** Signs in through LoginMoudle (SMS code, then mobile login) and logs the chat SDK in. */
    protected static UserVo signIn(String phone) {
        // Callbacks arrive on the main thread during idle(); the AtomicReference carries the
        // result out to the waitUntil loops.
        AtomicReference<UserVo> user = new AtomicReference<>();
        // The success body is empty, but answer() still fails the test on an error or a
        // non-success code.
        LoginMoudle.smsCode(phone, answer(r -> { }), null);
        // The SMS code is read from the server's record for this phone, so no real message is
        // involved; the login below must use that exact code.
        waitUntil("an SMS code for " + phone, () -> server.lastSmsCode(phone) != null);
        LoginMoudle.mobileLogin(phone, server.lastSmsCode(phone), null,
                answer(r -> user.set(r.getResult())), null);
        waitUntil("the login of " + phone, () -> user.get() != null);
        // Stored so the app and apiAsUser find this user and token afterwards.
        UserVoUtil.saveUserInfo(user.get());
        LoginViewModel chat = new LoginViewModel(App.getInstance());
        // Chat login is asynchronous, so success is judged only by EMClient reporting logged in
        // within waitUntil's time limit.
        chat.loginEm(user.get().getUid(), phone, false);
        waitUntil("the chat login of " + phone, () -> EMClient.getInstance().isLoggedIn());
        return user.get();
    }

    /** A response handler for the app's moudles that hands on successful answers. */
    protected static <T extends BaseResponse> OnHttpParseResponse<T> answer(Consumer<T> onSuccess) {
        return new OnHttpParseResponse<T>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // Throwing here fails the test on whichever thread delivers the answer, which here
                // is the main looper during idle.
                throw new AssertionError("request failed: " + e.code + " " + e.message);
            }

            @Override
            public void onSuccessResponse(T result) {
                assertTrue("request failed: " + result.getCode() + " " + result.getMessage(), result.isSuccess());
                onSuccess.accept(result);
            }
        };
    }

    /**
     * Counts the app's work on RxJava's io scheduler: its network requests, each until its answer
     * is read and handed to the main thread.
     */
    private static final AtomicInteger backgroundWork = new AtomicInteger();

    static {
        // Installed when the class loads, so every io scheduler RxJava hands out in this JVM is
        // wrapped, including for requests sent before any test body runs.
        RxJavaPlugins.setIoSchedulerHandler(CountedIo::new);
    }

    /** Waits until the app's requests sent so far are answered, and lets the main thread take the answers. */
    protected static void waitForAnswers() {
        // Checks the counter only between main-looper turns. Requests the main thread starts while
        // handling answers are counted before the next check.
        waitUntil("the answers to the app's requests", () -> backgroundWork.get() == 0);
        idle();
    }

    /** The io scheduler, counting each task given to it until it has run or was dropped. */
    private static final class CountedIo extends Scheduler {
        private final Scheduler io;

        CountedIo(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            // Each wrapper worker records the flags of the tasks it scheduled, so dispose can
            // release exactly those tasks.
            Worker worker = io.createWorker();
            List<AtomicBoolean> pending = new ArrayList<>();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    // The flag makes each task decrement the counter at most once. Example: with
                    // the counter at 1, the task runs and done takes it to 0; a later dispose sees
                    // the flag already false and leaves it at 0.
                    AtomicBoolean counted = new AtomicBoolean(true);
                    backgroundWork.incrementAndGet();
                    // Locked because schedule and dispose can run on different threads while
                    // dispose walks the list.
                    synchronized (pending) {
                        pending.add(counted);
                    }
                    // The finally block releases the count even when the task throws, otherwise
                    // waitForAnswers would hang until its timeout.
                    return worker.schedule(() -> {
                        try {
                            run.run();
                        } finally {
                            done(counted);
                        }
                    }, delay, unit);
                }

                @Override
                public void dispose() {
                    // Disposing the underlying worker drops tasks that have not run; they never
                    // reach their finally block, so their counts are released here.
                    worker.dispose();
                    synchronized (pending) {
                        // Flags of tasks that already ran are still in the list, but compareAndSet
                        // skips them.
                        pending.forEach(CountedIo::done);
                    }
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        private static void done(AtomicBoolean counted) {
            if (counted.compareAndSet(true, false)) {
                backgroundWork.decrementAndGet();
            }
        }
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        // Runs only tasks that are due at the looper's current time; this does not advance the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (network replies) arrive and the main thread handle it, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // 30 seconds of wall-clock time. The condition is checked right after each idle, so a
        // condition that already holds returns without sleeping; after the deadline, one more
        // check happens before it fails.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The last shown dialog that shows the text (others, such as a permission notice, are passed
     * over), once it shows: some dialogs open on the backend's answer.
     */
    protected static Dialog dialogShowing(String text) {
        AtomicReference<Dialog> found = new AtomicReference<>();
        waitUntil("a dialog showing " + text, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks newest first, so the most recently shown matching dialog wins; a dialog that
            // was shown and then dismissed is skipped by isShowing.
            for (int i = shown.size() - 1; i >= 0; i--) {
                // contains makes this a substring match on any visible text in the dialog's
                // window.
                if (shown.get(i).isShowing() && texts(shown.get(i).getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) {
                    found.set(shown.get(i));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** The texts that show in a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A non-visible view ends the walk for its whole subtree, so texts under invisible or gone
        // parents never appear.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped. A TextView that is also a ViewGroup adds its own text
        // before its children's, giving a depth-first, parent-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** What the backend answers to a GET of the app's API, e.g. {@code api("article/suggestNewsList?pageNo=0")}. */
    protected static JsonObject api(String pathAndQuery) {
        return api(pathAndQuery, null);
    }

    /** A GET of the app's API with a session token (when given), as the app sends it. */
    protected static JsonObject api(String pathAndQuery, String token) {
        try {
            // Every call goes to baseUrl + "/jyhapp/" + the given path and query, which must
            // already be URL-encoded.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/jyhapp/" + pathAndQuery).openConnection();
            if (token != null) {
                // Sent in the same header form that the comment above describes as the app's own.
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            // HttpURLConnection throws an IOException for error statuses (400 and above), which
            // becomes an AssertionError below. A body that is not a JSON object fails in
            // getAsJsonObject.
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The same GET as the signed-in user. */
    protected static JsonObject apiAsUser(String pathAndQuery) {
        // Needs a user saved by UserVoUtil, for example by signIn; it reads the token at call
        // time.
        return api(pathAndQuery, UserVoUtil.getUserInfo().getToken());
    }

    protected static boolean shows(Activity activity, String text) {
        // Substring match over every visible text in the activity's window, dialogs excluded
        // because they have their own windows.
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }
}
