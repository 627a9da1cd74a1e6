/*
 * Lets an in-meeting user call out to, or pair with, room systems by forwarding requests to the
 * native bridge helper and relaying its callbacks to registered listeners. The constructor
 * registers the object with the PTUI singleton for pairing-code and room-call events. Those events
 * arrive in onParingCodeEvent and onRoomCallEvent, where raw integer codes are mapped to SDK enums
 * and sent to every listener in the registry. Most request methods first require being in a
 * meeting with no action restriction, and return false or null instead of throwing when a check
 * fails or the helper is missing.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.RoomDevice;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.BOController;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.RoomSystemDevice;

public class InviteRoomSystemHelperImpl implements InviteRoomSystemHelper,
        PTUI.IRoomCallListener,
        PTUI.IParingCodeListener {
    private final static String TAG = "g1";

    /**
     * Holds InviteRoomSystemListener instances; the dispatch loops cast each entry back to that
     * type.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Registration happens once here, so every instance receives PTUI events from construction on.
     */
    public InviteRoomSystemHelperImpl() {
        PTUI.getInstance().addParingCodeListener(this);
        PTUI.getInstance().addRoomCallListener(this);
    }

    @Override
    public void addEventListener(InviteRoomSystemListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeEventListener(InviteRoomSystemListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean callOutRoomSystem(RoomSystemDevice roomDevice) {

        if (!MeetingStateHelper.isInMeeting())
            return false;

        if (MeetingStateHelper.isActionRestricted())
            return false;

        // Call-out is refused inside a breakout room, with an error log, before the bridge helper
        // is consulted.
        if (BOController.getInstance().isInBOMeeting()) {
            Logger2.error(TAG, "Invite is not supported in bo meeting");
            return false;
        }
        ZoomMeetingSDKBridgeHelper manager = ZoomMeetingSDKBridgeHelper.getInstance();
        // A null device is rejected here, before getAddress is called on it below.
        if (manager == null || roomDevice == null)
            return false;

        // Only the address, device type and encryption flag are passed on; the device name is not
        // used to place the call.
        return manager.callOutRoomSystem(roomDevice.getAddress(), roomDevice.getDeviceType(), roomDevice.getEncrypt());
    }

    @Override
    public List<RoomSystemDevice> getRoomDevices() {
        if (!MeetingStateHelper.isInMeeting())
            return null;

        if (MeetingStateHelper.isActionRestricted())
            return null;

        ZoomMeetingSDKBridgeHelper manager = ZoomMeetingSDKBridgeHelper.getInstance();
        if (manager == null)
            return null;

        // When the native query succeeds but every device is filtered out, the result is an empty
        // list, not null.
        List<RoomSystemDevice> roomSystemList = new ArrayList<RoomSystemDevice>();

        List<RoomDevice> mList = new ArrayList<RoomDevice>();
        // The helper fills mList in place and reports failure through its return value, in which
        // case null is returned.
        if (!manager.getRoomDevices(mList))
            return null;

        for(RoomDevice d : mList) {
            if (d == null)
                continue;

            // A device is skipped only when both its IP and its E.164 number are empty or null.
            // For example, a device with an empty IP but an E.164 number is kept.
            if (StringUtils.isEmptyOrNull(d.getIp())
                    && StringUtils.isEmptyOrNull(d.getE164num())) {
                continue;
            }

            RoomSystemDevice rd = new RoomSystemDevice(d.getName(), d.getIp(), d.getE164num(), d.getDeviceType(), d.getEncrypt());
            roomSystemList.add(rd);
        }

        return roomSystemList;
    }

    @Override
    public boolean cancelCallOutRoomSystem() {
        if (!MeetingStateHelper.isInMeeting())
            return false;

        if (MeetingStateHelper.isActionRestricted())
            return false;

        ZoomMeetingSDKBridgeHelper manager = ZoomMeetingSDKBridgeHelper.getInstance();
        if (manager == null)
            return false;

        return manager.cancelCallOutRoomSystem();
    }

    @Override
    public String[] getH323Address() {
        if (!MeetingStateHelper.isInMeeting())
            return null;

        if (MeetingStateHelper.isActionRestricted())
            return null;

        // The gateway string may hold several addresses separated by semicolons. For example,
        // "a;b" yields {"a", "b"}, and an empty or null value yields null.
        String addr = ZmPTApp.getInstance().getConfApp().getH323Gateway();
        if (StringUtils.isEmptyOrNull(addr) == false) {
            return addr.split(";");
        } else {
            return null;
        }
    }

    @Override
    public String getH323Password() {
        if (!MeetingStateHelper.isInMeeting())
            return null;

        if (MeetingStateHelper.isActionRestricted())
            return null;

        return ZmPTApp.getInstance().getConfApp().getH323Password();
    }

    @Override
    public boolean sendMeetingPairingCode(long userID, String meetingCode) {
        // Unlike the other requests, pairing does not require being in a meeting; it only requires
        // that actions are not restricted.
        if (MeetingStateHelper.isActionRestricted())
            return false;

        ZoomMeetingSDKBridgeHelper manager = ZoomMeetingSDKBridgeHelper.getInstance();
        if (manager == null)
            return false;

        return manager.sendMeetingPairingCode(userID, meetingCode);
    }

    @Override
    public void onParingCodeEvent(long userID, long result, boolean sgPairing) {
        // Iterates a snapshot of the registry. The native long result is narrowed to int before
        // mapping, and sgPairing is not passed on.
        ZmMarker[] list = listeners.getAll();
        if (list != null) {
            for (ZmMarker obj : list) {
                ((InviteRoomSystemListener) obj).onParingRoomSystemResult(toPairingRoomSystemResult((int)result), userID);
            }
        }
    }

    @Override
    public void onRoomCallEvent(int reason, long paringID, boolean sgPairing) {
        dispatchCallOutStatus(reason, paringID, sgPairing);
    }

    /**
     * Maps native pairing codes: 0 is success, and 3001, 3021 and 3022 each have their own value.
     * Any other code becomes Other_Error, so the initial Unknown is never returned.
     */
    private PairingRoomSystemResult toPairingRoomSystemResult(int result) {
        PairingRoomSystemResult pairingResultValue = PairingRoomSystemResult.PairingRoomSystem_Unknown;
        switch (result) {
            case 0:
                pairingResultValue = PairingRoomSystemResult.PairingRoomSystem_Success;
                break;
            case 3001:
                pairingResultValue = PairingRoomSystemResult.PairingRoomSystem_Meeting_Not_Exist;
                break;
            case 3021:
                pairingResultValue = PairingRoomSystemResult.PairingRoomSystem_PairingCode_Not_Exist;
                break;
            case 3022:
                pairingResultValue = PairingRoomSystemResult.PairingRoomSystem_No_Privilege;
                break;
            default:
                pairingResultValue = PairingRoomSystemResult.PairingRoomSystem_Other_Error;
                break;
        }

        return pairingResultValue;
    }


    /**
     * Maps call-out codes 0, 1, 2, 101 and 104 to Success, Ring, Timeout, Busy and Decline. Every
     * other code, for example 3, becomes Failed, so the initial Unknown is never returned.
     */
    private CallOutRoomSystemStatus toCallOutRoomSystemStatus(int result) {
        CallOutRoomSystemStatus callOutState =
                CallOutRoomSystemStatus.CallOutRoomSystem_Unknown;

        switch (result) {
            case 0: {
                callOutState =
                        CallOutRoomSystemStatus.CallOutRoomSystem_Success;
                break;
            }
            case 1: {
                callOutState =
                        CallOutRoomSystemStatus.CallOutRoomSystem_Ring;
                break;
            }
            case 2: {
                callOutState =
                        CallOutRoomSystemStatus.CallOutRoomSystem_Timeout;
                break;
            }
            case 101: {
                callOutState =
                        CallOutRoomSystemStatus.CallOutRoomSystem_Busy;
                break;
            }
            case 104: {
                callOutState =
                        CallOutRoomSystemStatus.CallOutRoomSystem_Decline;
                break;
            }
            default: {
                callOutState =
                        CallOutRoomSystemStatus.CallOutRoomSystem_Failed;
                break;
            }
        }

        return callOutState;
    }

    private void dispatchCallOutStatus(int reason, long paringID, boolean sgPairing) {

        // Only reason 8 produces a listener callback; other reasons are dropped. For that reason
        // the paringID argument is read as the status code, so a paringID of 1 reports Ring.
        switch (reason) {
            case 8: {
                ZmMarker[] list = listeners.getAll();
                if (list != null) {
                    for (ZmMarker obj : list) {
                        ((InviteRoomSystemListener) obj).onCallOutRoomSystemStatusChanged(toCallOutRoomSystemStatus((int)paringID));
                    }
                }
            }
        }
    }
}
