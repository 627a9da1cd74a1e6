package us.zoom.util;

import android.content.Context;

/** The process's application context, set once when a new process starts. */
public class AndroidContext {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
