// Stand-in for the Getui push SDK (com.igexin.sdk): there is no push channel here. It keeps what
// the app sets (alias, on/off) in SharedPreferences so the settings screens read back their state.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PushManager {
    private static final String PREFS = "getui_push_state";
    private static final String KEY_ON = "turned_on";
    private static final String KEY_ALIAS = "alias";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the push service; there is no push channel here, so nothing connects. */
    public void initialize(Context context) {
    }

    /**
     * Only stores the alias in preferences, and true means it was saved; in the Getui SDK true
     * only means the bind request was sent, and the result comes later through its intent service.
     */
    public boolean bindAlias(Context context, String alias, String sn) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        SharedPreferences p = prefs(context);
        if (!TextUtils.equals(alias, p.getString(KEY_ALIAS, null))) {
            return false;
        }
        p.edit().remove(KEY_ALIAS).apply();
        return true;
    }

    /**
     * Reads the saved flag, which is true when never set, where the Getui SDK reports the state of
     * its push service.
     */
    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_ON, true);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, false).apply();
    }
}
