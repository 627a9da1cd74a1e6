/*
 * Overrides the activity's pending transition with the given animations; a null activity is
 * ignored.
 */
package com.belrozo.videobox.utils;

import android.app.Activity;

public class ActivityTransitionUtils {
    public static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
        if (activity != null) activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
