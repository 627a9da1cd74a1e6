/*
 * Lets a user carry on with a pending query-enable request. Once setQueryHelper and setFlag have
 * run, continueApprove builds an AiCompanionEnableQueryHandler for the stored sender and hands it
 * to that helper.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKApproveEnableQueryHandler;

public class ApproveEnableQueryHandlerImpl implements ZoomSDKApproveEnableQueryHandler {
    /**
     * Must be set through setQueryHelper before continueApprove runs, because that method
     * dereferences it.
     */
    private AICompanionQueryHelperImpl helper;
    private long mSenderUserID;

    void setQueryHelper(AICompanionQueryHelperImpl helper) {
        this.helper = helper;
    }

    void setFlag(long senderUserID) {
        this.mSenderUserID = senderUserID;
    }

    @Override
    public MobileRTCSDKError continueApprove() {
        // While the helper singleton reports the request as blocked, the call returns wrong usage
        // and the helper is not notified.
        if (ZoomMeetingSDKAICompanionHelper.getInstance().isEnableQueryBlocked()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        AiCompanionEnableQueryHandler mAiCompanionEnableQueryHandler = new AiCompanionEnableQueryHandler(false, mSenderUserID);
        helper.notifyQueryEnableAction(mAiCompanionEnableQueryHandler);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public long getSenderUserID() {
        return mSenderUserID;
    }
}
