/*
 * Single callback that receives the ZmSafeWebView passed to onAttached.
 */
package us.zoom.hybrid.safeweb.funcs;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public interface WebViewAttachListener {
    void onAttached(ZmSafeWebView safeWebView);
}
