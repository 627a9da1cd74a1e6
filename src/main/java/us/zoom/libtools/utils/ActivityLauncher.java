/*
 * Starts activities from a context, activity or fragment and reports success as a boolean.
 * ActivityNotFoundException and SecurityException become false, and null arguments return false
 * before anything is tried. It also keeps a process-wide set of activity classes that register
 * fills.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts activities without letting a missing handler or a denied start crash the caller:
 * each method returns whether the activity was started.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) return false;
        // A non-activity context has no task of its own to start into, so NEW_TASK is added,
        // written into the caller's intent itself.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean startActivity(Fragment fragment, Intent intent) {
        // A fragment that is not added has no host to start from, so the call returns false
        // instead of letting the fragment throw.
        if (fragment == null || intent == null || !fragment.isAdded()) return false;
        try {
            fragment.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) return false;
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null || intent == null || !fragment.isAdded()) return false;
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Forwards to the fragment startActivityForResult, with the same checks and result.
     */
    public static boolean startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        return startActivityForResult(fragment, intent, requestCode);
    }

    /**
     * Filled only by register; being a set, a class registered twice keeps one entry.
     */
    private static final java.util.Set<Class<? extends Activity>> registeredActivities = new java.util.HashSet<>();

    /** Registers an activity class that this process launches (the meeting registers its PiP activity). */
    public static void register(Class<? extends Activity> activityClass) {
        // Null classes are ignored.
        if (activityClass != null) {
            registeredActivities.add(activityClass);
        }
    }
}
