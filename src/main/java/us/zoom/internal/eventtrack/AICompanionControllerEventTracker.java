/*
 * Subclasses the AI Companion controller implementation so that each overridden call is delegated
 * to super first and then reported through ZoomMeetingSDKBridgeHelper.trackApiCall. Each report
 * carries the fixed tag AI_COMPANION_TAG, the method name and a numeric code. Callers get super's
 * result unchanged, and the class keeps no state beyond the tag constant. The code comes either
 * from the returned MobileRTCSDKError or from the shared last-error singleton, which is read only
 * after the delegated call returns. If super throws, the exception propagates and no report is
 * made.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingAICompanionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryHelper;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class AICompanionControllerEventTracker extends InMeetingAICompanionControllerImpl {

    /**
     * Sent as the first argument of every report from this class. It is a fixed string, not
     * derived from the class name, so renaming the class leaves reports under the same tag.
     */
    private static final String AI_COMPANION_TAG = "InMeetingAICompanionController";

    @Override
    public void addListener(InMeetingAICompanionController.IAICompanionListener listener) {
        super.addListener(listener);

        // A void call has no result of its own, so the report sends the last error code as read
        // after super.addListener returns.
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "addListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Boolean and getter methods send ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() as the code. The
     * methods that return a MobileRTCSDKError send its ordinal instead.
     */
    @Override
    public boolean canRequestTurnOnAllAICompanions() {
        // The result is held in a local so the report can be sent between the delegated call and
        // the return. Reading the last error code after super means any value that call left
        // behind is what gets reported.
        boolean result = super.canRequestTurnOnAllAICompanions();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "canRequestTurnOnAllAICompanions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean canRequestTurnoffAllAICompanions() {
        boolean result = super.canRequestTurnoffAllAICompanions();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "canRequestTurnoffAllAICompanions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean canTurnOffAllAICompanions() {
        boolean result = super.canTurnOffAllAICompanions();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "canTurnOffAllAICompanions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean canTurnOnAllAICompanions() {
        boolean result = super.canTurnOnAllAICompanions();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "canTurnOnAllAICompanions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        // Whatever super returns is passed back unchanged, without any check here, and the report
        // is sent either way.
        InMeetingSmartSummaryController result = super.getInMeetingSmartSummaryController();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "getInMeetingSmartSummaryController", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public ZoomSDKAICompanionQueryHelper getQueryHelper() {
        ZoomSDKAICompanionQueryHelper result = super.getQueryHelper();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "getQueryHelper", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public ZoomSDKAICompanionSmartSummaryHelper getSmartSummaryHelper() {
        ZoomSDKAICompanionSmartSummaryHelper result = super.getSmartSummaryHelper();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "getSmartSummaryHelper", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean isTurnOnAllAICompanionsSupported() {
        boolean result = super.isTurnOnAllAICompanionsSupported();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "isTurnOnAllAICompanionsSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean isTurnoffAllAICompanionsSupported() {
        boolean result = super.isTurnoffAllAICompanionsSupported();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "isTurnoffAllAICompanionsSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public void removeListener(InMeetingAICompanionController.IAICompanionListener listener) {
        super.removeListener(listener);

        // Removal mirrors addListener: delegate first, then report the last error code, since
        // there is no result to send.
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "removeListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError requestTurnOnAllAICompanions() {
        // ordinal() is called on the returned enum, so this relies on super returning a non-null
        // MobileRTCSDKError. The code sent is the constant's position in its declaration; for
        // example, the first declared constant gives 0.
        MobileRTCSDKError result = super.requestTurnOnAllAICompanions();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "requestTurnOnAllAICompanions", result.ordinal());

        return result;
    }

    @Override
    public MobileRTCSDKError requestTurnoffAllAICompanions() {
        MobileRTCSDKError result = super.requestTurnoffAllAICompanions();

        // The method name is a string literal, so it must be changed by hand if the method is
        // renamed. Here it matches the Java name letter for letter, including the lowercase "off"
        // of the turnoff variants.
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "requestTurnoffAllAICompanions", result.ordinal());

        return result;
    }

    @Override
    public MobileRTCSDKError turnOffAllAICompanions(boolean withConfirm) {
        // withConfirm goes only to super and is not recorded, so calls with true and false produce
        // the same report apart from the returned code.
        MobileRTCSDKError result = super.turnOffAllAICompanions(withConfirm);

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "turnOffAllAICompanions", result.ordinal());

        return result;
    }

    @Override
    public MobileRTCSDKError turnOnAllAICompanions() {
        MobileRTCSDKError result = super.turnOnAllAICompanions();

        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(AI_COMPANION_TAG, "turnOnAllAICompanions", result.ordinal());

        return result;
    }
}
