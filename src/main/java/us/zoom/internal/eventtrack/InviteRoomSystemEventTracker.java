package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InviteRoomSystemHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.RoomSystemDevice;

/**
 * Every room-system invite call is reported under INVITE_ROOM_TAG once super returns, and its
 * result passes through unchanged.
 */
public class InviteRoomSystemEventTracker extends InviteRoomSystemHelperImpl {

    private static final String INVITE_ROOM_TAG = "InviteRoomSystemHelper";

    @Override
    public void addEventListener(InviteRoomSystemListener listener) {
        super.addEventListener(listener);

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "addEventListener", ZoomMeetingSDKLastErrorHelper.a().c());
    }

    @Override
    public boolean callOutRoomSystem(RoomSystemDevice device) {
        boolean result = super.callOutRoomSystem(device);

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "callOutRoomSystem", ZoomMeetingSDKLastErrorHelper.a().c());

        return result;
    }

    @Override
    public boolean cancelCallOutRoomSystem() {
        boolean result = super.cancelCallOutRoomSystem();

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "cancelCallOutRoomSystem", ZoomMeetingSDKLastErrorHelper.a().c());

        return result;
    }

    @Override
    public String[] getH323Address() {
        String[] result = super.getH323Address();

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "getH323Address", ZoomMeetingSDKLastErrorHelper.a().c());

        return result;
    }

    /**
     * The password returned by super is not part of the report. The report carries only the tag,
     * the method name and ZoomMeetingSDKLastErrorHelper.a().c().
     */
    @Override
    public String getH323Password() {
        String result = super.getH323Password();

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "getH323Password", ZoomMeetingSDKLastErrorHelper.a().c());

        return result;
    }

    @Override
    public List<RoomSystemDevice> getRoomDevices() {
        List<RoomSystemDevice> result = super.getRoomDevices();

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "getRoomDevices", ZoomMeetingSDKLastErrorHelper.a().c());

        return result;
    }

    @Override
    public void removeEventListener(InviteRoomSystemListener listener) {
        super.removeEventListener(listener);

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "removeEventListener", ZoomMeetingSDKLastErrorHelper.a().c());
    }

    /**
     * Neither meetingNumber nor pairingCode is passed to the report. The boolean from super is
     * returned as is.
     */
    @Override
    public boolean sendMeetingPairingCode(long meetingNumber, String pairingCode) {
        boolean result = super.sendMeetingPairingCode(meetingNumber, pairingCode);

        ZoomMeetingSDKBridgeHelper.e().a(INVITE_ROOM_TAG, "sendMeetingPairingCode", ZoomMeetingSDKLastErrorHelper.a().c());

        return result;
    }

}
