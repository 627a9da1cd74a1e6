/*
 * Static helpers that read and update whiteboard sharing state and the dialogs around it. Sharing
 * state combines the cloud-whiteboard checks from the shared meeting utilities with the canvas
 * helper held by WebWbManager, which stores a started flag, a ready flag and the last document id
 * as its payload. While the manager is uninitialized and has no helper, these accessors do nothing
 * or return false or null. The share-status and permission callbacks use that state to stop the
 * whiteboard, dismiss the dashboard, action sheet and tip dialogs, and show tip dialog 6 or 7.
 */
package com.belrozo.videobox.webwb.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfWbUiHelper;
import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog;
import us.zoom.component.features.webwhiteboard.dialog.ZmSwitchOldWbTipDialog;
import us.zoom.component.features.webwhiteboard.launcher.WebWbLauncherIntent;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.component.features.webwhiteboard.utils.WebDataSaver;
import us.zoom.core.helper.Logger2;

public class WebWbUtils {
    private static final String TAG = "MeetingWebWbUtils";

    /**
     * 标示用户是否可以结束云白板共享
     */
    public static boolean canStopCloudDocument() {
        boolean hostCoHostBOModerator = us.zoom.component.businessline.meeting.utils.WebWbUtils.isInWebinarMode();
        boolean sharingActive = isWbSharingActive();
        // Example: sharing active and not presenting but the webinar-mode flag true gives true;
        // with nothing shared the result is false whatever the other two flags are.
        boolean result = sharingActive && (us.zoom.component.businessline.meeting.utils.WebWbUtils.isPresentingWhiteboard() || hostCoHostBOModerator);
        Logger2.info(TAG, "canStopCloudDocument=%s,sharingActive=%s,hostCoHostBOModerator=%s",
                result, sharingActive, hostCoHostBOModerator);
        return result;
    }

    /**
     * Both UI steps run even when stopping the sharing fails. The result is true only if the sharing
     * and the whiteboard UI both stopped.
     */
    public static boolean stopCloudWhiteboardAndUi(boolean bIncludeCopy) {
        Logger2.info(TAG, "stopCloudWhiteboardAndUI, includeOthers=" + bIncludeCopy);
        boolean sharingStop = us.zoom.component.businessline.meeting.utils.WebWbUtils.isWebWbAllowed(bIncludeCopy);
        hideCloudDocumentUi();
        boolean uiStop = ConfWbUiHelper.stopWbUi();
        return sharingStop && uiStop;
    }

    public static boolean isCanvasShown() {
        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
        if (canvasHelper == null) {
            return false;
        }
        boolean result = canvasHelper.getStarted();
        Logger2.info(TAG, "isCanvasShown show=%s", result);
        return result;
    }

    public static boolean isWbSharingActive() {
        // True if the cloud whiteboard is shared or the local canvas was marked started through
        // setCanvasShown.
        return us.zoom.component.businessline.meeting.utils.WebWbUtils.isSharingCloudWhiteboard() || isCanvasShown();
    }

    private static void hideCloudDocumentUi() {
        Logger2.info(TAG, "onHideCloudDocumentUI");
        ConfWbUiHelper.refreshCloudDocumentUi();
    }

    /** A share is active, as the whiteboard launcher checks it: the cloud whiteboard is active. */
    private static boolean isShareActive() {
        return us.zoom.component.features.webwhiteboard.WebWhiteboardManager.INSTANCE.getDiContainer().getController().isCloudWbActive();
    }

    public static void onShareStatusChanged() {
        Logger2.debug(TAG, "onShareStatusStatusChanged");
        // Both must hold: the controller reports the cloud whiteboard active and this user is
        // presenting.
        if (isShareActive()
                && us.zoom.component.businessline.meeting.utils.WebWbUtils.isPresentingWhiteboard()) {
            stopCloudWhiteboardAndUi(false);
            WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
            if (canvasHelper != null) {
                // The ready flag stays set until onShareStatusChangedInForeground shows tip 6 and
                // clears it.
                canvasHelper.setReady(true);
            }
        }
    }

    public static String getLastDocId() {
        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
        if (canvasHelper == null) {
            return null;
        }
        // Returns the payload that setLastDocId writes; the method returns null earlier when the
        // manager has no helper.
        String id = canvasHelper.getPayload();
        Logger2.info(TAG, "getLastDocId id=%s", id);
        return id;
    }

