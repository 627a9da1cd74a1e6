package com.belrozo.videobox.ptapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;

/** The clips recorder's task: the app task whose top activity is one of the clips module (us.zoom.zclips). */
public class ZClipsProcessMgr {
    private static final String TAG = "ZClipsProcessMgr";
    private static final String CLIPS_PACKAGE = "us.zoom.zclips.";
    private static final ZClipsProcessMgr instance = new ZClipsProcessMgr();

    private ZClipsProcessMgr() {
    }

    @NonNull
    public static ZClipsProcessMgr getInstance() {
        return instance;
    }

    /** Brings the clips recorder back to the front; nothing happens when no clips task runs. */
    public void launchZClipsActivity() {
        Context context = ZmBaseApplication.getAppContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && top.getClassName().startsWith(CLIPS_PACKAGE)) {
                task.moveToFront();
                return;
            }
        }
        Logger2.info(TAG, "launchZClipsActivity: no clips task");
    }
}
