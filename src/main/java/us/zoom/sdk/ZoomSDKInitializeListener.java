/*
 * Receives the initialize result as two error codes, and a notice when the identity expires.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface ZoomSDKInitializeListener extends ZmMarker {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
    void onZoomAuthIdentityExpired();
}
