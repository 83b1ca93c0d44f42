/*
 * Base for the finding-care tests, built on the app test base. It launches MainActivity on the 寻医
 * tab and finds fragments, lists, rows and texts in the live view tree. It follows each screen a
 * click starts by taking the next intent from Robolectric's record and building that activity.
 * Building goes through ReplyGate, which swaps RxAndroid's main scheduler for one that queues
 * deliveries while the activity is set up and replays them afterwards. Every tap first advances
 * the main looper by a second and then idles it, so debounced clicks and the work they post run in
 * order.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.AppTestBase;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.fragment.SeekMedicalFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the finding-care tests share: the 寻医 tab, following the screens a click starts,
 * and finding rows of a list by what they show.
 */
public abstract class CareTestBase extends AppTestBase {

    /** A started app (terms agreed, no user) on the 寻医 tab. */
    protected MainActivity launchOnSeekTab() {
        // Touch mode is set before launch, so the first screen comes up with no view focused.
        touchMode();
        com.sollario.jiuyihao.App.getInstance().agreePrivacy();
        MainActivity main = launch();
        // The tab is clicked directly and the looper idled, so the tab's page is attached before
        // the caller looks for it.
        main.findViewById(R.id.tv_tab_seek).performClick();
        idle();
        return main;
    }

    /** The signed-in user's app on the 寻医 tab. */
    protected MainActivity launchSignedInOnSeekTab(String phone) {
        touchMode();
        MainActivity main = launchSignedIn(phone);
        main.findViewById(R.id.tv_tab_seek).performClick();
        idle();
        return main;
    }

