/*
 * Shared steps for the booking, order and visitor tests, built on the account test base. Before
 * each test a payment callback is registered that marks the charged order paid on the shared
 * server, and it is cleared after the test. The navigation helpers walk from the main screen's
 * bottom tabs into the 寻医 pages, a doctor list, a doctor's page and the visit-time dialog. Views
 * are found in the visible view tree by their text or by list row, and a miss fails with an
 * assertion that prints what the screen shows. The backend helpers act with the token that
 * UserVoUtil holds, so a user must be signed in.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DDcotrInfoActivity;
import com.sollario.jiuyihao.activity.DdDoctorListActivity;
import com.sollario.jiuyihao.fragment.SeekMedicalFragment;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What the booking, channel, order and visitor tests share: the 寻医 and 我的 tabs, rows of
 * lists, the signed-in user's view of the backend, and the payment provider's notice to it.
 */
abstract class BookingTestBase extends AccountTestBase {

    /**
     * A payment the stand-in answers paid is, as with the real provider, reported to the backend
     * before the app hears of it: the order named in the charge becomes paid there.
     */
    @Before
    public void providerTellsTheBackend() {
        // The callback receives the charge as JSON text and reads only its order_no field. It
        // passes that order number to markPaid on the shared server, so the order is already paid
        // on the backend when the app later asks about it.
        Pingpp.onPaid(charge -> {
            try {
                server.markPaid(new JSONObject(charge).getString("order_no"));
            } catch (JSONException e) {
                // A charge without order_no fails the test at once, instead of leaving the order
                // unpaid and letting a later wait run out.
                throw new AssertionError("a charge without order_no: " + charge);
            }
        });
    }

    /**
     * Clearing the callback after every test stops one test's registration from marking orders on
     * a later test's server.
     */
    @After
    public void noMoreNotices() {
        Pingpp.onPaid(null);
    }

    /** The signed-in user's app with the bottom tab of that id (R.id.tv_tab_seek, tv_tab_me) tapped. */
    protected MainActivity signedInOn(String phone, int tab) {
        MainActivity main = launchSignedIn(phone);
        tap(main.findViewById(tab));
        return main;
    }

    /** Taps the 寻医 tab's page title (名医, 医院, ...) and gives that page, of that kind. */
    protected static View seekPage(MainActivity main, String title, int kind) {
        // Only the main screen's top-level fragments are searched, so the 寻医 fragment must already
        // be attached; if it is not, the test fails with a bare AssertionError.
        SeekMedicalFragment seek = (SeekMedicalFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SeekMedicalFragment).findFirst().orElseThrow(AssertionError::new);
        // With exact set to true, the title must be the view's whole text, so 名医 does not match a
        // longer label that only contains it. clickable then climbs to the parent that takes the
        // tap.
        tap(clickable(textView(seek.getView(), title, true)));
        // After the tap, the page is chosen among the tab's child fragments by the int stored
        // under "classkey" in its arguments, not by its title, and the first match wins. A child
        // fragment without arguments would throw here.
        for (Fragment f : seek.getChildFragmentManager().getFragments()) {
            if (f instanceof SeletedMedicalFragment && f.getArguments().getInt("classkey") == kind) {
                return f.getView();
            }
        }
        throw new AssertionError("the 寻医 tab has no page of kind " + kind);
    }

    /** From the 寻医 tab's 名医 page, through the multi-practice doctor list, to that doctor's page. */
    protected static DDcotrInfoActivity doctorPage(MainActivity main, String doctor) {
        // Tapping select_tow on the 名医 page starts DdDoctorListActivity, and follow gives that
        // screen so its list can be searched for the doctor's row.
        tap(seekPage(main, "名医", SeletedMedicalFragment.FAMOUS_DOCTOR).findViewById(R.id.select_tow));
        tap(row(follow(DdDoctorListActivity.class).findViewById(R.id.mRecyclerView), doctor));
        return follow(DDcotrInfoActivity.class);
    }

