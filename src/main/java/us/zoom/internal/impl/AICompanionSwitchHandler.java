/*
 * Answers a request to switch the AI Companion feature on or off for the user who asked. Both
 * agree and decline send the stored request id, requester id and target switch state to the
 * feature controller's queryAICompanion; only the two trailing flags differ. Each result code
 * becomes an SDK error, is reported through trackApiCall and is returned. When an agreement to
 * turn the feature on succeeds, shared conference storage also records that this user started the
 * summary and AI Companion, unless the matching status already reads 2.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.MobileRTCSDKError;

public class AICompanionSwitchHandler implements InMeetingAICompanionController.IAICompanionFeatureSwitchHandler {
    private static final String LOG_TAG = "IAICompanionFeatureSwitchHandler";
    /**
     * Set only by the constructor and returned unchanged by getRequestUserID; it identifies the
     * requester in both agree and decline.
     */
    private long requestUserId;
    private final String requestId;
    private boolean turnedOn;
    private final InMeetingAICompanionControllerImpl featureController;

    public AICompanionSwitchHandler(long requestUserId, boolean turnedOn, String requestId, InMeetingAICompanionControllerImpl featureController) {
        this.requestUserId = requestUserId;
        this.turnedOn = turnedOn;
        this.requestId = requestId;
        this.featureController = featureController;
    }

    @Override // us.zoom.sdk.InMeetingAICompanionController.IAICompanionFeatureSwitchHandler
    public MobileRTCSDKError agree(boolean z10) {
        int queryAICompanion = this.featureController.queryAICompanion(this.requestId, this.requestUserId, toSwitchState(this.turnedOn), true, z10);
        if (SdkErrorHelper.isSuccess(queryAICompanion) && this.turnedOn) {
            // The two statuses are checked separately, so the summary flag may be set while the AI
            // Companion flag is not, or the other way round.
            if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSmartSummaryStatus() != 2) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
            }
            if (ZoomMeetingSDKAICompanionHelper.getInstance().getAICompanionStatus() != 2) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinStartedByMySelf(true);
            }
        }
        // The storage writes above happen before this conversion, so storage is already updated by
        // the time the caller sees the result.
        MobileRTCSDKError error = SdkErrorHelper.toSdkError(queryAICompanion, "agree");
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IAICompanionFeatureSwitchHandler", "agree", error.ordinal());
        return error;
    }

    @Override // us.zoom.sdk.InMeetingAICompanionController.IAICompanionFeatureSwitchHandler
    public MobileRTCSDKError decline() {
        // Sends the same query as agree but with both trailing flags false, so a decline never
        // writes to shared storage.
        MobileRTCSDKError error = SdkErrorHelper.toSdkError(this.featureController.queryAICompanion(this.requestId, this.requestUserId, toSwitchState(this.turnedOn), false, false), "decline");
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("IAICompanionFeatureSwitchHandler", "decline", error.ordinal());
        return error;
    }

    @Override // us.zoom.sdk.InMeetingAICompanionController.IAICompanionFeatureSwitchHandler
    public long getRequestUserID() {
        return this.requestUserId;
    }

    @Override // us.zoom.sdk.InMeetingAICompanionController.IAICompanionFeatureSwitchHandler
    public boolean isTurnOn() {
        return this.turnedOn;
    }

    // Switch state passed to the controller: 2 for on, 1 for off
    private int toSwitchState(boolean turnedOn) {
        return turnedOn ? 2 : 1;
    }
}
