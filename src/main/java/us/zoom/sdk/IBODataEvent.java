/*
 * Signals a change to one BO, to the BO list or to unassigned users.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IBODataEvent extends ZmMarker {
    void onBOInfoUpdated(String boId);
    void onBOListInfoUpdated();
    void onUnAssignedUserUpdated();
}
