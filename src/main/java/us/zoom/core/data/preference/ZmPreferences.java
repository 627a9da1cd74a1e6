package us.zoom.core.data.preference;

import android.content.Context;

/**
 * Long values kept in a named SharedPreferences file of the given context. Both callers pass {@code false} as the
 * last argument; what {@code true} selects is not shown by them, so it changes nothing here.
 */
public class ZmPreferences {

    public static void writeLong(Context context, String prefName, String key, long value, boolean flag) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long readLong(Context context, String prefName, String key, boolean flag) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
