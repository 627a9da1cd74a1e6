package us.zoom.switchscene.datasource;

import androidx.fragment.app.FragmentActivity;

/** Whether the drive and sign-language principle scenes are available, from the native conf engine. */
public class PrincipleSceneInfoDataSource {
    private FragmentActivity activity;

    public PrincipleSceneInfoDataSource(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initialize(FragmentActivity activity) {
        this.activity = activity;
    }

    public native boolean isSignLanguageEnabled();

    public native boolean isDriveAvailable();

    public native boolean isDriveLocked();

    public native boolean isDriveSyncing();

    public native boolean isDriveSceneBlocked();
}
