/*
 * Reports direct share status changes, together with a handler for giving a meeting number or
 * pairing code.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IDirectShareServiceHelperEvent extends ZmMarker {
    void onDirectShareStatusUpdate(DirectShareStatus status, IDirectShareViaMeetingIDOrPairingCodeHandler handler);
}
