/*
 * Every page event is forwarded in order to the main event listener from ViewCallbacks and then to
 * its extra listeners. That list is rebuilt for each event, so listener changes apply from the
 * next event on. Request interception and URL overriding stop at the first non-null response or
 * true answer, and a dedicated fetch interceptor or URL loading listener is asked before the list.
 * Page finish also notifies the ZmSafeWebView itself before any listener.
 */
package us.zoom.hybrid.safeweb.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.hybrid.safeweb.funcs.UrlLoadingListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;

/** Passes the web view's page events to the listeners held by its ViewCallbacks. */
public class SafeWebClient extends WebViewClient {
    @NonNull protected final ZmSafeWebView.ViewCallbacks callbacks;

    public SafeWebClient(@NonNull ZmSafeWebView.ViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @NonNull
    private List<WebViewEventListener> listeners() {
        // A new list on each call; the main listener, when set, always comes before the extras.
        List<WebViewEventListener> list = new ArrayList<>();
        if (callbacks.getEventListener() != null) {
            list.add(callbacks.getEventListener());
        }
        list.addAll(callbacks.getExtraEventListeners());
        return list;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        for (WebViewEventListener l : listeners()) {
            l.onPageStart(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only a ZmSafeWebView gets this hook, and it runs before the listeners; a plain WebView
        // skips it.
        if (view instanceof ZmSafeWebView) {
            ((ZmSafeWebView) view).onPageLoadFinished();
        }
        for (WebViewEventListener l : listeners()) {
            l.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        for (WebViewEventListener l : listeners()) {
            l.onLoadResource(view, url);
        }
    }

    /** The fetch interceptor answers first, then the listeners; null lets the WebView load it. */
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        ZmSafeWebView.WebFetchContentInterceptor interceptor = callbacks.getWebFetchContentInterceptor();
        // The interceptor sees only the app's content resolver and the URL. A null view or request
        // skips it, and a null answer from it falls through to the listeners.
        if (interceptor != null && view != null && request != null) {
            WebResourceResponse response = interceptor.intercept(view.getContext().getContentResolver(), request.getUrl());
            if (response != null) {
                return response;
            }
        }
        // Listeners are asked in order and the first non-null response is served; later listeners
        // are not asked.
        for (WebViewEventListener l : listeners()) {
            WebResourceResponse response = l.shouldInterceptRequest(view, request);
            if (response != null) {
                return response;
            }
        }
        // Nobody answered, so the base class returns null and the WebView loads the resource
        // itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        UrlLoadingListener urlLoadingListener = callbacks.getUrlLoadingListener();
        if (urlLoadingListener != null && urlLoadingListener.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        // Legacy listeners get the URL as a string, and the first that returns true ends the walk.
        String url = request.getUrl().toString();
        for (WebViewEventListener l : listeners()) {
            if (l.shouldOverrideUrlLoadingLegacy(view, url)) {
                return true;
            }
        }
        // False lets the WebView load the URL in place.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        for (WebViewEventListener l : listeners()) {
            l.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        for (WebViewEventListener l : listeners()) {
            l.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /** Listeners are told; the load is always cancelled. */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        for (WebViewEventListener l : listeners()) {
            l.onReceivedSslError(view, handler, error);
        }
        handler.cancel();
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        boolean handled = false;
        for (WebViewEventListener l : listeners()) {
            // Uses |= rather than || so every listener is told even after one has handled it. The
            // result is true if any listener handled it, and false when there are no listeners.
            handled |= l.onRenderProcessGone(view, detail);
        }
        return handled;
    }
}
