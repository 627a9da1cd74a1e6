/*
 * Receives the call-out status and the pairing result values defined in InviteRoomSystemHelper,
 * the pairing result together with a long user ID.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InviteRoomSystemListener extends ZmMarker {
    void onCallOutRoomSystemStatusChanged(InviteRoomSystemHelper.CallOutRoomSystemStatus status);
    void onParingRoomSystemResult(InviteRoomSystemHelper.PairingRoomSystemResult result, long userId);
}
