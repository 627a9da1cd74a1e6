/*
 * Callback for URL launch events: an implementation receives the event type, the received
 * deep-link model and an error code, and returns a boolean.
 */
package us.zoom.zmsg.msgapp.listener;

import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zmsg.deeplink.ReceivedDeepLinkModel;
import us.zoom.zmsg.msgapp.model.ChatProtEventType;
import us.zoom.zmsg.msgapp.model.UrlLaunchErrorCode;

public interface UrlLaunchListener extends ZmMarker {
    boolean handleUrlEvent(ChatProtEventType event,
                           ReceivedDeepLinkModel receiveDeepLinkModel,
                           UrlLaunchErrorCode errorCode);

    /**
     * Implementations that do not override this report priority 1.
     */
    default int getPriority() {
        return 1;
    }
}
