package us.zoom.zapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.CustomViewListener;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.web.ZappWebView;

/**
 * Loads a zapp into a web container: a new web view gets the listeners set here, the home URL of
 * the zapp context is loaded with its headers, and the timeout callback runs unless the page
 * finishes within LOAD_TIMEOUT_MS.
 */
public class ZappContainerLogic {

    private static final long LOAD_TIMEOUT_MS = 20000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final ZappContainerManager containerManager;
    @Nullable
    private WebViewEventListener webViewEventListener;
    @Nullable
    private FileChooserListener fileChooserListener;
    @Nullable
    private CustomViewListener customViewListener;
    @Nullable
    private WindowCloseListener windowCloseListener;
    @Nullable
    private ZappContainerManager.ContainerListener containerListener;
    private boolean backEnabled;
    private boolean showLoading;
    private boolean pageReady;
    private boolean enabled;
    @Nullable
    private Options options;
    @Nullable
    private Dispatcher dispatcher;

    public ZappContainerLogic(@NonNull ZappContainerManager containerManager) {
        this.containerManager = containerManager;
    }

    public interface TimeoutCallback {
        void onTimeout();
    }

    /**
     * Options a UI sets on the logic (the workspace UI enables them); kept as given.
     */
    public static class Options {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * The dispatcher a UI sets on the logic (the lobby page enables it); kept as given.
     */
    public static class Dispatcher {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public void setWebViewEventListener(@Nullable WebViewEventListener listener) {
        webViewEventListener = listener;
    }

    public void setFileChooserListener(@Nullable FileChooserListener listener) {
        fileChooserListener = listener;
    }

    public void setCustomViewListener(@Nullable CustomViewListener listener) {
        customViewListener = listener;
    }

    public void setWindowCloseListener(@Nullable WindowCloseListener listener) {
        windowCloseListener = listener;
    }

    public void setContainerListener(@Nullable ZappContainerManager.ContainerListener listener) {
        containerListener = listener;
    }

    /**
     * Kept as the UI sets it (the summary pages pass true); nothing in this logic reads it yet.
     */
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    /**
     * Kept as the UI sets it (the summary pages pass true); nothing in this logic reads it yet.
     */
    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    /**
     * Kept as the UI sets it (the sidecar passes true before its first URL request); nothing in
     * this logic reads it yet.
     */
    public void setPageReady(boolean ready) {
        pageReady = ready;
    }

    /**
     * Kept as the UI sets it (the chat app UI passes true); nothing in this logic reads it yet.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOptions(@Nullable Options options) {
        this.options = options;
    }

    public void setDispatcher(@Nullable Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void loadApp(@NonNull ZappViewContainer container, @NonNull Fragment fragment,
                        @Nullable ZappProtos.ZappContext zappContext, @NonNull Map<String, String> headers,
                        @Nullable TimeoutCallback timeoutCallback) {
        if (zappContext == null || fragment.getContext() == null) {
            return;
        }
        ZappWebView zappWebView = new ZappWebView(fragment.getContext());
        ZmSafeWebView webView = zappWebView.getWebView();
        if (webView == null) {
            return;
        }
        zappWebView.setupWebView();
        Runnable timeout = () -> {
            if (timeoutCallback != null) {
                timeoutCallback.onTimeout();
            }
        };
        ZmSafeWebView.ViewCallbacks callbacks = webView.getBuilderParams();
        callbacks.setEventListener(new WebViewEventListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                handler.removeCallbacks(timeout);
            }
        });
        if (webViewEventListener != null) {
            callbacks.addEventListener(webViewEventListener);
        }
        callbacks.setFileChooserListener(fileChooserListener);
        callbacks.setCustomViewListener(customViewListener);
        callbacks.setWindowCloseListener(windowCloseListener);
        containerManager.setZappWebView(zappWebView);
        container.removeAllViews();
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (containerListener != null) {
            containerListener.onWebViewCreated(webView, zappContext.getAppId());
        }
        Map<String, String> allHeaders = new HashMap<>(zappContext.getHttpsHeadersMap());
        allHeaders.putAll(headers);
        handler.postDelayed(timeout, LOAD_TIMEOUT_MS);
        zappWebView.loadUrlWithAppId(zappContext.getLaunchMode(), zappContext.getAppId(), zappContext.getHomeUrl(), allHeaders);
    }

    /**
     * Drops every load timeout still pending, so no timeout callback of this logic runs any more.
     */
    public void cancelLoadTimeouts() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the layer that holds the app's web view.
     */
    public void showWebView(@NonNull ZmSafeWebView webView, @Nullable String appId) {
        ZappContainerLayout layout = containerManager.findLayout(appId);
        if (layout != null && layout.getSafeWebView() == webView) {
            containerManager.showLayout(layout);
        }
    }

