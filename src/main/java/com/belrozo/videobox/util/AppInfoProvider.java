package com.belrozo.videobox.util;

import android.content.Context;
import android.content.Intent;

import us.zoom.libtools.ZmBaseApplication;

/** Starts the app's own services from meeting code (not us.zoom.business.interfaces.AppInfoProvider). */
public class AppInfoProvider {

    /** Starts cls with the given intent action, in the application's context; nothing when there is none. */
    public static void startService(String action, Class<?> cls) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx, cls);
        intent.setAction(action);
        ctx.startService(intent);
    }
}
