package us.zoom.libtools.model;

import android.app.Activity;

/**
 * Told by ActivityLifecycleMgr when the process or one of its activities comes to the front or
 * goes to the back, and of user activity.
 */
public interface ActivityStateListener {
    void onProcessMoveToFront(Activity activity);

    void onProcessMoveToBackground(Activity activity);

    void onUserActivity();

    default void onActivityMoveToFront(Activity activity) {
    }

    default void onActivityMoveToBackground(Activity activity) {
    }

    default void onActivityCreated(Activity activity) {
    }
}
