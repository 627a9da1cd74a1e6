/*
 * Receives JSON strings from page script under the bridge name android and hands them to the
 * ZmJsClient obtained from the view callbacks. postMessage first checks for a client and a
 * non-null message. It then posts the work either to the main looper or to the WebView's own
 * queue, as mainThreadPost chooses. The posted dispatch builds a ZmJsRequest from the WebView's
 * app id, current URL and id plus the message, and passes it to the client.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import android.os.Handler;
import android.os.Looper;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class NormalJsInterface implements JsMessageInterface {

    private final static String TAG = "NormalJsInterfaceImpl";
    private final static String ANDROID_NAME = "android";
    private final ZmSafeWebView webView;
    private final Handler mainHandler;
    private final boolean mainThreadPost;
    private final ZmSafeWebView.ViewCallbacks viewCallbacks;


    public NormalJsInterface(
            ZmSafeWebView webView,
            ZmSafeWebView.ViewCallbacks viewCallbacks) {
        // Defaults to posting through the WebView rather than through the main-looper handler.
        this(webView, viewCallbacks, false);
    }


    public NormalJsInterface(
            ZmSafeWebView webView,
            ZmSafeWebView.ViewCallbacks viewCallbacks,
            boolean mainThreadPost
    ) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.webView = webView;
        this.viewCallbacks = viewCallbacks;
        this.mainThreadPost = mainThreadPost;
    }


    @Override
    public void postMessage(String jsonMsg) {
        // The client is looked up once per message, before posting, and the posted task keeps that
        // same instance.
        ZmJsClient jsClient = viewCallbacks.getJsClient();
        if (jsClient == null) {
            Logger2.error(TAG, "no jsClient");
            return;
        }
        Logger2.info(TAG, "postMessage => jsonMsg = " + jsonMsg);
        // The message is logged before this check, so a null message still appears in the log but
        // is never dispatched.
        if (jsonMsg == null) {
            return;
        }
        if (mainThreadPost) {
            mainHandler.post(() -> {
                Logger2.info(TAG, "postMessage mMainHandler => jsonMsg = " + jsonMsg);
                dispatch(jsClient, jsonMsg);
            });
        } else {
            webView.post(() -> {
                Logger2.info(TAG, "postMessage mSafeWebView => jsonMsg = " + jsonMsg);
                dispatch(jsClient, jsonMsg);
            });
        }
    }

    private void dispatch(ZmJsClient jsClient, String jsonMsg) {
        // URL and ids are read when the posted task runs, not when the message arrived.
        ZmJsRequest request = new ZmJsRequest.Builder()
                .setAppId(webView.getAppId())
                .setUrl(webView.getUrl())
                .setWebViewId(webView.getWebViewId())
                .setMessage(jsonMsg)
                .build();
        jsClient.handleRequest(webView, request);
    }

    @Override
    public String getBridgeName() {
        return ANDROID_NAME;
    }


}
