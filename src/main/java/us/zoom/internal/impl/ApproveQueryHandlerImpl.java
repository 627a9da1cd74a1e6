/*
 * Answers a pending approval request from the sender set with setSenderUserID. Both answers pass
 * the stored input text and sender ID to the native helper and convert its integer result to an
 * SDK error. A successful approval also sets the shared-storage started-by-myself flag.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKApproveQueryHandler;

public class ApproveQueryHandlerImpl implements ZoomSDKApproveQueryHandler {


    private long mSenderUserID;
    /**
     * Starts empty, so approve and decline send an empty text unless setInputText ran first.
     */
    private String mInputText = "";

    public void setSenderUserID(long id) {
        this.mSenderUserID = id;
    }

    @Override
    public MobileRTCSDKError approve() {
        if (ZoomMeetingSDKAICompanionHelper.getInstance().isApproveBlocked()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int result = ZoomMeetingSDKAICompanionHelper.getInstance().approveRequest(mInputText, mSenderUserID);
        // Only a success code sets the shared-storage flag; a failure leaves it as it was.
        if(SdkErrorHelper.isSuccess(result)){
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinStartedByMySelf(true);
        }

        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError decline() {
        int result = ZoomMeetingSDKAICompanionHelper.getInstance().declineRequest(mInputText, mSenderUserID);
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public long getSenderUserID() {
        return mSenderUserID;
    }

    public void setInputText(String inputText) {
        this.mInputText = inputText;
    }
}
