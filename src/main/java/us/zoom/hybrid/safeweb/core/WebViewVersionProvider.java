package us.zoom.hybrid.safeweb.core;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.unifywebview.UnifyWebViewUtil;

/**
 * The system WebView version and the user agent of web views.
 */
public class WebViewVersionProvider {
    @NonNull
    public static String getVersionInUse() {
        return UnifyWebViewUtil.INSTANCE.getWebViewVersion(ResourceHelper.getContext());
    }

    /**
     * Back to the platform default user agent.
     */
    public static void resetUserAgent(@NonNull WebView webView) {
        webView.getSettings().setUserAgentString(null);
    }

    /**
     * Appends the suffix to the web view's user agent; with skipIfPresent, an agent that already
     * holds it is left as it is.
     */
    public static void appendUserAgent(@NonNull WebView webView, @NonNull String suffix, boolean skipIfPresent) {
        String userAgent = webView.getSettings().getUserAgentString();
        if (skipIfPresent && userAgent != null && userAgent.contains(suffix)) {
            return;
        }
        webView.getSettings().setUserAgentString(userAgent + suffix);
    }
}
