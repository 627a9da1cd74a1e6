/*
 * Passes through the application context that ZmBaseApplication holds, for the utilities here.
 */
package us.zoom.libtools.utils;

import android.content.Context;

import us.zoom.libtools.ZmBaseApplication;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return ZmBaseApplication.getAppContext();
    }

}
