/*
 * Adds call reporting to the breakout-room controller for its status queries and broadcast-voice
 * calls: each such override delegates to the inherited method, reports the module label, the
 * method name and the SDK's last error code, then returns the inherited value. Listener
 * registration and the five helper getters are overridden only to delegate, so they produce no
 * report. The helpers handed back are whatever the inherited getters return; this class does not
 * wrap them.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingBOControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.BOStatus;
import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOAssistant;
import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOCreator;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOControllerListener;

/**
 * Breakout room controller that reports the result of its query and broadcast calls for event tracking.
 */
public class InMeetingBOEventTracker extends InMeetingBOControllerImpl {
    private static final String MODULE_NAME = "InMeetingBOController";

    @Override
    public void addListener(InMeetingBOControllerListener listener) {
        // Registration is passed straight through without a report, unlike the query methods
        // below.
        super.addListener(listener);
    }

    @Override
    public boolean canBroadcastVoiceToBO() {
        boolean ret = super.canBroadcastVoiceToBO();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "canBroadcastVoiceToBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean enableBroadcastVoiceToBO(boolean enable) {
        boolean ret = super.enableBroadcastVoiceToBO(enable);
        // As its result is a boolean, this action is reported through the last error code, not
        // through an ordinal as the enum-returning setters of the audio tracker are.
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "enableBroadcastVoiceToBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public IBOAdmin getBOAdminHelper() {
        // Returned directly with no tracking call; any reporting by the returned admin object
        // depends on what the inherited getter supplies, not on this class.
        return super.getBOAdminHelper();
    }

    @Override
    public IBOAssistant getBOAssistantHelper() {
        return super.getBOAssistantHelper();
    }

    @Override
    public IBOAttendee getBOAttendeeHelper() {
        return super.getBOAttendeeHelper();
    }

    @Override
    public IBOCreator getBOCreatorHelper() {
        return super.getBOCreatorHelper();
    }

    @Override
    public IBOData getBODataHelper() {
        return super.getBODataHelper();
    }

    @Override
    public BOStatus getBOStatus() {
        // BOStatus is an enum, yet unlike the error enums elsewhere its ordinal is not used; the
        // reported code is the last error, so the status value itself never reaches the tracker.
        BOStatus ret = super.getBOStatus();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getBOStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getJoiningBOName() {
        // The name string is returned untouched; only the last error code is reported.
        String ret = super.getJoiningBOName();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "getJoiningBOName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isBOEnabled() {
        boolean ret = super.isBOEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "isBOEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isBOStarted() {
        boolean ret = super.isBOStarted();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "isBOStarted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isBroadcastVoiceToBOSupport() {
        boolean ret = super.isBroadcastVoiceToBOSupport();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isBroadcastVoiceToBOSupport", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isBroadcastingVoiceToBO() {
        boolean ret = super.isBroadcastingVoiceToBO();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isBroadcastingVoiceToBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isInBOMeeting() {
        boolean ret = super.isInBOMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "isInBOMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public void removeListener(InMeetingBOControllerListener listener) {
        // Removal is delegated without a report, matching addListener.
        super.removeListener(listener);
    }
}
