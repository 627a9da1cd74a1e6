/*
 * Decides what happens when the user asks to record a new clip. It looks up IMainService, then
 * either starts recording directly, offers to enable the setting, or explains that a clip cannot
 * be created.
 */
package us.zoom.zclips.viewer.utils;

import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.IMainService;
import us.zoom.zclips.viewer.ui.dialogs.CannotCreateClipDialog;
import us.zoom.zclips.viewer.ui.dialogs.EnableSettingAndCreateClipDialog;

public class ZClipsViewerUtils {
    private static final String TAG = "ZClipsViewerUtils";

    public static void checkLaunchZClipsRecordingPage(FragmentActivity activity) {
        Logger2.info(TAG, "checkLaunchZClipsRecordingPage");
        // A null activity is logged and ignored, since the dialogs need its fragment manager.
        if (activity == null) {
            Logger2.error(TAG, "checkLaunchZClipsRecordingPage returned, activity is null");
            return;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Without the service none of the three outcomes can be decided, so it logs and returns.
        if (mainService == null) {
            Logger2.error(TAG, "checkLaunchZClipsRecordingPage returned, service is null");
            return;
        }

        // Enabled starts recording. Disabled but not locked shows
        // EnableSettingAndCreateClipDialog. Disabled and locked shows CannotCreateClipDialog.
        if (mainService.isCreateNewClipEnabled()) {
            mainService.checkStartRecordingClips(activity, true);
        } else if (!mainService.isZoomClipsEnableLocked()) {
            EnableSettingAndCreateClipDialog.show(activity.getSupportFragmentManager());
        } else {
            CannotCreateClipDialog.show(activity.getSupportFragmentManager());
        }
    }
}
