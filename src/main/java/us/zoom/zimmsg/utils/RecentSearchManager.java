/*
 * A single process-wide instance keeps an in-memory list of keywords that mirrors a JSON array
 * string stored in the preferences. loadRecentSearches has to run before reads, because the list
 * starts empty. Each add or successful remove rewrites the whole array, and clearRecentSearches
 * deletes the key. getRecentSearches returns a copy, so callers can't change the list.
 */
package us.zoom.zimmsg.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;

/** The global search's recent keywords, newest first, kept in the preferences. */
public class RecentSearchManager {
    private static final String PREF_KEY = "im_recent_searches";
    private static final RecentSearchManager instance = new RecentSearchManager();

    private final List<String> recentSearches = new ArrayList<>();

    public static RecentSearchManager getInstance() {
        return instance;
    }

    public void loadRecentSearches() {
        recentSearches.clear();
        // A missing key reads as null; like an empty saved string, it leaves the list empty.
        String saved = PreferenceUtil.readStringValue(PREF_KEY, null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                recentSearches.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed saved value leaves no keywords at all, not the entries parsed before the
            // error.
            recentSearches.clear();
        }
    }

    /** A repeated keyword moves to the front; empty text is not kept. */
    public void addRecentSearch(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        String keyword = text.trim();
        // Removing first keeps each keyword once: adding "cat" to ["dog", "cat"] gives ["cat",
        // "dog"].
        recentSearches.remove(keyword);
        recentSearches.add(0, keyword);
        save();
    }

    public void removeRecentSearch(String text) {
        // Only an exact match of the trimmed text is removed; when nothing matched, the
        // preferences are not rewritten.
        if (text == null || !recentSearches.remove(text.trim())) {
            return;
        }
        save();
    }

    /** Drops the in-memory copy loaded by loadRecentSearches; the saved keywords stay. */
    public void release() {
        recentSearches.clear();
    }

    public List<String> getRecentSearches() {
        return new ArrayList<>(recentSearches);
    }

    public void clearRecentSearches() {
        recentSearches.clear();
        PreferenceUtil.removeValue(PREF_KEY);
    }

    private void save() {
        PreferenceUtil.saveStringValue(PREF_KEY, new JSONArray(recentSearches).toString());
    }
}