    /**
     * A phone used by touch is in touch mode, where a screen gives no view the focus by itself
     * (the search screens hide their results while the search box has the focus).
     */
    protected static void touchMode() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** The first fragment of that class in the screen, at any depth. */
    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Depth-first over the activity's fragments and each fragment's children; the first
        // instance in that order wins.
        F f = find(a.getSupportFragmentManager(), type);
        assertNotNull("the screen holds a " + type.getSimpleName(), f);
        return f;
    }

    private static <F extends Fragment> F find(androidx.fragment.app.FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // A fragment that is not a match is searched through its child manager before its
            // later siblings are tried.
            F inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The 寻医 tab's page of that kind (SeletedMedicalFragment.RANKING, HOSPITAL, ...). */
    protected static com.sollario.jiuyihao.fragment.SeletedMedicalFragment seekPage(MainActivity main, int kind) {
        for (Fragment f : seekTab(main).getChildFragmentManager().getFragments()) {
            // Pages are told apart by the "classkey" int in their arguments, and the first page of
            // that kind wins.
            if (f instanceof com.sollario.jiuyihao.fragment.SeletedMedicalFragment && f.getArguments().getInt("classkey") == kind) {
                return (com.sollario.jiuyihao.fragment.SeletedMedicalFragment) f;
            }
        }
        throw new AssertionError("the 寻医 tab has no page of kind " + kind);
    }

    protected static SeekMedicalFragment seekTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeekMedicalFragment) {
                return (SeekMedicalFragment) f;
            }
        }
        throw new AssertionError("the 寻医 tab is not there");
    }

    /** The screen the last click started, checked to be of that class, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        // Compares class names, so a screen of another class fails here with both names in the
        // message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent itself is passed on, so the new screen gets the extras the click put
        // into it.
        return open(type, intent);
    }

    /**
     * Starts a screen as a device does: on a device, creating, starting and resuming a screen and
     * scheduling its first layout happen in one go on the main thread, so the replies to the
     * requests it sends while starting are handled after its first layout. Robolectric runs the
     * main thread between those steps; the replies that arrive meanwhile are held until the screen
     * is up, then handed on in the order they came.
     */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Holding starts before the build, so replies scheduled during create, start and resume
        // are queued rather than run between those steps.
        ReplyGate.hold();
        T started;
        try {
            started = Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            ReplyGate.release();
        }
        // Idling after the release runs the replayed deliveries now that the screen has had its
        // first layout.
        idle();
        return started;
    }

    /** Holds the app's main-thread deliveries (RxAndroid's main scheduler) while a screen starts. */
    static final class ReplyGate extends io.reactivex.Scheduler {
        /**
         * The queue is static and shared by every gate; all access to it and to holding is
         * synchronized on this list.
         */
        private static final List<Runnable> held = new ArrayList<>();
        private static volatile boolean holding;
        private final io.reactivex.Scheduler main;

        private ReplyGate(io.reactivex.Scheduler main) {
            this.main = main;
        }

        static void hold() {
            // Each lookup of RxAndroid's main scheduler now gets a gate wrapped around it. A
            // scheduler a screen obtained before hold() is not wrapped.
            io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(ReplyGate::new);
            holding = true;
        }

        static void release() {
            synchronized (held) {
                // holding is cleared before the queue is replayed, so work scheduled from inside a
                // replay goes straight to a real worker. Otherwise it would be added to the list
                // being iterated.
                holding = false;
                for (Runnable r : held) {
                    // Each entry only hands its run to the real worker, with its original delay,
                    // in arrival order; the runs themselves execute on a later idle.
                    r.run();
                }
                held.clear();
            }
            // A null handler restores RxAndroid's default main scheduler for later code.
            io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }

        @Override
        public Worker createWorker() {
            Worker worker = main.createWorker();
            return new Worker() {
                @Override
                public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, java.util.concurrent.TimeUnit unit) {
                    synchronized (held) {
                        if (holding) {
                            // The caller gets an empty disposable at once. If it is disposed
                            // before release, the queued entry sees that and drops the run.
                            io.reactivex.disposables.Disposable later = io.reactivex.disposables.Disposables.empty();
                            held.add(() -> {
                                if (!later.isDisposed()) {
                                    worker.schedule(run, delay, unit);
                                }
                            });
                            return later;
                        }
                    }
                    // When not holding, work goes straight to the real worker.
                    return worker.schedule(run, delay, unit);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    /** The next screen started from there (permission requests, which the system answers, are passed over). */
    protected static Intent nextIntent(Activity from) {
        Intent intent = startedIntent(from);
        // An intent with no component, such as one meant for another app, fails here;
        // startedIntent serves callers that accept those.
        assertNotNull("a screen of the app, not " + intent, intent.getComponent());
        return intent;
    }

    /** The next intent started from there, for the app or for another app (permission requests passed over). */
    protected static Intent startedIntent(Activity from) {
        // Idling first lets starts posted by the click be recorded.
        idle();
        Intent intent;
        do {
            // Each call takes the next recorded intent, so every intent is used once. If none is
            // left, the assertion fails.
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("something was started from " + from.getClass().getSimpleName(), intent);
        } while (intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The visible view whose text contains the given text, or null. */
    protected static TextView textView(View root, String text) {
        // Invisible views hide their subtree. The search is depth-first and the first view whose
        // text contains the given text wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view whose whole text is the given text, or null. */
    protected static TextView label(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs the whole text to be equal, for short labels that also appear inside longer texts.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = label(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (item view) of a visible RecyclerView that shows the text. */
    protected static View row(View root, String text) {
        // Lists are checked in tree order, and only rows currently laid out as children are seen.
        // A row scrolled out of view is not found here; scrollToRow finds those.
        for (RecyclerView rv : recyclerViews(root)) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (textView(child, text) != null) {
                    return child;
                }
            }
        }
        throw new AssertionError("no row shows " + text + "; the screen shows " + texts(root));
    }

    /** Scrolls the screen's lists, as a user does, until a view showing the text is on screen. */
    protected static TextView scrollTo(Activity a, String text) {
        // The text is first looked for on screen as it is, and the lists are scrolled only if that
        // fails.
        TextView found = textView(decor(a), text);
        for (RecyclerView rv : recyclerViews(decor(a))) {
            RecyclerView.Adapter<?> adapter = rv.getAdapter();
            // Walks every adapter position of each list, stops as soon as the text is found, and
            // skips lists without an adapter.
            for (int i = 0; found == null && adapter != null && i < adapter.getItemCount(); i++) {
                rv.scrollToPosition(i);
                // 100 ms of looper time lets the scroll lay out and bind the new rows before they
                // are searched.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                found = textView(rv, text);
            }
        }
        if (found == null) {
            throw new AssertionError("nothing shows " + text + "; the screen shows " + texts(decor(a)));
        }
        return found;
    }

    /** The view a finger on this one reaches: itself, or the nearest parent that takes clicks. */
    protected static View clickable(View v) {
        View at = v;
        // Climbs to the nearest view with an OnClickListener, which is what tap accepts. At the
        // root, at becomes null and the assertion fails.
        while (at != null && !at.hasOnClickListeners()) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        assertNotNull("something takes a tap on " + v, at);
        return at;
    }

    /** Taps what shows the text (contained), on screen now. */
    protected static void tapText(View root, String text) {
        TextView t = textView(root, text);
        assertNotNull("the screen shows " + text + ": " + texts(root), t);
        tap(clickable(t));
    }

    /** The list row (the item view under its RecyclerView) that holds the view. */
    protected static View rowOf(View v) {
        View child = v;
        // Climbs until the parent is a RecyclerView, so the result is the item view itself rather
        // than a view inside it.
        while (child.getParent() instanceof View && !(child.getParent() instanceof RecyclerView)) {
            child = (View) child.getParent();
        }
        assertTrue("the view sits in a list", child.getParent() instanceof RecyclerView);
        return child;
    }

    /** Scrolls the screen's lists to the row that shows the text and gives that row. */
    protected static View scrollToRow(Activity a, String text) {
        return rowOf(scrollTo(a, text));
    }

    protected static List<RecyclerView> recyclerViews(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collectLists(root, out);
        return out;
    }

    private static void collectLists(View v, List<RecyclerView> out) {
        // Invisible lists, and lists under invisible parents, are left out.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        // The recursion continues into a RecyclerView's own children, so nested lists are
        // collected after the list that holds them.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectLists(g.getChildAt(i), out);
            }
        }
    }

    /** What the pop-up window shown last holds. */
    protected static View popup() {
        // Robolectric's application shadow records the last popup window, which must still be
        // showing.
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a pop-up shows", w);
        assertTrue("the pop-up shows", w.isShowing());
        return w.getContentView();
    }

    protected static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The message names the id's resource entry, so a view missing from the layout is easy to
        // spot.
        assertNotNull("the screen has the view " + a.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    /**
     * A user's tap: a second passes first (the screens drop taps that come within half a second
     * of the last one), then the view is clicked and the main thread runs what that posts.
     */
    protected static void tap(View v) {
        // Advancing the main looper's clock a second runs anything due in that time and keeps
        // consecutive taps past the half-second drop.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // CompoundButtons are accepted without listeners, since performClick toggles them itself.
        assertTrue("the view takes clicks: " + v, v.hasOnClickListeners() || v instanceof android.widget.CompoundButton);
        v.performClick();
        // Idling runs what the click posted, so the next step sees its effect.
        idle();
    }
}
