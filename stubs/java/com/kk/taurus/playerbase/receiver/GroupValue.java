// Stand-in for PlayerBase (com.kk.taurus.playerbase): values shared by the receivers of a group;
// listeners hear about the keys they filter for (also the current values when they register).
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupValue {
    private final Map<String, Object> mValueMap = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        String[] keys = listener.filterKeys();
        if (keys != null) {
            for (String key : keys) {
                if (mValueMap.containsKey(key)) {
                    listener.onValueUpdate(key, mValueMap.get(key));
                }
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        mValueMap.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
            // filterKeys is asked again on every put here, whereas PlayerBase reads it once when
            // the listener registers and keeps that array, so a listener whose keys change later
            // is told about different keys in this stub.
            String[] keys = listener.filterKeys();
            if (keys != null && Arrays.asList(keys).contains(key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = mValueMap.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object v = mValueMap.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long getLong(String key) {
        Object v = mValueMap.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    public float getFloat(String key) {
        Object v = mValueMap.get(key);
        return v instanceof Float ? (Float) v : 0f;
    }

    public String getString(String key) {
        Object v = mValueMap.get(key);
        return v instanceof String ? (String) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValueMap.get(key);
    }

    public void clearValues() {
        mValueMap.clear();
    }
}
