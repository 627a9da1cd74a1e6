/*
 * Callbacks to a BO admin: start and stop responses, start errors, end-timer updates and help
 * requests by user ID.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IBOAdminEvent extends ZmMarker {
    void onBOEndTimerUpdated(int remaining, boolean isTimesUpNotice);
    void onHelpRequestReceived(String userId);
    void onStartBOError(BOControllerError error);
    void onStartBOResponse(boolean success);
    void onStopBOResponse(boolean success);
}
