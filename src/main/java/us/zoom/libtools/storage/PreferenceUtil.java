/*
 * Static helpers over SharedPreferences. Each call looks up its file through prefs, using the
 * context from initialize or, before that, the application context from ZmBaseApplication, and
 * opens it in private mode. Writes go through apply: later reads in the process see them at once,
 * while the file is written in the background. Methods that take only a key use the common file;
 * overloads that take prefName use the named one.
 */
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Key-value settings kept in the app's shared preferences: the common file, or a named one where
 * the call names it first.
 */
public final class PreferenceUtil {
    private static final String DEFAULT_NAME = "ZMPreference";
    /**
     * Set by initialize; while it is still null, prefs falls back to ZmBaseApplication.
     */
    private static Context sContext;

    private PreferenceUtil() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs(String name) {
        Context context = sContext != null ? sContext : ZmBaseApplication.getAppContext();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(DEFAULT_NAME);
    }

    public static boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public static void removeValue(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void removeValue(String prefName, String key) {
        prefs(prefName).edit().remove(key).apply();
    }

    /** Removes every key of the common file that starts with the prefix. */
    public static void clearKeys(String prefix) {
        SharedPreferences p = prefs();
        SharedPreferences.Editor editor = p.edit();
        // All matching keys are removed through one editor and committed by a single apply.
        // Example: the prefix "a" removes "a" and "ab" but not "ba". An empty prefix removes every
        // key.
        for (String key : p.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** The stored value, or null when none is stored. */
    @Nullable
    public static Boolean readBooleanValueNullable(String key, boolean defaultValue) {
        SharedPreferences p = prefs();
        // contains is checked first, so a missing key gives null rather than defaultValue, and a
        // stored value is returned as it is.
        return p.contains(key) ? p.getBoolean(key, defaultValue) : null;
    }

    public static void saveBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int readIntValue(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void saveIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long readLongValue(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void saveLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String readStringValue(String key, @Nullable String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static String readStringValue(String prefName, String key, @Nullable String defaultValue) {
        return prefs(prefName).getString(key, defaultValue);
    }

    public static void saveStringValue(String key, @Nullable String value) {
        // Under SharedPreferences, a null value removes the key instead of storing null.
        prefs().edit().putString(key, value).apply();
    }

    public static void saveStringValue(String prefName, String key, @Nullable String value) {
        prefs(prefName).edit().putString(key, value).apply();
    }

    @Nullable
    public static Set<String> readSetValues(String key, @Nullable Set<String> defaultValue) {
        Set<String> values = prefs().getStringSet(key, defaultValue);
        // The result is a new HashSet, so callers may change it without touching the set the
        // preferences hold; a returned defaultValue is copied too.
        return values == null ? null : new HashSet<>(values);
    }

    @Nullable
    public static Set<String> readSetValues(String prefName, String key, @Nullable Set<String> defaultValue) {
        Set<String> values = prefs(prefName).getStringSet(key, defaultValue);
        return values == null ? null : new HashSet<>(values);
    }

    public static void saveSetValues(String key, @Nullable Set<String> values) {
        // As with strings, a null set removes the key.
        prefs().edit().putStringSet(key, values).apply();
    }

    /** The stored values of the keys in the named file; defaultValue when none of them is stored. */
    @Nullable
    public static HashMap<String, String> readMapStringValues(String prefName, Set<String> keys,
                                                              @Nullable HashMap<String, String> defaultValue) {
        SharedPreferences p = prefs(prefName);
        HashMap<String, String> result = new HashMap<>();
        // Keys with no stored string are left out. Example: with keys {a, b} and only a stored,
        // the map holds just a. With neither stored, defaultValue is returned, and it may be null.
        for (String key : keys) {
            String value = p.getString(key, null);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result.isEmpty() ? defaultValue : result;
    }

    public static void saveMapStringValues(String prefName, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(prefName).edit();
        // Every entry goes through one editor and one apply, so all of them land together; an
        // entry with a null value removes its key.
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }
}