    /**
     * Shows the app's layer without any page in it.
     */
    public void showEmptyPage(@NonNull String appId) {
        ZappContainerLayout layout = containerManager.obtainLayout(appId);
        if (layout == null) {
            return;
        }
        layout.release();
        containerManager.showLayout(layout);
    }

    /**
     * Loads the URL into the app's layer unless its web view already shows that URL.
     */
    @Nullable
    public ZappWebView loadUrlOnce(@NonNull String appId, @NonNull String url) {
        ZappContainerLayout layout = containerManager.obtainLayout(appId);
        if (layout == null) {
            return null;
        }
        ZappWebView current = layout.getZappWebView();
        if (current != null && isShownIn(current, layout) && TextUtils.equals(current.getUrl(), url)) {
            containerManager.showLayout(layout);
            return current;
        }
        ZappWebView zappWebView = loadIntoLayout(containerManager, layout, appId, 0, url, Collections.emptyMap());
        containerManager.showLayout(layout);
        return zappWebView;
    }

    /**
     * Loads a detail page of the app, with the given headers, into the app's layer.
     */
    public void loadDetailPage(@NonNull String appId, @NonNull String url, @NonNull Map<String, String> headers) {
        ZappContainerLayout layout = containerManager.obtainLayout(appId);
        if (layout == null) {
            return;
        }
        ZappWebView current = layout.getZappWebView();
        if (current != null && isShownIn(current, layout)) {
            current.loadUrlWithAppId(current.getType(), appId, url, headers);
            containerManager.showLayout(layout);
            return;
        }
        loadIntoLayout(containerManager, layout, appId, 0, url, headers);
        containerManager.showLayout(layout);
    }

    /**
     * Opens the app's install (authorization) page on the auth layer of the manager.
     */
    public void loadInstallUrl(@NonNull ZappContainerManager manager, @NonNull String appId, int launchMode,
                               @NonNull String installUrl) {
        ZappContainerLayout layout = manager.obtainAuthLayout();
        if (layout == null) {
            return;
        }
        loadIntoLayout(manager, layout, appId, launchMode, installUrl, Collections.emptyMap());
        layout.bringToFront();
    }

    /**
     * A web view released elsewhere (for example after its render process died) has left the
     * layer and is not reused.
     */
    private boolean isShownIn(@NonNull ZappWebView webView, @NonNull ZappContainerLayout layout) {
        ZmSafeWebView safeWebView = webView.getWebView();
        return safeWebView != null && safeWebView.getParent() == layout;
    }

    @Nullable
    private ZappWebView loadIntoLayout(@NonNull ZappContainerManager manager, @NonNull ZappContainerLayout layout,
                                       @NonNull String appId, int type, @NonNull String url,
                                       @NonNull Map<String, String> headers) {
        Context context = layout.getContext();
        ZappWebView zappWebView = new ZappWebView(context);
        ZmSafeWebView webView = zappWebView.getWebView();
        if (webView == null) {
            return null;
        }
        zappWebView.setupWebView();
        ZmSafeWebView.ViewCallbacks callbacks = webView.getBuilderParams();
        if (webViewEventListener != null) {
            callbacks.setEventListener(webViewEventListener);
        }
        callbacks.setFileChooserListener(fileChooserListener);
        callbacks.setCustomViewListener(customViewListener);
        callbacks.setWindowCloseListener(windowCloseListener);
        ZappWebView previous = layout.getZappWebView();
        layout.attachWebView(appId, zappWebView);
        if (previous != null) {
            previous.release();
        }
        manager.setZappWebView(zappWebView);
        if (containerListener != null) {
            containerListener.onWebViewCreated(webView, appId);
        }
        zappWebView.loadUrlWithAppId(type, appId, url, headers);
        return zappWebView;
    }
}
