package us.zoom.zapp.view;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

    public ZappContainerLogic(@NonNull ZappContainerManager containerManager) {
        this.containerManager = containerManager;
    }

    public interface TimeoutCallback {
        void onTimeout();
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
}
