/*
 * Runs small JavaScript probes inside a ZmSafeWebView to test whether scripts execute and whether
 * the page body has content, and reports each outcome through Callback2. Each probe calls
 * evaluateJavascript and then hands its result to webView.post, so callback methods run from that
 * posted task rather than from inside the evaluation callback.
 */
package us.zoom.aicplus.base;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class WebViewDetector {
    private static final String TAG = "AicWebViewDetector";

    public interface Callback2 {
        void onScriptResult(boolean success);

        void onWhiteScreen(boolean isWhiteScreen);
    }

    /**
     * Hides the body, then sets display to "block" after 17 ms, whatever its earlier display value
     * was; no result is requested.
     */
    public static void flickerBody(ZmSafeWebView webView) {
        webView.evaluateJavascript("document.body.style.display=\"none\"; setTimeout(function() {" +
                        "document.body.style.display=\"block\";}, 17);",
                null);

    }

    public static void checkJavascriptExecution(ZmSafeWebView webView, final Callback2 callback) {
        String script = "JSON.stringify({key: 'value'});"; // Test script
        webView.evaluateJavascript(script, result ->

                        webView.post(() -> {
                    // A null result counts as failure.
                    if (result != null) {
                        Logger2.info(TAG, "JavaScript execution result: " + result);
                        // Success only needs both substrings somewhere in the result string, not
                        // an exact match.
                        if (result.contains("key") && result.contains("value")) { // Check the content of the result
                            callback.onScriptResult(true);
                        } else {
                            callback.onScriptResult(false);
                        }
                    } else {
                        Logger2.error(TAG, "JavaScript execution failed or returned null.");
                        callback.onScriptResult(false);
                    }
                }));
    }

    /**
     * Both probes start without waiting for each other, so the two callbacks may arrive in either
     * order.
     */
    public static void runChecks(ZmSafeWebView webView, final Callback2 callback) {
        checkJavascriptExecution(webView, callback);
        checkWhiteScreen(webView, callback);
    }

    public static void checkWhiteScreen(ZmSafeWebView webView, final Callback2 callback) {
        webView.evaluateJavascript("document.body.children.length",
                (length) ->
                        webView.post(() -> {
                            // Only the exact string "0" counts as a white screen; null or any
                            // other text reports false.
                            if ("0".equals(length)) {
                                Logger2.error(TAG,
                                        "Detected white screen: No child elements in body.");
                                callback.onWhiteScreen(true);
                            } else {
                                Logger2.info(TAG, "WebView is rendering content properly.");
                                callback.onWhiteScreen(false);
                            }
                        }));
    }
}
