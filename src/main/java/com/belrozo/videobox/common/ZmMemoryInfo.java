package com.belrozo.videobox.common;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.libtools.ZmBaseApplication;

/** The device's memory state, as one line for the monitor logs. */
public class ZmMemoryInfo {

    /**
     * "availKB,thresholdKB,lowMemory,maxHeapKB": memory available now, the system's low-memory
     * threshold, whether memory is low, and this process's heap limit; "" without a context.
     */
    @NonNull
    public static String getMemoryDesc() {
        Context context = ZmBaseApplication.getAppContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (info.availMem / 1024) + "," + (info.threshold / 1024) + "," + info.lowMemory + ","
                + (Runtime.getRuntime().maxMemory() / 1024);
    }
}
