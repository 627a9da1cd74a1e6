/*
 * Receives notice that subscribing to a user failed, with an error code and a size.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface ICustomizedVideoSink extends ZmMarker {
    void onSubscribeUserFail(int errorCode, int size, long userId);
}
