/*
 * Single callback that receives the ZmSafeWebView passed to onDetached.
 */
package us.zoom.hybrid.safeweb.funcs;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public interface WebViewDetachListener {
    void onDetached(ZmSafeWebView zmSafeWebView);
}
