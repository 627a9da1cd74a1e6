/*
 * Lets a listener answer one user's request to start the smart summary. accept and decline send
 * the stored request message and user id to the summary helper, with true or false. Each logs only
 * on success and returns the converted result; ignore sends nothing.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;

class PrivilegeRequestHandler implements InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler {

    /**
     * Supplies requestMsg and userId, and is shared by every handler made for the same request.
     */
    final PrivilegeRequestRunnable request;

    PrivilegeRequestHandler(PrivilegeRequestRunnable request) {
        this.request = request;
    }

    @Override
    public MobileRTCSDKError accept() {
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartSummaryRequest(request.requestMsg, request.userId, true);
        if (SdkErrorHelper.isSuccess(ret)) {
            // Only a successful accept marks the shared storage as started by this user, the same
            // flag that startSmartSummary sets.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
            Logger2.log("InMeetingSmartSummaryControllerImpl", "ISmartSummaryStartRequestHandler agree ret: "+ ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError decline() {
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartSummaryRequest(request.requestMsg, request.userId, false);
        if (SdkErrorHelper.isSuccess(ret)) {
            Logger2.log("InMeetingSmartSummaryControllerImpl", "ISmartSummaryStartRequestHandler decline ret: "+ ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public void ignore() {
        // no op
    }
}
