/*
 * Placeholder for a WebView message bridge. addWebMessageListener takes the same arguments as
 * WebViewCompat.addWebMessageListener but registers nothing, so no page message reaches the given
 * listener.
 */
package us.zoom.hybrid.message;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.util.Set;

public final class WebMessageBridge {

    // Intentionally does nothing.
    public void addWebMessageListener(@NonNull WebView webView,
                                      @NonNull String jsObjectName,
                                      @NonNull Set<String> allowedOriginRules,
                                      @NonNull WebViewCompat.WebMessageListener webMessageListener
    ) {
    }

    /**
     * Listener that ignores every posted message and never replies through the reply proxy.
     */
    private static class NoopWebMessageListener implements WebViewCompat.WebMessageListener {
        @Override
        public void onPostMessage(@NonNull WebView view, @NonNull WebMessageCompat message, @NonNull Uri sourceOrigin, boolean isMainFrame, @NonNull JavaScriptReplyProxy replyProxy) {

        }
    }
}
