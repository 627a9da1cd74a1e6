/*
 * Records each action on a meeting event handler, such as cancelling, ending another meeting or
 * supplying a name and password, through trackApiCall. Each method runs the base action first and
 * then reports the last error code under the TAG label and the method name.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingEventHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;

public class EventHandlerTracker extends InMeetingEventHandlerImpl {

    private static final String TAG = "InMeetingEventHandler";

    @Override
    public void cancel() {
        // cancel returns nothing, so the outcome recorded is the last error left by the base call;
        // the helper is fetched inline rather than held in a local.
        super.cancel();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "cancel", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean endOtherMeeting() {
        // The boolean result is returned unchanged; the tracker receives the last error code, not
        // this flag.
        boolean endOtherMeeting = super.endOtherMeeting();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "endOtherMeeting", lastErrorHelper.getLastErrorCode());
        return endOtherMeeting;
    }

    @Override
    public void inputName(String name) {
        super.inputName(name);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "inputName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setMeetingNamePassword(String name, String password, boolean option) {
        // The name and password go only to the base; the tracked record holds the method name and
        // error code, so neither value is passed to the tracker.
        super.setMeetingNamePassword(name, password, option);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "setMeetingNamePassword", lastErrorHelper.getLastErrorCode());
    }

    @Override
    public void setRegisterWebinarInfo(String name, String email, boolean option) {
        super.setRegisterWebinarInfo(name, email, option);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "setRegisterWebinarInfo", lastErrorHelper.getLastErrorCode());
    }
}
