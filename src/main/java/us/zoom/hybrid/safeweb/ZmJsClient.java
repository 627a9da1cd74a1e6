/*
 * Built through its Builder, a client holds the answering sinker, the owning fragment, the
 * third-party cookie setting and the local asset config, all fixed at construction. handleRequest
 * drops the request once the fragment is detached and applies the cookie setting to the calling
 * web view. It then runs the request through a chain made of a single HandlerInterceptor over the
 * sinker and hands the result to sendResponse, which evaluates the response script in the page.
 */
package us.zoom.hybrid.safeweb;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.JsSinker;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.intercept.HandlerInterceptor;
import us.zoom.hybrid.safeweb.intercept.RealInterceptorChain;

/**
 * Runs a page's JS request through the sinker of its owner and sends the answer's script back to
 * the page.
 */
public class ZmJsClient {
    private static final String TAG = "ZmJsClient";
    @Nullable private final JsSinker sinker;
    @Nullable private final Fragment fragment;
    private final boolean cookieEnabled;
    @NonNull private final LocalAssetConfig localAssetConfig = new LocalAssetConfig();

    /**
     * The builder's values are copied once, so later changes to the builder do not reach this
     * client.
     */
    protected ZmJsClient(@NonNull Builder builder) {
        this.sinker = builder.sinker;
        this.fragment = builder.fragment;
        this.cookieEnabled = builder.cookieEnabled;
        this.localAssetConfig.setLocalAssetDir(builder.localAssetDir, builder.localAssetEnabled);
    }

    /** Where the page's local assets are served from, and whether they are. */
    @NonNull
    public LocalAssetConfig getLocalAssetConfig() {
        return localAssetConfig;
    }

    public void handleRequest(@NonNull ZmSafeWebView webView, @NonNull ZmJsRequest request) {
        // A page whose fragment has gone gets no answer.
        if (sinker == null || (fragment != null && !fragment.isAdded())) {
            Logger2.error(TAG, "handleRequest dropped, no sinker or fragment detached");
            return;
        }
        // Applied on each request to the web view that sent it, from the builder's flag, which is
        // true unless set otherwise.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, cookieEnabled);
        // The chain starts at index 0 over a one-element list, so the HandlerInterceptor wrapping
        // the sinker is its only link and the response comes from it.
        JsResponse response = new RealInterceptorChain(
                Collections.singletonList(new HandlerInterceptor(sinker)), 0, request).proceed(request);
        sendResponse(webView, response);
    }

    public void sendResponse(@Nullable ZmSafeWebView webView, @Nullable JsResponse response) {
        // A null web view, a null response or an empty script means nothing is evaluated, and the
        // page gets no callback for this request.
        if (webView == null || response == null || TextUtils.isEmpty(response.getScript())) {
            return;
        }
        // The result callback is null, so whatever the script returns is ignored.
        webView.evaluateJavascript(response.getScript(), null);
    }

    public static class LocalAssetConfig {
        @Nullable private String localAssetDir;
        private boolean enabled;

        public void setLocalAssetDir(@Nullable String localAssetDir, boolean enabled) {
            this.localAssetDir = localAssetDir;
            this.enabled = enabled;
        }

        @Nullable
        public String getLocalAssetDir() {
            return localAssetDir;
        }

        public boolean isEnabled() {
            // Both the flag and a directory are needed: setLocalAssetEnabled(true) with no
            // setLocalAssetDir gives false.
            return enabled && localAssetDir != null;
        }
    }

    public static class Builder {
        @Nullable protected String localAssetDir;
        protected boolean localAssetEnabled;
        @Nullable protected JsSinker sinker;
        @Nullable protected Fragment fragment;
        /**
         * Third-party cookies are accepted unless the builder turns them off.
         */
        protected boolean cookieEnabled = true;

        /** The wrapper of the web view answers its page's requests. */
        public Builder setWebViewWrapper(@Nullable JsSinker sinker) {
            this.sinker = sinker;
            return this;
        }

        public Builder setFragment(@Nullable Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setCookieEnabled(boolean cookieEnabled) {
            this.cookieEnabled = cookieEnabled;
            return this;
        }

        public Builder setLocalAssetDir(@Nullable String localAssetDir) {
            this.localAssetDir = localAssetDir;
            return this;
        }

        public Builder setLocalAssetEnabled(boolean localAssetEnabled) {
            this.localAssetEnabled = localAssetEnabled;
            return this;
        }

        public ZmJsClient build() {
            return new ZmJsClient(this);
        }
    }
}