    public static void setCanvasShown(boolean bShow) {
        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
        if (canvasHelper != null) {
            Logger2.info(TAG, "setCanvasShown, show=%s", bShow);
            canvasHelper.setStarted(bShow);
        }
    }

    public static void onSharePermissionChanged(@Nullable FragmentActivity activity) {
        Logger2.debug(TAG, "onShareWebWBPermissionChanged() called");
        boolean isCloudWhiteboardEnabled = us.zoom.component.businessline.meeting.utils.WebWbUtils.isMeetingWebWbEnabled();
        if (!isCloudWhiteboardEnabled) {
            Logger2.debug(TAG, "onShareWebWBPermissionChanged() isCloudWhiteboardEnabled=false return");
            return;
        }
        if (activity == null) {
            return;
        }
        boolean hasWebWbDoc = us.zoom.component.businessline.meeting.utils.WebWbUtils.hasWebWbDoc();
        // The action sheet is hidden when no web whiteboard document exists, whatever the checks
        // below decide.
        if (!hasWebWbDoc) {
            ZmOpenWbTypeActionSheet.hide(activity);
        }
        // Only a meeting that is not advanced, not view-only and lacks web whiteboard support
        // reaches the stop-and-tip branch; every other path ends by dismissing the open-whiteboard
        // tip.
        if (!ConfTypeUtils.isAdvancedMeeting()) {
            if (!ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
                if (!us.zoom.component.businessline.meeting.utils.WebWbUtils.isWebWbSupported()) {
                    boolean stopCloudWb = false;
                    if (us.zoom.component.businessline.meeting.utils.WebWbUtils.isPresentingWhiteboard()) {
                        stopCloudWhiteboardAndUi(false);
                        stopCloudWb = true;
                    }
                    boolean shouldShowTip = true;
                    boolean isDismissed = ZMWbDashboardFragment.dismissDashboard(activity.getSupportFragmentManager());
                    // Example: not presenting and no dashboard dismissed gives shouldShowTip
                    // false, so tip 7 shows only if the action sheet was actually hidden;
                    // presenting or a dismissed dashboard always shows it.
                    if (!isDismissed && !stopCloudWb) {
                        shouldShowTip = false;
                    }
                    boolean isDismissed2 = ZmOpenWbTypeActionSheet.hide(activity);
                    if (isDismissed2 || shouldShowTip) {
                        ZmOpenWhiteboardTipDialog.showTipDialog(activity, 7);
                    }
                    return;
                }
            }
        }
        ZmOpenWhiteboardTipDialog.dismissTipDialog(activity);
    }

    public static void setLastDocId(String id) {
        // The proxy passes null here on session state 1 to clear the id; nothing is stored while
        // the manager is uninitialized.
        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
        if (canvasHelper != null) {
            Logger2.info(TAG, "setLastDocId, id=%s", id);
            canvasHelper.setPayload(id);
        }

    }

    public static void onShareStatusChangedInForeground(@NonNull FragmentActivity activity) {
        Logger2.debug(TAG, "onShareStatusStatusChangedInForeground");
        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
        // isReady is false when no canvas helper exists, so canvasHelper is non-null inside the
        // isReady branch below.
        boolean isReady = canvasHelper != null && canvasHelper.getReady();
        if (isShareActive() || isReady) {
            Logger2.debug(TAG, "onShareStatusStatusChangedInForeground() dismiss");
            ZMWbDashboardFragment.dismissDashboard(activity.getSupportFragmentManager());
            ZmOpenWbTypeActionSheet.hide(activity);
            ZmOpenWhiteboardTipDialog.dismissTipDialog(activity);
            if (isReady) {
                ZmOpenWhiteboardTipDialog.showTipDialog(activity, 6);
                canvasHelper.setReady(false);
            }
        }
    }

    /**
     * Closes the old-whiteboard tip and hides the open-type action sheet; no dialog is shown.
     */
    public static void showWbTipDialogs(@NonNull FragmentActivity activity) {
        ZmSwitchOldWbTipDialog.dismissTipDialog(activity);
        ZmOpenWbTypeActionSheet.hide(activity);
    }
}
