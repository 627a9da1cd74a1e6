/*
 * Reports whether the host activity has locked its status bar color; any non-ZMActivity, including
 * null, gives false.
 */
package us.zoom.uicommon.helper;

import android.app.Activity;

import us.zoom.uicommon.activity.ZMActivity;

public class StatusBarColorHelper {
    public static boolean isStatusBarColorLocked(Activity hostActivity) {
        return (hostActivity instanceof ZMActivity) && ((ZMActivity) hostActivity).isLockStatusBarColor();
    }

}
