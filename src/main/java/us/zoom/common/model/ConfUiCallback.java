package us.zoom.common.model;

import androidx.fragment.app.FragmentActivity;

/**
 * Callback for conference UI events.
 */
public interface ConfUiCallback {

    /**
     * Callback to be notified when conf[UI] is started.
     */
    void onConfUIStarted(FragmentActivity activity);

    /**
     * Callback to be notified when join/leave[UI] is completed.
     */
    void onConfUIReceiveJoinOrLeaveEnd(FragmentActivity activity);

    /**
     * Check whether Multi-Room Transform View is showing.
     * @return a boolean if Multi-Room Transform View is showing.
     */
    boolean isMultiRoomTransformViewShowing();

}
