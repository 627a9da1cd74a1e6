/*
 * Reads string resources and Resources through the application's global context, so callers need
 * no Context of their own.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.content.res.Resources;

import us.zoom.libtools.ZmBaseApplication;

public class MeetingResUtils {

    private static final String TAG = "ZmMeetingResUtils";

    public static Resources getResources() {
        Context globalContext = ZmBaseApplication.getGlobalContext();
        // Without a global context this returns null, while the string methods return an empty
        // string, so callers of getResources must handle null.
        if(globalContext == null) return null;
        return globalContext.getResources();
    }

    public static String getString(int resId) {
        Context context = ZmBaseApplication.getGlobalContext();
        if (context == null) {
            return "";
        }
        return context.getString(resId);
    }

    /**
     * args fill the format specifiers of the resource string, as with Context.getString(int,
     * Object...).
     */
    public static String getFormattedString(int formatResId, Object... args) {
        Context context = ZmBaseApplication.getGlobalContext();
        if (context == null) {
            return "";
        }
        return context.getString(formatResId, args);
    }


}
