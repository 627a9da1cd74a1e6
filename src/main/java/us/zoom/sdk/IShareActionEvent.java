/*
 * Signals that sharing content has begun to be received.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IShareActionEvent extends ZmMarker {
    void onSharingContentStartReceiving();
}
