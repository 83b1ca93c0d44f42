/*
 * Wraps one named, private SharedPreferences file opened through the application context. Scalars
 * go through put and get, whose type dispatch must agree: a value put as an Integer must be read
 * with an Integer default, or SharedPreferences throws ClassCastException. putObject, getObject,
 * setDataList and getDataHot store Gson JSON as strings. Every write uses apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.jiuyihao.beans.HotWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One SharedPreferences file. put stores a value by its type (String, int, long, float, boolean;
 * anything else as its toString) and applies it at once; get reads it back with the type of the
 * default. Objects and lists are kept as Gson JSON.
 */
public class PreferenceUtil {
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public PreferenceUtil(Context context, String name) {
        // Using the application context keeps this instance from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public PreferenceUtil put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, so a later get returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as text, so they must be read back with a
            // String default. For example, put(key, 1.5) stores "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
        // Returning this allows puts to be chained.
        return this;
    }

    /**
     * The stored value, read as the type of defaultValue; defaultValue when the key is absent.
     */
    public Object get(String key, Object defaultValue) {
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        // A null or other-typed default falls through here and returns the stored value as its own
        // type, which the caller has to cast.
        return sp.getAll().get(key);
    }

    /**
     * Writes what put applied to disk now.
     */
    public boolean commit() {
        // Blocks the calling thread until the write finishes, and returns false when writing to
        // disk fails.
        return sp.edit().commit();
    }

    public void putObject(String key, Object object) {
        sp.edit().putString(key, gson.toJson(object)).apply();
    }

    public <T> T getObject(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        // Missing or empty JSON gives null, and so does JSON that Gson cannot map to cls.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Any list is written as JSON, but getDataHot is the only reader here and it reads elements as
     * HotWordBean.
     */
    public <T> void setDataList(String key, List<T> list) {
        sp.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * The hot-word list stored by setDataList; an empty list when there is none.
     */
    public List<HotWordBean> getDataHot(String key) {
        String json = sp.getString(key, null);
        List<HotWordBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken keeps the element type that List.class would lose, so
                // items come back as HotWordBean rather than as maps.
                list = gson.fromJson(json, new TypeToken<List<HotWordBean>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<>() : list;
    }
}
