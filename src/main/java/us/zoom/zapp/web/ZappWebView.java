/*
 * Wraps a single ZmSafeWebView created through SafeWebManager. If creation throws, every method
 * becomes a no-op returning null, "", -1 or false. setupWebView configures the view and the JS
 * bridge. loadUrlWithAppId stores the type and app id, then chooses a load with or without
 * headers; both loaders refuse to load when the app id is empty.
 */
package us.zoom.zapp.web;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.core.SafeWebManager;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ThrowUtils;

/**
 * Wrapper of a {@link WebView}
 */
public class ZappWebView {
    private static final String TAG = "ZmZappWebView";
    private static final String HTTP_PREFIX = "http";
    private ZmSafeWebView webView;
    /**
     * Stays -1 until loadUrlWithAppId stores the caller's type.
     */
    private int type = -1;


    public ZappWebView(@NonNull final Context context) {
        // Any failure is swallowed; callers check hasWebView to detect it.
        try {
            webView = SafeWebManager.getInstance().createWebView(context, "ZmZappWebView");
        } catch (Throwable t) {
            // Creation failed, webView stays null
        }
    }

    public void loadUrlWithAppId(int type, @Nullable String appId, @NonNull String url,
                                 @Nullable Map<String, String> headers) {
        if (webView == null) {
            return;
        }
        Logger2.debug(TAG, "loadUrlWithAppId --> " + url);
        this.type = type;
        webView.setAppId(appId);
        if (!url.toLowerCase().startsWith(HTTP_PREFIX)) {
            Logger2.warn(TAG, "loadUrlWithAppId invalid url: %s", url);
        }
        try {
            // A null or empty header map falls back to a plain load.
            if (headers != null && !headers.isEmpty()) {
                loadUrlWithHeaders(url, headers);
            } else {
                loadUrl(url);
            }
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "loadUrlWithAppId error: %s", e.toString());
        }
    }

    public void clearHistory() {
        if (webView == null) {
            return;
        }
        webView.clearHistory();
    }

    public String getAppId() {
        if (webView == null) {
            return null;
        }
        return webView.getAppId();
    }

    public WebSettings getSettings() {
        if (webView == null) {
            return null;
        }
        return webView.getSettings();
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        if (webView == null) {
            return null;
        }
        return webView.getUrl();
    }

    public ZmSafeWebView getWebView() {
        return webView;
    }

    public String getWebViewId() {
        if (webView == null) {
            // An empty string rather than null is returned when there is no view.
            return "";
        }
        return webView.getWebViewId();
    }

    public void goBack() {
        if (webView == null) {
            return;
        }
        webView.goBack();
    }

    /**
     * applyDefaultSettings runs before any settings are changed. The bridge receives this same view's builder
     * params, so posted messages use this view's JS client.
     */
    public void setupWebView() {
        if (webView == null) {
            return;
        }
        webView.applyDefaultSettings();
        // JavaScript is enabled before the bridge is attached, so the page can reach postMessage.
        webView.getSettings().setJavaScriptEnabled(true);
        ZmSafeWebView safeWebView = webView;
        safeWebView.setJsInterface(JsBridgeWrapper.wrap(new ZappJsBridgeImpl(safeWebView, safeWebView.getBuilderParams())));
        webView.setSafeWebClient(new SafeWebClient(webView.getBuilderParams()));
        webView.setSafeWebChromeClient(new SafeWebChromeClient(webView.getBuilderParams()));
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setDomStorageEnabled(true);
    }

    public boolean hasWebView() {
        return webView != null;
    }

    public void release() {
        if (webView == null) {
            return;
        }
        webView.release();
    }

    public void reload() {
        if (webView == null) {
            return;
        }
        webView.reload();
    }

    private void loadUrlWithHeaders(@NonNull String url, @NonNull Map<String, String> headers) {
        if (webView == null) {
            return;
        }
        Logger2.debug(TAG, "loadUrl with headers --> " + url);
        // setAppId is called only in loadUrlWithAppId, which runs before this; the return prevents
        // a load if wrapAndThrow does not throw.
        if (TextUtils.isEmpty(webView.getAppId())) {
            ThrowUtils.wrapAndThrow(new IllegalArgumentException("mAppId cannot be null!"));
            return;
        }
        webView.loadUrl(url, headers);
    }

    public void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        Logger2.debug(TAG, "loadUrl --> " + url);
        // Calling this directly works only after loadUrlWithAppId has set a non-empty app id on
        // the view.
        if (TextUtils.isEmpty(webView.getAppId())) {
            ThrowUtils.wrapAndThrow(new IllegalArgumentException("mAppId cannot be null!"));
            return;
        }
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        if (webView == null) {
            return false;
        }
        return webView.canGoBack();
    }

    public void setTag(final Object tag) {
        if (webView == null) {
            return;
        }
        webView.setTag(tag);
    }

    /**
     * Add some ViewGroups that should NOT intercept touch event
     * @param viewGroupClass
     */
    public void disallowTouchInterceptFor(final Class<? extends ViewGroup> viewGroupClass) {
        if (webView == null) {
            return;
        }
        // The view will ask ancestors of the given class not to intercept its touch events.
        webView.setRequestDisallowInterceptTouchEventOfView(viewGroupClass);
    }
}
