/*
 * Tracks the app's created and not yet destroyed activities so callers can ask for the top one.
 * Once register hooks the single instance into the application's lifecycle callbacks, each
 * creation pushes a weak reference and each destruction removes it; unregister unhooks and clears
 * the list. Weak references let finished activities be garbage collected.
 */
package us.zoom.internal.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of the app's live activities while the SDK is initialized. */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHelper INSTANCE = new ActivityHelper();

    /**
     * Creation order, oldest first; entries may be cleared references until a destroy callback
     * prunes them.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        reset();
    }

    /** Forgets the activities recorded so far. */
    public synchronized void reset() {
        stack.clear();
    }

    /** The most recently created activity still alive, or null. */
    public synchronized Activity getTopActivity() {
        // Walks from newest to oldest and skips cleared entries without removing them.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Backward so removals do not shift indices still to visit: with [A, cleared, C],
        // destroying C removes C, then the cleared entry, leaving [A].
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity item = stack.get(i).get();
            if (item == null || item == activity) {
                stack.remove(i);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
