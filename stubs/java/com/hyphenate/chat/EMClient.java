// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMClient.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Entry point of the chat SDK stand-in.
 * <p>
 * State lives on the device ({@link EMStore}: memory plus one JSON file per user under the app's
 * files dir). When the system property {@code jyh.server} is set, the client talks to the chat
 * relay at {@code <jyh.server>/im/}: login, sends, groups, users and push settings go there, and
 * new messages are polled from it right after login, after each send and every 2 s while logged
 * in. Without the property everything stays on the device.
 * <p>
 * Threads: network and file work run on background threads; every callback
 * ({@link EMCallBack}, {@link EMValueCallBack}, message status callbacks) and every listener is
 * called on the main thread. Synchronous calls that need the relay throw
 * {@link HyphenateException} when made on the main thread.
 */
public class EMClient {
    private static final String TAG = "EMClient";
    private static final String PREFS = "em_client_standin";
    private static final String KEY_USER = "current_user";
    private static final long POLL_SECONDS = 2;
    /** Every this many polls the joined groups and push settings are refreshed too. */
    private static final int GROUP_REFRESH_POLLS = 10;

    private static final EMClient INSTANCE = new EMClient();

    private final EMStore store = new EMStore();
    private final EMChatManager chatManager = new EMChatManager(this, store);
    private final EMGroupManager groupManager = new EMGroupManager(this, store);
    private final EMPushManager pushManager = new EMPushManager(this, store);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this, store);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "em-io");
        t.setDaemon(true);
        return t;
    });
    private final Object loginLock = new Object();

    private volatile Context context;
    private volatile EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile boolean connected;
    /** Changes at each login/logout, so work begun for an earlier session is dropped. */
    private volatile int session;
    private ScheduledExecutorService poller;
    private int pollCount;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    private EMClient() {
    }

    // ---------------------------------------------------------------- setup

    /**
     * Binds the SDK to the app. When a user was logged in before and auto-login is on, that user
     * is bound again and (with a relay) polling starts. Calling it again with another application
     * context (a new app process, or a new test) starts over and drops the listeners.
     */
    public void init(Context context, EMOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (loginLock) {
            if (app == this.context) {
                if (options != null) {
                    this.options = options;
                }
                return;
            }
            stopPolling();
            session++;
            currentUser = null;
            connected = false;
            store.close();
            connectionListeners.clear();
            chatManager.clearListeners();
            groupManager.clearListeners();
            this.context = app;
            this.options = options != null ? options : new EMOptions();
            PathUtil.getInstance().initDirs(this.options.getAppKey(), null, app);
            String saved = prefs().getString(KEY_USER, null);
            if (saved != null && this.options.getAutoLogin()) {
                bind(saved);
            }
        }
    }

    public boolean isSdkInited() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- login

    /**
     * Logs in: with a relay, {@code POST /im/login {username, password}} (unknown user 204, wrong
     * password 202); without one, any non-empty name is accepted. Then the user's store is
     * loaded and polling starts.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (context == null) {
            callError(callback, EMError.GENERAL_ERROR, "EMClient.init was not called");
            return;
        }
        if (username == null || username.trim().isEmpty()) {
            callError(callback, EMError.INVALID_USER_NAME, "empty user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callError(callback, EMError.INVALID_PASSWORD, "empty password");
            return;
        }
        if (currentUser != null) {
            callError(callback, EMError.USER_ALREADY_LOGIN, "already logged in as " + currentUser);
            return;
        }
        String user = username.trim();
        runInBackground(() -> {
            EMUserInfo me = null;
            try {
                if (EMRelay.enabled()) {
                    JSONObject body = new JSONObject();
                    body.put("username", user);
                    body.put("password", password);
                    JSONObject result = EMRelay.postObject("login", body);
                    me = EMCodec.userFromJson(result);
                    me.setUserId(user);
                }
            } catch (HyphenateException e) {
                callError(callback, e.getErrorCode(), e.getDescription());
                return;
            } catch (JSONException e) {
                callError(callback, EMError.GENERAL_ERROR, e.toString());
                return;
            }
            synchronized (loginLock) {
                if (currentUser != null) {
                    callError(callback, EMError.USER_ALREADY_LOGIN, "already logged in as " + currentUser);
                    return;
                }
                prefs().edit().putString(KEY_USER, user).apply();
                bind(user);
                if (me != null) {
                    synchronized (store) {
                        store.users.put(user, me);
                        store.save();
                    }
                }
            }
            if (EMRelay.enabled()) {
                // the joined groups and push settings are there when the app hears of the login
                int mySession = session;
                try {
                    groupManager.refreshJoinedGroups(mySession, false);
                    pushManager.refresh(mySession);
                } catch (HyphenateException e) {
                    EMLog.w(TAG, "group refresh after login failed: " + e.getDescription());
                }
            }
            callSuccess(callback);
        });
    }

    /** Makes user the current one, loads its store and starts polling. Caller holds loginLock. */
    private void bind(String user) {
        session++;
        store.open(context, user);
        PathUtil.getInstance().initDirs(options.getAppKey(), user, context);
        currentUser = user;
        setConnected(true);
        startPolling();
    }

    /** Logs out: stops polling, saves and unloads the store, forgets the user. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored here, and the callback always gets onSuccess; the SDK uses the
        // flag to unbind the device's push token on its server and can report an error when that
        // fails.
        runInBackground(() -> {
            logout(unbindToken);
            callSuccess(callback);
        });
    }

    /** Synchronous logout; returns {@link EMError#EM_NO_ERROR}. */
    public int logout(boolean unbindToken) {
        synchronized (loginLock) {
            stopPolling();
            session++;
            currentUser = null;
            connected = false;
            store.close();
            if (context != null) {
                prefs().edit().remove(KEY_USER).apply();
                PathUtil.getInstance().initDirs(options.getAppKey(), null, context);
            }
        }
        return EMError.EM_NO_ERROR;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null || (context != null && prefs().getString(KEY_USER, null) != null);
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /** Logged in, and (with a relay) the last poll reached it. */
    public boolean isConnected() {
        return currentUser != null && connected;
    }

    /** The logged-in user id (the app's uid), or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    // ---------------------------------------------------------------- managers and listeners

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private void setConnected(boolean value) {
        if (connected == value) {
            return;
        }
        connected = value;
        if (currentUser == null) {
            return;
        }
        postToMain(() -> {
            for (EMConnectionListener l : connectionListeners) {
                if (value) {
                    l.onConnected();
                } else {
                    l.onDisconnected(EMError.NETWORK_ERROR);
                }
            }
        });
    }

    // ---------------------------------------------------------------- polling

    private void startPolling() {
        stopPolling();
        pollCount = 0;
        int mySession = session;
        ScheduledExecutorService p = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "em-poll");
            t.setDaemon(true);
            return t;
        });
        poller = p;
        p.scheduleWithFixedDelay(() -> pollTick(mySession), 0, POLL_SECONDS, TimeUnit.SECONDS);
    }

    private void stopPolling() {
        ScheduledExecutorService p = poller;
        poller = null;
        if (p != null) {
            p.shutdownNow();
        }
    }

    /** Asks the relay for new messages now (on the poll thread). */
    void pollNow() {
        ScheduledExecutorService p = poller;
        int mySession = session;
        if (p != null) {
            try {
                p.execute(() -> poll(mySession));
            } catch (RuntimeException ignored) {
                // shut down meanwhile
            }
        }
    }

    private void pollTick(int mySession) {
        if (mySession != session || !EMRelay.enabled()) {
            return;
        }
        if (pollCount++ % GROUP_REFRESH_POLLS == 0) {
            try {
                groupManager.refreshJoinedGroups(mySession, pollCount > 1);
                pushManager.refresh(mySession);
            } catch (HyphenateException e) {
                EMLog.w(TAG, "group refresh failed: " + e.getDescription());
            } catch (RuntimeException e) {
                EMLog.e(TAG, "group refresh failed", e);
            }
        }
        poll(mySession);
    }

    private void poll(int mySession) {
        if (mySession != session || !EMRelay.enabled()) {
            return;
        }
        try {
            chatManager.pollOnce(mySession);
            if (mySession == session) {
                setConnected(true);
            }
        } catch (HyphenateException e) {
            if (mySession == session && (e.getErrorCode() == EMError.NETWORK_ERROR
                    || e.getErrorCode() == EMError.SERVER_NOT_REACHABLE)) {
                setConnected(false);
            }
            EMLog.w(TAG, "poll failed: " + e.getErrorCode() + " " + e.getDescription());
        } catch (RuntimeException e) {
            EMLog.e(TAG, "poll failed", e);
        }
    }

    boolean isSession(int value) {
        return session == value;
    }

    int session() {
        return session;
    }

    // ---------------------------------------------------------------- threads and callbacks

    void runInBackground(Runnable r) {
        io.execute(r);
    }

    void postToMain(Runnable r) {
        // All callbacks and listeners are posted to the main looper here, unlike the SDK, which
        // calls them on its own worker threads.
        new Handler(Looper.getMainLooper()).post(r);
    }

    void callSuccess(EMCallBack callback) {
        if (callback != null) {
            postToMain(callback::onSuccess);
        }
    }

    void callError(EMCallBack callback, int code, String message) {
        if (callback != null) {
            postToMain(() -> callback.onError(code, message));
        }
    }

    void callProgress(EMCallBack callback, int progress, String status) {
        if (callback != null) {
            postToMain(() -> callback.onProgress(progress, status));
        }
    }

    <T> void callSuccess(EMValueCallBack<T> callback, T value) {
        if (callback != null) {
            postToMain(() -> callback.onSuccess(value));
        }
    }

    void callError(EMValueCallBack<?> callback, int code, String message) {
        if (callback != null) {
            postToMain(() -> callback.onError(code, message));
        }
    }

    /** Runs a synchronous SDK call on a background thread and reports it to the callback. */
    <T> void async(EMValueCallBack<T> callback, SyncCall<T> call) {
        runInBackground(() -> {
            try {
                callSuccess(callback, call.run());
            } catch (HyphenateException e) {
                callError(callback, e.getErrorCode(), e.getDescription());
            } catch (RuntimeException e) {
                EMLog.e(TAG, "async call failed", e);
                callError(callback, EMError.GENERAL_ERROR, String.valueOf(e));
            }
        });
    }

    void async(EMCallBack callback, SyncVoidCall call) {
        runInBackground(() -> {
            try {
                call.run();
                callSuccess(callback);
            } catch (HyphenateException e) {
                callError(callback, e.getErrorCode(), e.getDescription());
            } catch (RuntimeException e) {
                EMLog.e(TAG, "async call failed", e);
                callError(callback, EMError.GENERAL_ERROR, String.valueOf(e));
            }
        });
    }

    interface SyncCall<T> {
        T run() throws HyphenateException;
    }

    interface SyncVoidCall {
        void run() throws HyphenateException;
    }

    /** The current user, or USER_NOT_LOGIN. */
    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }
}
