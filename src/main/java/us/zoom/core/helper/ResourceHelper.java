/*
 * Keeps the application context in a static field set by init; every getter reads it through
 * getContext, which falls back to ZmBaseApplication's context when init has not run. Each getter
 * returns null when neither context exists, so callers must check the result.
 */
package us.zoom.core.helper;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.libtools.ZmBaseApplication;

/** Strings and resources of the application, for code without a context. */
public final class ResourceHelper {
    /**
     * The instance holds no state; all the data lives in the static context field.
     */
    private static final ResourceHelper INSTANCE = new ResourceHelper();
    @Nullable
    private static Context sContext;

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Storing the application context, not the one passed in, keeps an activity from being
        // held by the static field.
        sContext = context.getApplicationContext();
    }

    @Nullable
    public static Context getContext() {
        return sContext != null ? sContext : ZmBaseApplication.getAppContext();
    }

    @Nullable
    public static Application getApplication() {
        Context context = getContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }

    @Nullable
    public static Resources getResources() {
        Context context = getContext();
        return context == null ? null : context.getResources();
    }

    @Nullable
    public static String getString(@StringRes int resId) {
        Context context = getContext();
        return context == null ? null : context.getString(resId);
    }

    @Nullable
    public static String getString(@StringRes int resId, Object... args) {
        Context context = getContext();
        // args fill the string's format placeholders; getFormattedString makes this same call.
        return context == null ? null : context.getString(resId, args);
    }

    @Nullable
    public static String getFormattedString(@StringRes int resId, Object... args) {
        return getString(resId, args);
    }
}
