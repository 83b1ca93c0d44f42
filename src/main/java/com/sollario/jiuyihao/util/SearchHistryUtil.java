/*
 * Stores each history as a Gson JSON array of strings under its key in one private preferences
 * file. Saving reads the list, moves the trimmed keyword to the front, cuts the list to MAX_SIZE
 * and writes it back with apply.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.jiuyihao.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Search histories, one list per key ("channel", "history_news" ...): newest first, no
 * duplicates, at most MAX_SIZE entries.
 */
public class SearchHistryUtil {
    private static final String FILE = "search_history";
    private static final int MAX_SIZE = 10;

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty list when nothing is stored or the JSON cannot be read. saveSearchHistory
     * relies on the result being a list it can change.
     */
    public static List<String> getSearchHistory(String key) {
        String json = sp().getString(key, null);
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveSearchHistory(String keyword, String key) {
        // Null, empty and whitespace-only keywords are never stored.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        String word = keyword.trim();
        List<String> list = getSearchHistory(key);
        // Removing an equal entry first moves a repeated search to the front instead of
        // duplicating it. With [b, a], saving a gives [a, b].
        list.remove(word);
        list.add(0, word);
        // Drops entries from the end, the oldest, until ten remain.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        sp().edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void clearSearchHistory(String key) {
        sp().edit().remove(key).apply();
    }
}
