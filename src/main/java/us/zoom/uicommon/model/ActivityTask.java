package us.zoom.uicommon.model;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Work that needs an activity; it runs in the first front activity it accepts.
 */
public abstract class ActivityTask {
    /**
     * @param activityClass the class name of the front activity
     */
    public abstract boolean isValidActivity(@Nullable String activityClass);

    public abstract void run(@Nullable ZMActivity activity);
}
