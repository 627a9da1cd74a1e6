/*
 * Holds the outcome of a meeting transfer and, for a successful one, asks the native meeting
 * helper to leave companion mode and join the meeting. setTransferResult must be called before
 * leaveCompanionToJoinMeeting, which refuses to act until a successful result is stored. The leave
 * call passes ordered checks (transfer success, companion status in TRANSFER mode, feature
 * support) and then reads the native last error code to build its result.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.ITransferMeetingHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;
import us.zoom.sdk.ZoomSDK;

public class TransferMeetingHandlerImpl implements ITransferMeetingHandler {
    private static final String TAG = "TransferMeetingHandlerImpl";

    private boolean transferSuccess;
    private TransferMeetingMode transferMode;

    public TransferMeetingHandlerImpl() {
    }

    /**
     * Stores the state that leaveCompanionToJoinMeeting checks; until it is called with true, that
     * method returns SDKERR_WRONG_USAGE.
     */
    public void setTransferResult(boolean isSuccess, TransferMeetingMode mode) {
        this.transferSuccess = isSuccess;
        this.transferMode = mode;
    }

    @Override
    public TransferMeetingMode getTransferMeetingMode() {
        return transferMode;
    }

    @Override
    public boolean isTransferMeetingSuccess() {
        return transferSuccess;
    }

    @Override
    public MobileRTCSDKError leaveCompanionToJoinMeeting() {
        if (!transferSuccess) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Only TRANSFER mode requires the current user to be in companion mode; when user info is
        // unavailable, this check is skipped rather than failed.
        if (transferMode == TransferMeetingMode.TransferMeetingMode_TRANSFER) {
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService == null) {
                return MobileRTCSDKError.SDKERR_SERVICE_FAILED;
            }
            InMeetingUserInfo myUserInfo = inMeetingService.getMyUserInfo();
            if (myUserInfo != null && !myUserInfo.isCompanionModeUser()) {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE;
            }
        }
        if (!ZoomMeetingSDKMeetingHelper.getInstance()
                .canLeaveCompanionToJoinMeeting()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }
        ZoomMeetingSDKMeetingHelper.getInstance()
                .leaveCompanionToJoinMeeting();
        // The leave call returns nothing, so its result is read afterwards from the last error
        // code and mapped to an SDK error by SdkErrorHelper.
        int nError = ZoomMeetingSDKLastErrorHelper.getInstance()
                .getLastErrorCode();

        Logger2.log(TAG, "leaveCompanionToJoinMeeting error: " + nError);

        return SdkErrorHelper.toSdkError(nError);
    }
}
