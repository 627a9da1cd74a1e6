/*
 * Instruments the in-meeting sign interpretation controller. Every overridden method delegates to
 * SignInterpretationControllerImpl, reports the call through trackApiCall with the name
 * InMeetingSignInterpretationController and the method name, then returns the inherited result
 * unchanged. Two kinds of status are reported. Operations returning MobileRTCSDKError, such as
 * adding or removing an interpreter or joining a channel, send that result's ordinal. Queries
 * returning booleans, strings, lists or a status enum, and the void setEvent, send the code read
 * from ZoomMeetingSDKLastErrorHelper after the inherited call returns.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.SignInterpretationControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.ISignInterpretationLanguageInfo;
import us.zoom.sdk.ISignInterpreter;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSignInterpretationControllerEvent;
import us.zoom.sdk.MobileRTCSDKError;

public class SignInterpretationControllerTrack extends SignInterpretationControllerImpl {
    /**
     * Interface name for tracking; each override passes the same text as the first trackApiCall
     * argument.
     */
    private static final String controllerName = "InMeetingSignInterpretationController";

    @Override
    public MobileRTCSDKError addSignInterpreter(long userId, String signLanguageId) {
        // The add is performed before tracking, so the recorded code is the ordinal of the add's
        // real outcome, that is, the result's position in the MobileRTCSDKError declaration.
        // Calling ordinal() assumes the inherited call does not return null.
        MobileRTCSDKError addSignInterpreter = super.addSignInterpreter(userId, signLanguageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "addSignInterpreter", addSignInterpreter.ordinal());
        return addSignInterpreter;
    }

    @Override
    public boolean canSignLanguageInterpreterTalk(long userId) {
        boolean canSignLanguageInterpreterTalk = super.canSignLanguageInterpreterTalk(userId);
        // The boolean result itself is not sent, so a false answer and a failing call can be told
        // apart in the record only through the last error code read here.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "canSignLanguageInterpreterTalk", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return canSignLanguageInterpreterTalk;
    }

    @Override
    public boolean canStartSignInterpretation() {
        boolean canStartSignInterpretation = super.canStartSignInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "canStartSignInterpretation", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return canStartSignInterpretation;
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAllSupportedSignLanguageInfoList() {
        // The list is returned exactly as the inherited method produced it, so callers see the
        // same object, whether empty or populated. Only the last error code is tracked, not the
        // list's size or contents.
        List<ISignInterpretationLanguageInfo> allSupportedSignLanguageInfoList = super.getAllSupportedSignLanguageInfoList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "getAllSupportedSignLanguageInfoList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return allSupportedSignLanguageInfoList;
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAvailableSignLanguageInfoList() {
        List<ISignInterpretationLanguageInfo> availableSignLanguageInfoList = super.getAvailableSignLanguageInfoList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "getAvailableSignLanguageInfoList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return availableSignLanguageInfoList;
    }

    @Override
    public ISignInterpretationLanguageInfo getSignInterpretationLanguageInfoByID(String signLanguageId) {
        // A lookup with an unknown id still records a tracking entry; its code is whatever last
        // error the helper holds after the lookup.
        ISignInterpretationLanguageInfo signInterpretationLanguageInfoByID = super.getSignInterpretationLanguageInfoByID(signLanguageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "getSignInterpretationLanguageInfoByID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return signInterpretationLanguageInfoByID;
    }

    @Override
    public InMeetingSignInterpretationController.SignInterpretationStatus getSignInterpretationStatus() {
        // Although the result is an enum, its ordinal is not sent; unlike the MobileRTCSDKError
        // methods, the tracked code here is the last error code.
        InMeetingSignInterpretationController.SignInterpretationStatus signInterpretationStatus = super.getSignInterpretationStatus();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "getSignInterpretationStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return signInterpretationStatus;
    }

    @Override
    public String getSignInterpreterAssignedLanID() {
        String signInterpreterAssignedLanID = super.getSignInterpreterAssignedLanID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "getSignInterpreterAssignedLanID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return signInterpreterAssignedLanID;
    }

    @Override
    public List<ISignInterpreter> getSignInterpreterList() {
        List<ISignInterpreter> signInterpreterList = super.getSignInterpreterList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "getSignInterpreterList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return signInterpreterList;
    }

    @Override
    public boolean isSignInterpretationEnabled() {
        boolean isSignInterpretationEnabled = super.isSignInterpretationEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "isSignInterpretationEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return isSignInterpretationEnabled;
    }

    @Override
    public boolean isSignInterpreter() {
        boolean isSignInterpreter = super.isSignInterpreter();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "isSignInterpreter", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return isSignInterpreter;
    }

    @Override
    public MobileRTCSDKError joinSignLanguageChannel(String signLanguageId) {
        // Join and leave each send their own result's ordinal, so one join-then-leave sequence
        // yields two tracking records in call order.
        MobileRTCSDKError joinSignLanguageChannel = super.joinSignLanguageChannel(signLanguageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "joinSignLanguageChannel", joinSignLanguageChannel.ordinal());
        return joinSignLanguageChannel;
    }

    @Override
    public MobileRTCSDKError leaveSignLanguageChannel() {
        MobileRTCSDKError leaveSignLanguageChannel = super.leaveSignLanguageChannel();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "leaveSignLanguageChannel", leaveSignLanguageChannel.ordinal());
        return leaveSignLanguageChannel;
    }

    @Override
    public MobileRTCSDKError modifySignInterpreterLanguage(long userId, String signLanguageId) {
        // Changing an interpreter's language is tracked under its own method name, separately from
        // addSignInterpreter and removeSignInterpreter, with the ordinal of its own result.
        MobileRTCSDKError modifySignInterpreterLanguage = super.modifySignInterpreterLanguage(userId, signLanguageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "modifySignInterpreterLanguage", modifySignInterpreterLanguage.ordinal());
        return modifySignInterpreterLanguage;
    }

    @Override
    public MobileRTCSDKError removeSignInterpreter(long userId) {
        MobileRTCSDKError removeSignInterpreter = super.removeSignInterpreter(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "removeSignInterpreter", removeSignInterpreter.ordinal());
        return removeSignInterpreter;
    }

    @Override
    public MobileRTCSDKError requestSignLanguageInterpreterToTalk(long userId, boolean allowToTalk) {
        // allowToTalk is passed through unchanged, and the same method name is tracked whether
        // talking is being allowed or refused, so the flag does not appear in the tracking record.
        MobileRTCSDKError requestSignLanguageInterpreterToTalk = super.requestSignLanguageInterpreterToTalk(userId, allowToTalk);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "requestSignLanguageInterpreterToTalk", requestSignLanguageInterpreterToTalk.ordinal());
        return requestSignLanguageInterpreterToTalk;
    }

    @Override
    public void setEvent(InMeetingSignInterpretationControllerEvent inMeetingSignInterpretationControllerEvent) {
        // setEvent returns nothing, so the tracked code comes from the last error helper after the
        // listener has been handed to the inherited controller.
        super.setEvent(inMeetingSignInterpretationControllerEvent);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "setEvent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError startSignInterpretation() {
        // Start and stop are tracked after the inherited call, so a start that fails still
        // appears, carrying the ordinal of its error result.
        MobileRTCSDKError startSignInterpretation = super.startSignInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "startSignInterpretation", startSignInterpretation.ordinal());
        return startSignInterpretation;
    }

    @Override
    public MobileRTCSDKError stopSignInterpretation() {
        MobileRTCSDKError stopSignInterpretation = super.stopSignInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSignInterpretationController", "stopSignInterpretation", stopSignInterpretation.ordinal());
        return stopSignInterpretation;
    }
}
