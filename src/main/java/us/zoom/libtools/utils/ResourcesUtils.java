/*
 * Wraps Resources lookups for booleans, integers and strings so that a null source or a failing
 * lookup gives a fallback instead of an exception. Each type has overloads taking Resources,
 * Context or View. The Context and View versions null-check their argument and then delegate to
 * the Resources version, which catches any exception, logs it through Logger2 and returns the
 * fallback. String lookups fall back to null, except getString(int), which uses the application
 * context and falls back to an empty string.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;

public class ResourcesUtils {
    private static final String TAG = "ZmResourcesUtils";

    public static boolean getBoolean(Resources res, int attr, boolean defValue) {
        if (res == null) {
            Logger2.error(TAG, "getBoolean, res is null");
            return defValue;
        }
        try {
            // Failures such as an id that is missing or has the wrong type end up in the catch
            // below and yield defValue.
            return res.getBoolean(attr);
        } catch (Exception e) {
            Logger2.error(TAG, e, "getBoolean");
        }
        return defValue;
    }

    public static boolean getBoolean(Context context, int attr, boolean defValue) {
        if (context == null) {
            Logger2.error(TAG, "getBoolean, context is null");
            return defValue;
        }
        return getBoolean(context.getResources(), attr, defValue);
    }

    public static boolean getBoolean(View view, int attr, boolean defValue) {
        if (view == null) {
            Logger2.error(TAG, "getBoolean, view is null");
            return defValue;
        }
        return getBoolean(view.getResources(), attr, defValue);
    }

    /**
     * Resolves the string against the application context, so no caller context is needed. It
     * returns "" rather than null when there is no context or the lookup fails.
     */
    public static String getString(int attr) {
        Context vbContext = ZmBaseApplication.getAppContext();
        if (vbContext == null) {
            return "";
        }
        try {
            return vbContext.getString(attr);
        } catch (Exception e) {
            Logger2.error(TAG, e, "getString");
        }
        return "";
    }


    /**
     * Unlike getString(int), this family returns null on a null source or a failed lookup, so
     * callers must handle null.
     */
    public static String getString(Resources res, int attr) {
        if (res == null) {
            Logger2.error(TAG, "getString, res is null");
            return null;
        }
        try {
            return res.getString(attr);
        } catch (Exception e) {
            Logger2.error(TAG, e, "getString");
        }
        return null;
    }

    public static String getString(Context context, int attr) {
        if (context == null) {
            Logger2.error(TAG, "getString, context is null");
            return null;
        }
        return getString(context.getResources(), attr);
    }

    public static String getString(View view, int attr) {
        if (view == null) {
            Logger2.error(TAG, "getString, view is null");
            return null;
        }
        return getString(view.getResources(), attr);
    }

    /**
     * Returns defValue both for a null Resources and for any exception from getInteger, so a
     * result equal to defValue does not show which case happened.
     */
    public static int getInteger(Resources res, int attr, int defValue) {
        if (res == null) {
            Logger2.error(TAG, "getInteger, res is null");
            return defValue;
        }
        try {
            return res.getInteger(attr);
        } catch (Exception e) {
            Logger2.error(TAG, e, "getInteger");
        }
        return defValue;
    }

    public static int getInteger(Context context, int attr, int defValue) {
        if (context == null) {
            Logger2.error(TAG, "getInteger, context is null");
            return defValue;
        }
        return getInteger(context.getResources(), attr, defValue);
    }

    public static int getInteger(View view, int attr, int defValue) {
        if (view == null) {
            Logger2.error(TAG, "getInteger, view is null");
            return defValue;
        }
        return getInteger(view.getResources(), attr, defValue);
    }
}
