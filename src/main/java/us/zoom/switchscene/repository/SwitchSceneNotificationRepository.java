/*
 * Forwards enter and leave drive scene notifications to the notification data source, logging each
 * one, and hands the activity to that source on initialize. No state is kept here, so a leave
 * without an earlier enter is forwarded as well.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.SwitchSceneNotificationDataSource;

/**
 * 进入或退出Drive场景时发出的通知
 */
public class SwitchSceneNotificationRepository {

    private static final String TAG = "SwitchSceneNotificationRepository";

    private final SwitchSceneNotificationDataSource switchSceneNotificationDataSource;

    public SwitchSceneNotificationRepository(SwitchSceneNotificationDataSource switchSceneNotificationDataSource) {
        this.switchSceneNotificationDataSource = switchSceneNotificationDataSource;
    }

    /**
     * Passes the activity on to the notification data source.
     */
    public void initialize(@NonNull FragmentActivity activity) {
        switchSceneNotificationDataSource.initialize(activity);
    }

    public void notifyLeaveDriveScene() {
        Logger2.debug(TAG, "[notifyLeaveDriveScene]");
        switchSceneNotificationDataSource.notifyLeaveDriveScene();
    }

    public void notifyEnterDriveScene() {
        Logger2.debug(TAG, "[notifyEnterDriveScene]");
        switchSceneNotificationDataSource.notifyEnterDriveScene();
    }
}
