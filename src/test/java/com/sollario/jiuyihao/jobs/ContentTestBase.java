/*
 * Helpers for the content tests, built on AppTestBase and run at a fixed phone-sized qualifier.
 * Every tap goes through tap(), which checks that the view shows, clicks it and drains the main
 * looper; tapText builds on it to reach a view by its text. row and position scroll a list and
 * force a measure and layout pass, so the scrolled-to rows have view holders. next() turns the
 * last intent an activity started into a created activity, so tests reach screens in the order a
 * user would.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.AppTestBase;


import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayDeque;

/**
 * On a phone-sized screen (411 x 891 dp): the content screens stack a player or a list header, an
 * author bar and a bottom bar around their lists, which the default 320 x 470 dp leaves no room for.
 * What the content tests (news, articles, videos, authors, favourites, search) share: reading the
 * backend as the signed-in user, reaching rows of a list, and following started screens.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class ContentTestBase extends AppTestBase {

    /**
     * Lets time pass on the main thread (delayed work runs, and the app's guards against double
     * taps, which measure the uptime clock, let the next tap through).
     */
    protected static void pass() {
        // Idling the looper for one second advances the fake clock, so anything posted with a
        // delay of up to a second runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A tap, and what it posts to the main thread (the bound click listeners let one tap through
     * per frame, as on a device).
     */
    protected static void tap(View view) {
        // A click on a hidden view would go through silently; the check makes a tap on something a
        // user could not reach fail.
        assertTrue("tapped view shows", view.isShown());
        view.performClick();
        idle();
    }

    /**
     * Taps the text where it shows under root, as a finger would: the tap lands on the innermost
     * view around the text that takes clicks.
     */
    protected static void tapText(View root, String text) {
        // The search is breadth-first, so the shallowest visible matching text wins; at equal
        // depth, the earlier child wins.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                // Walks up to the nearest ancestor with a click listener, and taps root itself if
                // none below it has one. For example, a label inside a row whose listener sits on
                // the row taps the row.
                while (target != root && !target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                tap(target);
                return;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no " + text + " shows");
    }

    /** The row of a list at that adapter position, scrolled into view as a user would. */
    protected static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout; relayout runs it so that
        // findViewHolderForAdapterPosition can return the holder.
        rv.scrollToPosition(position);
        relayout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shows", h);
        return h;
    }

    /** The adapter position of the first row that shows the text, or -1. */
    protected static int position(RecyclerView rv, String text) {
        // Each position is scrolled to in turn, so lists longer than the screen are searched too.
        // The match is by substring, so a short keyword finds a longer title.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            relayout(rv);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).stream().anyMatch(t -> t.contains(text))) {
                return i;
            }
        }
        return -1;
    }

    protected static void relayout(View v) {
        View root = v.getRootView();
        // Measures at the root's current size exactly, so the pass keeps the window size and only
        // lays the children out again.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        idle();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched; a nested fragment needs the
        // overload below.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /** The shown child fragment of that type (e.g. the current page of a pager). */
    protected static <T extends Fragment> T fragment(Fragment parent, Class<T> type) {
        return find(parent.getChildFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** The screen the last action started from that activity, created as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is handed to the new activity so the caller's extras reach it, and
        // setup() runs it through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
