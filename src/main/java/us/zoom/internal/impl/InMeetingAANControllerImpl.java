/*
 * Exposes the AAN panel and the AI Companion notice panel to SDK callers, and returns an SDK error
 * code for each request. Each show or hide call first checks the meeting state and a feature flag
 * from the app-signal helper, and returns SDKERR_WRONG_USAGE at the first check that fails. A
 * successful show of the notice stores the caller's activity in a static weak reference. The later
 * refresh and hide calls read that reference, so they only work while that activity is still
 * alive. The AAN panel is started with the caller's activity and stopped without one, so it never
 * uses the stored reference.
 */
package us.zoom.internal.impl;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmAICompanionNoticeBottomSheet;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAppSignalHelper;
import us.zoom.internal.view.AppsSignalingPanel;
import us.zoom.sdk.InMeetingAANController;
import us.zoom.sdk.MobileRTCSDKError;

public class InMeetingAANControllerImpl implements InMeetingAANController {

    private final static String TAG = "InMeetingAANControllerImpl";

    // Activity that last showed the AI Companion notice
    private static WeakReference<FragmentActivity> activityRef;


    /**
     * Reads the flag from the app-signal helper singleton on every call, so the result can change
     * between calls.
     */
    public boolean isAanAvailable() {
        return ZoomMeetingSDKAppSignalHelper.getInstance().isAANAvailable();
    }

    /**
     * Finds the notice bottom sheet by its fragment tag in the stored activity and asks it to
     * reload its content. If no activity was stored, the activity has been collected, or no sheet
     * of that type is attached under the tag, it only logs an error.
     */
    public void refreshDynamicNotice() {
        FragmentActivity fragmentActivity = activityRef == null ? null : activityRef.get();
        if (fragmentActivity == null) {
            Logger2.error(TAG, "updateDynamicNoticeForAICompanion fail for null activity");
            return;
        }

        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("ZmAICompanionNoticeBottomSheet");
        if (fragment instanceof ZmAICompanionNoticeBottomSheet) {
            ((ZmAICompanionNoticeBottomSheet) fragment).refreshNoticeForSDK();
        } else {
            Logger2.error(TAG, "updateDynamicNoticeForAICompanion fail for null fragment");
        }
    }

    @Override
    public MobileRTCSDKError hideAANPanel() {
        // Not being in a meeting, a meeting that is not ready and AAN being unavailable all return
        // the same SDKERR_WRONG_USAGE.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!isAanAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Success is returned as soon as stop is called, because the stop call gives no result to
        // check.
        AppsSignalingPanel.stop();
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError hideDynamicNoticeForAICompanionPanel() {
        // Depends on the activity stored by showDynamicNoticeForAICompanionPanel. Without an
        // earlier successful show, or once that activity is collected, this returns
        // SDKERR_WRONG_USAGE before the meeting state is read.
        FragmentActivity fragmentActivity = activityRef == null ? null : activityRef.get();
        if (fragmentActivity == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!MeetingStateHelper.isMeetingReady(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The dismiss result chooses the code: true gives success and false gives
        // SDKERR_OTHER_ERROR. The stored activity is kept afterwards.
        return ZmAICompanionNoticeBottomSheet.dismiss(fragmentActivity.getSupportFragmentManager()) ?
                MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError showAANPanel(FragmentActivity fragmentActivity) {
        // A null activity gives SDKERR_INVALID_PARAMETER before any meeting-state check runs.
        if (fragmentActivity == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!MeetingStateHelper.isMeetingReady(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!isAanAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }


        // The panel's start result maps true to success and false to SDKERR_OTHER_ERROR. This
        // activity is not stored, so refresh and hide of the notice do not see it.
        return AppsSignalingPanel.start(fragmentActivity)  ?
                MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError showDynamicNoticeForAICompanionPanel(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!MeetingStateHelper.isMeetingReady(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!ZoomMeetingSDKAppSignalHelper.getInstance().isAICompanionNoticeAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The activity is saved only after every check passes, and it replaces any earlier one. A
        // weak reference does not keep a finished activity alive.
        activityRef = new WeakReference<>(fragmentActivity);
        ZmAICompanionNoticeBottomSheet.show(fragmentActivity.getSupportFragmentManager());
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

}
