/*
 * Static wrappers over SharedPreferences: each call opens the named file and reads or writes one
 * key. Writes use apply, so memory is updated at once and the file is written later, with no
 * failure reported. The boolean and string methods use private mode; the long and int methods
 * choose the mode through mode, which adds the multi-process flag when asked.
 */
package us.zoom.core.data.preference;

import android.content.Context;

/**
 * Values kept in a named SharedPreferences file of the given context.
 */
public class PreferenceUtils {

    public static boolean readBoolean(Context context, String prefName, String key, boolean defaultValue) {
        // A key stored under another type makes getBoolean throw ClassCastException instead of
        // returning the default.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void saveBoolean(Context context, String prefName, String key, boolean value) {
        // apply returns before the disk write, yet a read in the same process right after it
        // already sees the new value.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String readStringValue(Context context, String prefName, String key, String defaultValue) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveStringValue(Context context, String prefName, String key, String value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** 0 when the key is absent; multiProcess re-reads the file other processes may have written. */
    public static long readLong(Context context, String prefName, String key, boolean multiProcess) {
        return context.getSharedPreferences(prefName, mode(multiProcess)).getLong(key, 0L);
    }

    public static void writeLong(Context context, String prefName, String key, long value, boolean multiProcess) {
        context.getSharedPreferences(prefName, mode(multiProcess)).edit().putLong(key, value).apply();
    }

    public static int readInt(Context context, String prefName, String key, int defaultValue, boolean multiProcess) {
        return context.getSharedPreferences(prefName, mode(multiProcess)).getInt(key, defaultValue);
    }

    public static void writeInt(Context context, String prefName, String key, int value, boolean multiProcess) {
        context.getSharedPreferences(prefName, mode(multiProcess)).edit().putInt(key, value).apply();
    }

    @SuppressWarnings("deprecation")
    private static int mode(boolean multiProcess) {
        // The suppression is there because MODE_MULTI_PROCESS is deprecated; the flag makes
        // getSharedPreferences reload the file when it has changed on disk.
        return multiProcess ? Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
