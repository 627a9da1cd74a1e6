package us.zoom.libtools;

import android.app.Application;
import android.content.Context;

/** Holds the application context of the process for code that has no context at hand. */
public class ZmBaseApplication {
    private static Context sAppContext;

    public static void setAppContext(Application application) {
        sAppContext = application == null ? null : application.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static Context getInstance() {
        return sAppContext;
    }

    public static Context getContext() {
        return sAppContext;
    }

    public static Context getGlobalContext() {
        return sAppContext;
    }

    public static Context a() {
        return sAppContext;
    }
}
