/*
 * Callbacks that hand over handlers for proxy credential prompts and for SSL certificate
 * verification.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface NetworkConnectionListener extends ZmMarker {
    void onProxySettingNotification(ProxySettingHandler handler);
    void onSSLCertVerifyNotification(SSLCertVerificationHandler handler);
}