    /** On a doctor's page, books at the practice point the visit time shown so (the next screen follows). */
    protected static void chooseVisit(DDcotrInfoActivity page, String point, String time) {
        // Only the btn_visit inside the matching practice row is tapped, so the times dialog that
        // opens belongs to that practice point.
        tap(row(page.findViewById(R.id.mRecyclerView), point).findViewById(R.id.btn_visit));
        // The dialog Robolectric recorded last is taken as the times dialog, so nothing else may
        // open a dialog between the tap and this line.
        Dialog times = ShadowDialog.getLatestDialog();
        RecyclerView list = times.findViewById(R.id.mRecyclerView);
        tap(row(list, time));
        row(list, time); // the list binds the picked row again, which hands its time to the dialog
        tap(times.findViewById(R.id.btn_commit));
    }

    /** The shown view whose text contains (or, exact, is) the given text. */
    protected static TextView textView(View root, String text, boolean exact) {
        TextView found = findText(root, text, exact);
        // The failure message lists every text under root, so a miss shows what the screen held
        // instead.
        assertNotNull("a view shows " + text + ": " + texts(root), found);
        return found;
    }

    /**
     * The search is depth-first in child order and the first match wins. A view that is not
     * VISIBLE hides its whole subtree, just as it would on screen.
     */
    private static TextView findText(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only TextViews and their subclasses are compared. For any other view, shown stays null
        // and only its children are searched.
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return (TextView) root;
        }
        // The type test is part of the loop condition, so a leaf view that is not a ViewGroup
        // simply runs no iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a finger on this view reaches: itself or the nearest parent that takes clicks. */
    protected static View clickable(View v) {
        View at = v;
        // Climbs parent by parent until a view reports isClickable, so a text inside a clickable
        // row reaches the row. At the root the parent is no longer a View, at becomes null, and
        // the assertion fails.
        while (at != null && !at.isClickable()) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        assertNotNull("something takes the tap on " + v, at);
        return at;
    }

    /** The row of the list that shows the text (the list laid out phone-sized), waiting for it. */
    protected static View row(RecyclerView list, String text) {
        // The one-slot array lets the lambda hand the found row out, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> {
            // Each attempt lays the list out 1080 wide and at most 1920 high, so the RecyclerView
            // creates children only for the rows that fit. Rows below that height are never found
            // here.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches when any of its texts contains the given text, so a search for
                // 10:00 would also match a row showing 10:00-11:00. The first such row in child
                // order wins.
                if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the screen shows the text. */
    protected static void awaitShows(Activity a, String text) {
        waitUntil(a.getClass().getSimpleName() + " showing " + text, () -> shows(a, text));
    }

    protected static void assertShows(Activity a, String text) {
        // Unlike awaitShows, this checks once without waiting, and on failure it lists every text
        // of the window.
        assertTrue(a.getClass().getSimpleName() + " shows " + text + ": " + texts(a.getWindow().getDecorView()), shows(a, text));
    }

    /** What the backend answers the signed-in user for a GET of its API (the envelope's result). */
    protected static JsonObject mine(String pathAndQuery) {
        // The token is read at call time. When no user is stored, getUserInfo() returns null and
        // this call throws.
        return api(pathAndQuery, UserVoUtil.getUserInfo().getToken());
    }

    /** A form POST to the backend as the signed-in user (what another of the user's screens did earlier). */
    protected static JsonObject postAsUser(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            // form holds name and value pairs, so it needs an even length: ("a","1","b","x y")
            // becomes a=1&b=x+y. Only the values are URL-encoded; the names are sent as given.
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            // Paths are relative to /jyhapp/ under the shared server's base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/jyhapp/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", "Bearer " + UserVoUtil.getUserInfo().getToken());
            // setDoOutput must be set before getOutputStream, or the connection will not send a
            // request body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For a status of 400 or more the body is read from the error stream, so an error
            // envelope is parsed and returned instead of thrown. A body that is not a JSON object
            // fails in getAsJsonObject.
            InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            // A network failure becomes an AssertionError, so it fails the test rather than
            // forcing callers to handle IOException.
            throw new AssertionError(e);
        }
    }

    /** A visitor of the signed-in user, stored as the visitor screens store one. */
    protected static void visitor(String name, String phone, String idNo) {
        // The backend's reply is discarded, so this does not itself check that the visitor was
        // stored.
        postAsUser("myVisitPerson", "personName", name, "phoneNumber", phone, "visitIdNo", idNo);
    }

    /** Confirms the dialog that shows the message. */
    protected static void confirm(String message) {
        tap(dialogShowing(message).findViewById(R.id.tv_ok));
    }
}
