package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.fragment.PersonCenterFragment;
import com.sollario.jiuyihao.fragment.SeekMedicalFragment;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What the booking, channel, order and visitor jobs (24-27) share: the 寻医 and 我的 tabs, the
 * signed-in user's view of the backend, and the payment provider's notice to the backend.
 */
public abstract class BookingTestBase extends ChatJobsTestBase {

    /**
     * A payment the stand-in answers paid is, as with the real provider, also reported to the
     * backend before the app hears of it: the order named in the charge becomes paid there.
     */
    @Before
    public void providerTellsTheBackend() {
        Pingpp.onPaid(charge -> {
            try {
                server.markPaid(new JSONObject(charge).getString("order_no"));
            } catch (JSONException e) {
                throw new AssertionError("a charge without order_no: " + charge);
            }
        });
    }

    @After
    public void noMoreNotices() {
        Pingpp.onPaid(null);
    }

    /** The signed-in user's app on the 寻医 tab. */
    protected MainActivity signedInOnSeekTab(String phone) {
        MainActivity main = launchSignedIn(phone);
        stopApmWorker();
        tap(main.findViewById(R.id.tv_tab_seek));
        return main;
    }

    /** The signed-in user's app on the 我的 tab, with the person centre showing the user. */
    protected MainActivity signedInOnMeTab(String phone) {
        MainActivity main = launchSignedIn(phone);
        stopApmWorker();
        tap(main.findViewById(R.id.tv_tab_me));
        fragment(main, PersonCenterFragment.class);
        return main;
    }

    /**
     * Taps the title of the 寻医 tab's page that reads so (排行榜, 医院, 名医, ...) and gives that
     * page, the SeletedMedicalFragment of that kind (SeletedMedicalFragment.RANKING, ...).
     */
    protected static View seekPage(MainActivity main, String title, int kind) {
        SeekMedicalFragment seek = fragment(main, SeekMedicalFragment.class);
        TextView label = label(seek.getView(), title);
        assertNotNull("the 寻医 tab has a page " + title, label);
        tap(label);
        for (Fragment f : seek.getChildFragmentManager().getFragments()) {
            if (f instanceof SeletedMedicalFragment && f.getArguments().getInt("classkey") == kind) {
                return f.getView();
            }
        }
        throw new AssertionError("the 寻医 tab has no page of kind " + kind);
    }

    /**
     * The Umeng performance SDK (started with the other SDKs on agreement) retries its
     * configuration fetch on its own worker without pause once the test clock runs on, opening
     * sockets until the JVM has none left. Nothing of these jobs needs it, so its worker stops.
     */
    protected static void stopApmWorker() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof android.os.HandlerThread && "efs-base".equals(t.getName())) {
                ((android.os.HandlerThread) t).quit();
            }
        }
    }

    /** The first fragment of that class in the screen, at any depth. */
    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        F f = find(a.getSupportFragmentManager(), type);
        assertNotNull("the screen holds a " + type.getSimpleName(), f);
        return f;
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            F inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The shown view whose whole text is the given text, or null. */
    protected static TextView label(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    /** The shown view whose text contains the given text, or null. */
    protected static TextView textView(View root, String text) {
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

    /** What a finger on this view reaches: itself or the nearest parent that takes clicks. */
    protected static View clickable(View v) {
        View at = v;
        while (at != null && !at.isClickable()) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        assertNotNull("something takes the tap on " + v, at);
        return at;
    }

    protected static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** What the backend answers the signed-in user for a GET of its API. */
    protected static JsonObject apiAsUser(String pathAndQuery) {
        return call("GET", pathAndQuery, null);
    }

    /** A form POST to the backend's API as the signed-in user (what another screen of the user did earlier). */
    protected static JsonObject postAsUser(String path, String... form) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(enc(form[i])).append('=').append(enc(form[i + 1]));
        }
        return call("POST", path, body.toString());
    }

    protected static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(String method, String pathAndQuery, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/jyhapp/" + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + UserVoUtil.getUserInfo().getToken());
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void assertShows(Activity a, String text) {
        assertTrue(a.getClass().getSimpleName() + " shows " + text + ": " + texts(decor(a)), shows(a, text));
    }
}
