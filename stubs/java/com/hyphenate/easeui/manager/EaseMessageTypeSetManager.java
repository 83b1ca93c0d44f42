// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.manager.EaseMessageTypeSetManager.
package com.hyphenate.easeui.manager;

import com.hyphenate.easeui.delegate.EaseImageAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.delegate.EasePlainAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseTextAdapterDelegate;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the app registers its message rows. Each message list asks, for every message, the
 * delegates in this order and takes the first whose {@code isForViewType} answers true:
 * <ol>
 * <li>the delegates added with {@link #addMessageType(Class)}, in the order added;</li>
 * <li>the kit's image delegate ({@link EaseImageAdapterDelegate});</li>
 * <li>the default delegate ({@link #setDefaultMessageType(Class)}; the kit's text delegate when
 * none is set);</li>
 * <li>a plain row showing the message's digest, for everything else.</li>
 * </ol>
 * Delegate classes need a public no-argument constructor; each list makes its own instances.
 */
public class EaseMessageTypeSetManager {
    private static final String TAG = "EaseMessageTypeSetManager";
    private static EaseMessageTypeSetManager instance;

    private final List<Class<? extends EaseMessageAdapterDelegate<?, ?>>> delegates = new ArrayList<>();
    private Class<? extends EaseMessageAdapterDelegate<?, ?>> defaultDelegate;

    private EaseMessageTypeSetManager() {
    }

    public static synchronized EaseMessageTypeSetManager getInstance() {
        if (instance == null) {
            instance = new EaseMessageTypeSetManager();
        }
        return instance;
    }

    /** Adds a delegate class (once; adding it again keeps its first place). */
    public synchronized EaseMessageTypeSetManager addMessageType(Class<? extends EaseMessageAdapterDelegate<?, ?>> type) {
        if (type != null && !delegates.contains(type)) {
            delegates.add(type);
        }
        return this;
    }

    /** The delegate asked after all others (the kit's text delegate unless set). */
    public synchronized EaseMessageTypeSetManager setDefaultMessageType(Class<? extends EaseMessageAdapterDelegate<?, ?>> type) {
        this.defaultDelegate = type;
        return this;
    }

    public synchronized List<Class<? extends EaseMessageAdapterDelegate<?, ?>>> getRegisteredTypes() {
        return new ArrayList<>(delegates);
    }

    /** New delegate instances for one message list, in the order they are asked. */
    public synchronized List<EaseMessageAdapterDelegate<?, ?>> createDelegates() {
        List<Class<? extends EaseMessageAdapterDelegate<?, ?>>> order = new ArrayList<>(delegates);
        if (!order.contains(EaseImageAdapterDelegate.class)) {
            order.add(EaseImageAdapterDelegate.class);
        }
        Class<? extends EaseMessageAdapterDelegate<?, ?>> fallback = defaultDelegate != null ? defaultDelegate : EaseTextAdapterDelegate.class;
        order.remove(fallback);
        order.add(fallback);
        order.add(EasePlainAdapterDelegate.class);
        List<EaseMessageAdapterDelegate<?, ?>> result = new ArrayList<>();
        for (Class<? extends EaseMessageAdapterDelegate<?, ?>> type : order) {
            try {
                result.add(type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | RuntimeException e) {
                EMLog.e(TAG, "cannot create delegate " + type.getName() + ": " + e);
            }
        }
        return result;
    }
}
