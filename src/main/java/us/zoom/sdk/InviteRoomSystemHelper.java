/*
 * Invites a room system device: it registers an InviteRoomSystemListener, lists RoomSystemDevice
 * entries, calls one out or cancels the call-out, and sends a pairing code to a user. Results of a
 * call-out and of a pairing reach the listener as the two nested enums.
 */
package us.zoom.sdk;

import java.util.List;

public interface InviteRoomSystemHelper {
    void addEventListener(InviteRoomSystemListener listener);
    void removeEventListener(InviteRoomSystemListener listener);
    boolean callOutRoomSystem(RoomSystemDevice roomDevice);
    List<RoomSystemDevice> getRoomDevices();
    boolean cancelCallOutRoomSystem();
    /**
     * The H.323 address comes as a String array, so more than one can be returned, with a single
     * password String.
     */
    String[] getH323Address();
    String getH323Password();
    boolean sendMeetingPairingCode(long userID, String meetingCode);

    /**
     * Constants are declared alphabetically, so ordinal() follows that order.
     */
    enum CallOutRoomSystemStatus {
        CallOutRoomSystem_Busy,
        CallOutRoomSystem_Decline,
        CallOutRoomSystem_Failed,
        CallOutRoomSystem_Ring,
        CallOutRoomSystem_Success,
        CallOutRoomSystem_Timeout,
        CallOutRoomSystem_Unknown;
    }

    enum PairingRoomSystemResult {
        PairingRoomSystem_Meeting_Not_Exist,
        PairingRoomSystem_No_Privilege,
        PairingRoomSystem_Other_Error,
        PairingRoomSystem_PairingCode_Not_Exist,
        PairingRoomSystem_Success,
        PairingRoomSystem_Unknown;
    }
}
