package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

/**
 * Reports per-user status changes keyed by user ID; the meaning of status is noted below.
 */
public interface ProductionStudioCtrlListener extends ZmMarker {
    //* @param status true:enabled 1 microphone  2 video are normal
    //*            false:disabled 1  microphone 2  video no signal
    void onPSUserStatusChanged(long userID, boolean status);
}
