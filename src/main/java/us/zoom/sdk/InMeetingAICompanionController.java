/*
 * Turns AI Companion features on or off for the whole meeting, either directly or by request, and
 * exposes query and smart summary helpers. Each action has matching checks: is...Supported and
 * can... before turning on or off, canRequest... before requesting. Listeners added through
 * addListener receive IAICompanionListener callbacks. Some of these carry handler objects: an
 * IAICompanionFeatureSwitchHandler for an incoming switch request, and an
 * IAICompanionFeatureTurnOnAgainHandler after a participant turns features off.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

import java.util.ArrayList;

public interface InMeetingAICompanionController {
    void addListener(IAICompanionListener listener);
    void removeListener(IAICompanionListener listener);
    boolean canTurnOffAllAICompanions();
    boolean canTurnOnAllAICompanions();
    ZoomSDKAICompanionQueryHelper getQueryHelper();
    MobileRTCSDKError requestTurnOnAllAICompanions();
    MobileRTCSDKError requestTurnoffAllAICompanions();
    MobileRTCSDKError turnOffAllAICompanions(boolean b);
    MobileRTCSDKError turnOnAllAICompanions();
    boolean canRequestTurnOnAllAICompanions();
    boolean canRequestTurnoffAllAICompanions();
    boolean isTurnOnAllAICompanionsSupported();
    boolean isTurnoffAllAICompanionsSupported();
    InMeetingSmartSummaryController getInMeetingSmartSummaryController();
    ZoomSDKAICompanionSmartSummaryHelper getSmartSummaryHelper();

    /**
     * Feature values that appear in the lists from onAICompanionFeatureCanNotBeTurnedOff and
     * IAICompanionFeatureTurnOnAgainHandler.
     */
    public enum AICompanionFeature {
        QUERY,
        SMART_RECORDING,
        SMART_SUMMARY;
    }

    /**
     * Passed to onAICompanionFeatureSwitchRequested. isTurnOn gives the requested direction,
     * getRequestUserID gives who asked, and agree or decline answers the request.
     */
    public interface IAICompanionFeatureSwitchHandler {
        MobileRTCSDKError agree(boolean z10);
        MobileRTCSDKError decline();
        long getRequestUserID();
        boolean isTurnOn();
    }

    /**
     * Passed to onAICompanionFeatureTurnOffByParticipant. It lists the affected features and those
     * whose assets were deleted, and offers turning them back on or agreeing to the turn-off.
     */
    public interface IAICompanionFeatureTurnOnAgainHandler {
        ArrayList<InMeetingAICompanionController.AICompanionFeature> GetAssetsDeletedFeatureList();
        MobileRTCSDKError agreeTurnOff();
        ArrayList<InMeetingAICompanionController.AICompanionFeature> getFeatureList();
        MobileRTCSDKError turnOnAgain();
    }

    public interface IAICompanionListener extends ZmMarker {
        void onAICompanionFeatureCanNotBeTurnedOff(ArrayList<AICompanionFeature> features);
        void onAICompanionFeatureSwitchRequestResponse(boolean success, boolean initiative, boolean isTurnOn);
        void onAICompanionFeatureSwitchRequested(IAICompanionFeatureSwitchHandler handler);
        void onAICompanionFeatureTurnOffByParticipant(IAICompanionFeatureTurnOnAgainHandler handler);

    }
}
