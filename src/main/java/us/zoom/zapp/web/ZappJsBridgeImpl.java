/*
 * Receives messages that page JavaScript posts to the "android" bridge and passes each one as a
 * ZmJsRequest to the JS client from the web view's builder params. The request is built on the
 * main thread with the view's current app id, URL and web view id.
 */
package us.zoom.zapp.web;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.core.MainThreadRunner;

// Implementation of {@link ZappJsBridge}
public class ZappJsBridgeImpl implements ZappJsBridge {
    private static final String TAG = "ZappJsInterfaceImpl";
    private static final String INTERFACE_NAME = "android";
    private final ZmSafeWebView webView;
    private final ZmSafeWebView.ViewCallbacks builderParams;

    public ZappJsBridgeImpl(final ZmSafeWebView webView, final ZmSafeWebView.ViewCallbacks builderParams) {
        this.webView = webView;
        this.builderParams = builderParams;
    }

    @Override
    public String getBridgeName() {
        return INTERFACE_NAME;
    }

    @Override
    public void postMessage(final String message) {
        // The client is read when the message arrives; without one, the message is logged and
        // dropped.
        final ZmJsClient jsClient = builderParams.getJsClient();
        if (jsClient == null) {
            Logger2.error(TAG, "no jsClient");
            return;
        }
        if (message != null) {
            // JavaScript interface calls arrive off the UI thread, while the WebView getters used
            // here must run on the main thread.
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    jsClient.handleRequest(webView, new ZmJsRequest.Builder()
                            .setAppId(webView.getAppId())
                            .setUrl(webView.getUrl())
                            .setWebViewId(webView.getWebViewId())
                            .setMessage(message)
                            .build());
                }
            });

        }
    }
}
