/*
 * Tracks the app's activities from Application lifecycle callbacks and turns them into foreground
 * and background notifications for one ActivityStateListener and a set of UIStateListeners. Every
 * lifecycle callback on the outer class is forwarded to the nested ActivityTracker, which keeps a
 * creation stack (newest first), a set of currently visible activities, the last resumed activity
 * and a count of started activities. When the started count goes from 0 to 1 or from 1 to 0, the
 * process front or back event is reported at once. Resume and pause (or start and stop in
 * multi-window mode) post main-thread tasks that re-check the visible set before notifying. The
 * tracker reaches the outer methods through getInstance(), so both share the single instance, and
 * the query and finish helpers read the tracker's state directly.
 */
package us.zoom.libtools.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.model.ActivityStateListener;
import us.zoom.libtools.model.UIStateListener;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class ActivityLifecycleMgr implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ZmActivityLifecycleMgr";

    private static ActivityLifecycleMgr instance = null;

    /**
     * Changed only through add and remove, which check for the main thread, and iterated as
     * copies. Because it is a set, adding the same listener twice (by equals and hashCode)
     * registers it once.
     */
    private final HashSet<UIStateListener> uiStateListeners = new HashSet<>();

    private final ActivityTracker tracker;

    @Nullable
    private ActivityStateListener stateListener;

    /**
     * Starts true and is switched to false once, the first time one of the two named launch
     * activities reaches the foreground, so commitAppLaunchFinish runs at most once per manager
     * instance.
     */
    protected AtomicBoolean launchPending = new AtomicBoolean(true);

    private ActivityLifecycleMgr() {
        // Construction must happen on the main thread, because the tracker created below builds a
        // Handler bound to the current thread's looper and would otherwise post its tasks to
        // another thread.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState(TAG);
        }
        tracker = new ActivityTracker();
    }

    /**
     * Creation is double-checked under the class lock, so at most one manager is built even if two
     * calls race past the first null test.
     */
    public static ActivityLifecycleMgr getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleMgr.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleMgr();
                }
            }
        }
        return instance;
    }

    // region Move to front/background

    private void notifyUiForeground(@NonNull Activity activity) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("onUIMoveToForegroundInStable");
        }
        Logger2.log(TAG, "onUIMoveToForegroundInStable activity=" + activity);

        // Launch counts as finished only when the foregrounded activity's fully qualified class
        // name exactly matches one of these two names, so subclasses or other activities never
        // trigger it.
        if ("com.belrozo.videobox.IMActivity".equals(activity.getClass().getName())
                || "com.belrozo.videobox.WelcomeActivity".equals(activity.getClass().getName())) {
            if (launchPending.compareAndSet(true, false)) {
                commitAppLaunchFinish();
            }
        }

        // Listeners are called in HashSet order. A copy is iterated, so a callback may add or
        // remove listeners.
        for (UIStateListener listener : new HashSet<>(uiStateListeners)) {
            // A null entry is reported through ThrowUtils and skipped, so the remaining listeners
            // are still notified.
            if (listener == null) {
                ThrowUtils.throwNullPointer("onUIMoveToForegroundInStable");
                continue;
            }
            listener.onUIMoveToForeground(activity);
        }
    }

    private void commitAppLaunchFinish() {
        Logger2.log(TAG, "commitAppLaunchFinish");
    }

    public void addUIStateListener(UIStateListener listener) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("addUIStateListener");
        }

        uiStateListeners.add(listener);
    }

    public void removeUIStateListener(UIStateListener listener) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeUIStateListener");
        }

        uiStateListeners.remove(listener);
    }

    /**
     * Called from the tracker's moveToFrontTask after a resume (or a multi-window start), with the
     * visible activity read when the task ran; the state listener is told first, then the UI
     * listeners.
     */
    private void notifyMoveToFrontInStable(@NonNull Activity activity) {
        Logger2.log(TAG, "notifyMoveToFrontInStable activity=" + activity);

        if (stateListener != null) {
            stateListener.onActivityMoveToFront(activity);
        }
        notifyUiForeground(activity);
    }

    /**
     * Runs from moveToBackgroundTask only when no visible activity remained 500 ms after a pause
     * or multi-window stop. Unlike notifyMoveToBackground, it reaches the UI listeners and not the
     * state listener.
     */
    private void notifyMoveToBackgroundInStable() {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("notifyMoveToFrontInStable");
        }
        Logger2.log(TAG, "notifyMoveToFrontInStable");

        for (UIStateListener listener : new HashSet<>(uiStateListeners)) {
            if (listener == null) {
                ThrowUtils.throwNullPointer("notifyMoveToBackground");
                continue;
            }
            listener.onUIMoveToBackground();
        }
    }

    /**
     * Called synchronously from every onActivityStopped, once per activity, with no 500 ms delay
     * and no visible-set check.
     */
    private void notifyMoveToBackground(@NonNull Activity activity) {
        Logger2.log(TAG, "notifyMoveToBackground activity=" + activity);

        if (stateListener != null) {
            stateListener.onActivityMoveToBackground(activity);
        }
    }

    /**
     * Reached only when the tracker's started count goes from 0 to 1.
     */
    private void onProcessMoveToFront(@NonNull Activity activity) {
        Logger2.log(TAG, "onProcessMoveToFront activity=" + activity);

        if (stateListener != null) {
            stateListener.onProcessMoveToFront(activity);
        }
    }

    /**
     * Reached only when the tracker's started count drops back to 0.
     */
    private void onProcessMoveToBackground(@NonNull Activity activity) {
        Logger2.log(TAG, "onProcessMoveToBackground activity=" + activity);

        if (stateListener != null) {
            stateListener.onProcessMoveToBackground(activity);
        }
    }

    // endregion

    public void onActivityChanged(@NonNull Activity activity) {
        // Forwards to the state listener's onActivityCreated; the tracker's own onActivityCreated
        // does not call this.
        if (stateListener != null) {
            stateListener.onActivityCreated(activity);
        }
    }

    // region Common API

    @Nullable
    public Activity getCurrentActivity() {
        // Returns some non-finishing, non-destroyed member of the visible set, or null when none
        // is visible. The set is a HashSet, so which activity comes back when several are visible,
        // as in multi-window mode, is not defined.
        return tracker.getVisibleActivity();
    }

    @Nullable
    public Activity getTopActivity() {
        // The last resumed activity. It is cleared only when that activity is destroyed, so it can
        // still be a paused or stopped one.
        return tracker.getResumedActivity();
    }

    @Nullable
    public Activity getActivityByClassName(@NonNull String className) {
        // The stack is newest first, so when several instances share a class the most recently
        // created one is returned; names are compared as fully qualified class names.
        LinkedList<Activity> activityStack = tracker.getActivityStack();
        for (Activity activity : activityStack) {
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    public boolean isAppInForeground() {
        return tracker.isInForeground();
    }

    public void onUserInteraction() {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("onUserInteraction");
        }
        Logger2.log(TAG, "onUserInteraction");
        if (stateListener != null) {
            stateListener.onUserActivity();
        }
    }

    /**
     * @param exceptActivity Whether to exclude the current top Activity
     */
    public void finishAllActivities(boolean exceptActivity) {
        // Walks the live stack; finish() only requests finishing, and the entry leaves the stack
        // later in onActivityDestroyed. With exceptActivity set, the activity last recorded as
        // resumed is kept, and it may not be the one on screen.
        LinkedList<Activity> activities = tracker.getActivityStack();
        for (Activity activity : activities) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()
                    || (exceptActivity && activity == tracker.getResumedActivity())) {
                continue;
            }
            activity.finish();
        }
    }

    public void finishActivitiesExcept(@NonNull HashSet<String> activityClassName) {
        LinkedList<Activity> activities = tracker.getActivityStack();
        for (Activity activity : activities) {
            // Matching is by fully qualified class name, so every instance of a listed class is
            // kept.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()
                    || activityClassName.contains(activity.getClass().getName())) {
                continue;
            }

            activity.finish();
        }
    }

    /**
     * @param whiteList Activity whitelist defined by business
     * @param ignoredActivities Finish any activity before the first one whose class name is in this set
     */
    public void finishActivitiesExceptWhitelist(@NonNull HashSet<String> whiteList,
                                                @NonNull HashSet<String> ignoredActivities) {
        // Walks newest to oldest and stops at the first ignored activity, so only activities
        // created after it can be finished. For example, with stack C, B, A and ignored = {B}, C
        // is finished unless it is whitelisted, and B and A stay.
        LinkedList<Activity> activities = tracker.getActivityStack();
        for (Activity activity : activities) {
            if (activity == null) {
                continue;
            }
            if (ignoredActivities.contains(activity.getClass().getName())) {
                break;
            }
            if (activity.isFinishing() || activity.isDestroyed() || whiteList.contains(activity.getClass().getName())) {
                continue;
            }
            activity.finish();
        }
    }

    // endregion

    // region Lifecycle

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Each lifecycle callback is passed straight to the tracker, which holds all activity
        // state.
        tracker.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        tracker.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        tracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        tracker.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        tracker.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        tracker.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        tracker.onActivityStopped(activity);
    }

    // endregion

    @Nullable
    public ActivityStateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(@Nullable ActivityStateListener stateListener) {
        // Only one state listener is held; setting another replaces it, and null turns off all
        // state-listener calls.
        this.stateListener = stateListener;
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Activities currently treated as visible: added on resume (or start in multi-window mode)
         * and removed on pause, stop, save-instance-state or destroy.
         */
        private final HashSet<Activity> activeActivities = new HashSet<>();
        /**
         * Every created, not yet destroyed activity. push adds at the head, so iteration runs
         * newest first.
         */
        private final LinkedList<Activity> activityStack = new LinkedList<>();
        /**
         * Handler() binds to the creating thread's looper; both tasks below run there.
         */
        private final Handler handler = new Handler();

        private Activity resumedActivity;
        /**
         * Number of started, not yet stopped activities. For example, A starts (1) and the process
         * moves to front; B starts (2) and A stops (1) with no process change; B stops (0) and the
         * process moves to back.
         */
        private volatile int startedCount = 0;
        /**
         * Set by the first onActivityCreated and never reset here.
         */
        private boolean created = false;

        @Nullable
        protected Activity getVisibleActivity() {
            if (!activeActivities.isEmpty()) {
                for (Activity activity : activeActivities) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        return activity;
                    }
                }
            }
            return null;
        }

        @Nullable
        protected Activity getResumedActivity() {
            return resumedActivity;
        }

        @NonNull
        protected LinkedList<Activity> getActivityStack() {
            return activityStack;
        }

        protected boolean hasCreatedActivity() {
            return created;
        }

        protected boolean hasVisibleActivity() {
            return getVisibleActivity() != null;
        }

        protected boolean isInForeground() {
            // Based on the started count, not the visible set, so a started but paused activity
            // still counts as foreground.
            return this.startedCount > 0;
        }

        private boolean isMultiWindowActivity(@NonNull Activity activity) {
            // Multi-window mode exists from API 24; earlier versions always take the single-window
            // resume and pause path.
            if (ZmOsUtils.isAtLeastN()) {
                return activity.isInMultiWindowMode();
            }
            return false;
        }

        /**
         * For example, if A pauses at 0 ms and B resumes at 50 ms, the task runs at 500 ms, finds
         * B visible and sends nothing. Each further pause restarts the 500 ms wait.
         */
        private void scheduleMoveToBackground() {
            Logger2.log(TAG, "performMoveToBackground");
            // Reported only if no visible activity remains after 500 ms.
            handler.removeCallbacks(moveToBackgroundTask);
            handler.postDelayed(moveToBackgroundTask, 500);
        }

        private void scheduleMoveToFront() {
            Logger2.log(TAG, "performMoveToFront");

            // Replaces any pending request so only one notification is posted.
            handler.removeCallbacks(moveToFrontTask);
            // Posted rather than run inline, so it runs after the current lifecycle callback
            // returns and reads the visible set at that moment.
            handler.post(moveToFrontTask);
        }

        private final Runnable moveToFrontTask = new Runnable() {
            @Override
            public void run() {
                // If the activity left the visible set before the post ran, no front notification
                // is sent.
                Activity activity = getVisibleActivity();
                if (activity != null) {
                    getInstance().notifyMoveToFrontInStable(activity);
                }
            }
        };

        private final Runnable moveToBackgroundTask = new Runnable() {
            @Override
            public void run() {
                if (getVisibleActivity() == null) {
                    getInstance().notifyMoveToBackgroundInStable();
                }
            }
        };

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            Logger2.log(TAG, "onActivityCreated activity=" + activity);
            created = true;

            // Pushed at creation, so the stack reflects creation order rather than which activity
            // is shown.
            activityStack.push(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            Logger2.log(TAG, "onActivityDestroyed activity=" + activity);

            // Cleared only if the destroyed activity is the recorded one, so a later resumed
            // activity is not lost.
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
            activeActivities.remove(activity);
            activityStack.remove(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Logger2.log(TAG, "onActivityPaused activity=" + activity);
            // In multi-window mode a paused activity may still be visible, so its removal is left
            // to onActivityStopped.
            if (!isMultiWindowActivity(activity)) {
                activeActivities.remove(activity);
                scheduleMoveToBackground();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Logger2.log(TAG, "onActivityResumed activity=" + activity);

            // Recorded as resumed even in multi-window mode, where onActivityStarted also sets it.
            resumedActivity = activity;
            if (!isMultiWindowActivity(activity)) {
                activeActivities.add(activity);
                scheduleMoveToFront();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            Logger2.log(TAG, "onActivitySaveInstanceState activity=" + activity);
            // Dropped from the visible set; it returns on the next resume or multi-window start.
            activeActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            Logger2.log(TAG, "onActivityStarted activity=" + activity);
            startedCount++;
            if (startedCount == 1) {
                getInstance().onProcessMoveToFront(activity);
            }

            // In multi-window mode the visible state is tracked on start/stop instead of resume/pause
            if (isMultiWindowActivity(activity)) {
                resumedActivity = activity;
                activeActivities.add(activity);
                scheduleMoveToFront();
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            Logger2.log(TAG, "onActivityStopped activity=" + activity);
            startedCount--;
            if (startedCount == 0) {
                getInstance().onProcessMoveToBackground(activity);
            }

            // Every stop notifies the state listener for that activity, whatever the count.
            getInstance().notifyMoveToBackground(activity);
            activeActivities.remove(activity);

            // Multi-window activities leave the visible set here rather than on pause, so the
            // delayed background check is scheduled here too.
            if (isMultiWindowActivity(activity)) {
                scheduleMoveToBackground();
            }
        }
    }
}
