/*
 * Extends the room system invite helper so each overridden call delegates to super and then
 * reports INVITE_ROOM_TAG, the method name and the last error code to ZoomMeetingSDKBridgeHelper.
 * No method here returns a MobileRTCSDKError, so none reports an ordinal. Booleans, arrays, lists
 * and strings from super are passed back unchanged. The last error code is read after the
 * delegated call, so the call-then-report order must be kept for the code to belong to that call.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InviteRoomSystemHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.RoomSystemDevice;

public class InviteRoomSystemEventTracker extends InviteRoomSystemHelperImpl {

    private static final String INVITE_ROOM_TAG = "InviteRoomSystemHelper";

    @Override
    public void addEventListener(InviteRoomSystemListener listener) {
        super.addEventListener(listener);

        // Registration and removal of listeners are both reported after super returns. Void calls
        // have only the last error code to send.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "addEventListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean callOutRoomSystem(RoomSystemDevice device) {
        // device reaches super unchanged. The boolean outcome is not part of the report, so a
        // false result shows in the report only through the last error code.
        boolean result = super.callOutRoomSystem(device);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "callOutRoomSystem", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean cancelCallOutRoomSystem() {
        boolean result = super.cancelCallOutRoomSystem();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "cancelCallOutRoomSystem", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public String[] getH323Address() {
        // The address array from super is returned as the same reference and is not included in
        // the report.
        String[] result = super.getH323Address();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "getH323Address", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    /**
     * The password returned by super is not part of the report. The report carries only the tag,
     * the method name and ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode().
     */
    @Override
    public String getH323Password() {
        String result = super.getH323Password();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "getH323Password", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public List<RoomSystemDevice> getRoomDevices() {
        List<RoomSystemDevice> result = super.getRoomDevices();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "getRoomDevices", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public void removeEventListener(InviteRoomSystemListener listener) {
        super.removeEventListener(listener);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "removeEventListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean sendMeetingPairingCode(long meetingNumber, String pairingCode) {
        // Neither meetingNumber nor pairingCode goes into the report. Only the fixed name
        // "sendMeetingPairingCode" and the last error code are sent.
        boolean result = super.sendMeetingPairingCode(meetingNumber, pairingCode);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(INVITE_ROOM_TAG, "sendMeetingPairingCode", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

}
