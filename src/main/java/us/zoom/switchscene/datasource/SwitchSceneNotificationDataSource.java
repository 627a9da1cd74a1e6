package us.zoom.switchscene.datasource;

import androidx.fragment.app.FragmentActivity;

/** Tells the native conf engine when the drive scene is entered or left. */
public class SwitchSceneNotificationDataSource {
    private FragmentActivity activity;

    public SwitchSceneNotificationDataSource(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initialize(FragmentActivity activity) {
        this.activity = activity;
    }

    public native void notifyEnterDriveScene();

    public native void notifyLeaveDriveScene();
}
