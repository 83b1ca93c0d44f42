// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.EaseIM.
package com.hyphenate.easeui;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.manager.EaseConfigsManager;
import com.hyphenate.easeui.manager.EaseNotifier;
import com.hyphenate.easeui.provider.EaseEmojiconInfoProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.utils.PreferenceManager;

/**
 * Entry point of the UI kit. {@link #init(Context, EMOptions)} starts the chat SDK
 * ({@code EMClient.init}) and the kit's settings; the app then sets its providers. Chat rows and
 * the conversation list ask {@link #getUserProvider()} for names and avatars.
 */
public class EaseIM {
    private static volatile EaseIM instance;

    private Context context;
    private EaseUserProfileProvider userProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;
    private EaseNotifier notifier;
    private final EaseConfigsManager configsManager = new EaseConfigsManager();

    private EaseIM() {
    }

    public static EaseIM getInstance() {
        if (instance == null) {
            synchronized (EaseIM.class) {
                if (instance == null) {
                    instance = new EaseIM();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the SDK with the options (a repeated call with the same application only updates
     * them) and the kit's preferences. Returns true once initialised.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance().init(app, options);
        if (this.context != app) {
            this.context = app;
            this.notifier = new EaseNotifier(app);
        }
        PreferenceManager.init(app);
        return true;
    }

    public boolean isInited() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
        return this;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public EaseIM setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
        return this;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    /** The notifier; made on first use from the SDK's (or the application's) context when init was not called. */
    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            Context ctx = context != null ? context : EMClient.getInstance().getContext();
            notifier = new EaseNotifier(ctx != null ? ctx : Utils.getApp());
        }
        return notifier;
    }

    public EaseConfigsManager getConfigsManager() {
        return configsManager;
    }
}
