/*
 * Wraps the IAICompanionFeatureTurnOnAgainHandler given at construction and implements the same
 * interface. Each overridden method forwards to the wrapped target and then reports the call
 * through ZoomMeetingSDKBridgeHelper under the className field inherited from TrackedTarget.
 */
package us.zoom.internal.eventtrack;

import java.util.ArrayList;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.MobileRTCSDKError;

public class AICompanionTurnOnAgainHandlerTracker extends TrackedTarget<InMeetingAICompanionController.IAICompanionFeatureTurnOnAgainHandler> implements InMeetingAICompanionController.IAICompanionFeatureTurnOnAgainHandler {
    /**
     * target is handed to TrackedTarget, which supplies the target and className fields every
     * method here uses. The constructor makes no check of its own.
     */
    public AICompanionTurnOnAgainHandlerTracker(InMeetingAICompanionController.IAICompanionFeatureTurnOnAgainHandler target) {
        super(target);
    }

    @Override
    public ArrayList<InMeetingAICompanionController.AICompanionFeature> GetAssetsDeletedFeatureList() {
        // The feature list from target is returned as the same reference. The report carries the
        // last error code, not the list or its size.
        ArrayList<InMeetingAICompanionController.AICompanionFeature> result = target.GetAssetsDeletedFeatureList();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className, "GetAssetsDeletedFeatureList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public MobileRTCSDKError agreeTurnOff() {
        // The code reported is result.ordinal(), so target must return a non-null
        // MobileRTCSDKError; turnOnAgain below has the same requirement.
        MobileRTCSDKError result = target.agreeTurnOff();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className, "agreeTurnOff", result.ordinal());

        return result;
    }

    @Override
    public ArrayList<InMeetingAICompanionController.AICompanionFeature> getFeatureList() {
        ArrayList<InMeetingAICompanionController.AICompanionFeature> result = target.getFeatureList();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className, "getFeatureList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public MobileRTCSDKError turnOnAgain() {
        MobileRTCSDKError result = target.turnOnAgain();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className, "turnOnAgain", result.ordinal());

        return result;
    }
}
