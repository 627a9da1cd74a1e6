package us.zoom.prism.dynamictheme

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps every activity from its creation until its destruction, so a theme change can recreate
 * them all.
 */
internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private val liveActivities = LinkedHashSet<Activity>()

    /** A copy, so recreating an activity while iterating does not disturb the tracking. */
    val activities: List<Activity> get() = liveActivities.toList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        liveActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        liveActivities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
