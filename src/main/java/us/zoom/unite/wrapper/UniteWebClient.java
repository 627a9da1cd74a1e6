/*
 * Reports WebView page and resource events to native code through the JNI bridge and lets native
 * code decide whether loads go ahead. Navigation starts, both in onPageStart and
 * shouldOverrideUrlLoading, ask native code for an allow state, and only a value of 1 lets the
 * load continue. Page finish, resource, HTTP and SSL errors and renderer loss are passed on as
 * notifications.
 */
package us.zoom.unite.wrapper;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.funcs.UrlLoadingListener;
import us.zoom.unite.jni.UniteJniBridge;

public class UniteWebClient implements UrlLoadingListener {
    private static final String TAG = "UniteDefaultNewWebClient";
    private final UniteJniBridge jniBridge;

    public UniteWebClient(UniteJniBridge jniBridge) {
        this.jniBridge = jniBridge;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.e(TAG, "onPageFinished");
        // Finish is reported with the same two fixed numbers on every call, independent of how the
        // page actually loaded.
        jniBridge.getWebViewNative().onNavigateFinished(url, 0, 200);
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        ZmHybridProtos.OverrideLoadParam allowState = jniBridge.getWebViewNative().onNavigateStart(url);
        Logger2.e(TAG, "onPageStart getAllowState :" + allowState.getAllowState());
        // Any state other than 1 stops the load that has already begun; for example 0 or 2 both
        // stop it.
        if (allowState.getAllowState() != 1) {
            view.stopLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger2.e(TAG, "onReceivedError");
        // A null request or error is skipped, so native code gets no report for it.
        if (request != null && error != null) {
            jniBridge.getWebViewNative().onResourceLoadError(error.getErrorCode(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        Logger2.e(TAG, "onReceivedHttpError");
        if (request != null && response != null) {
            // HTTP failures reuse the same native error call, passing the status code, e.g. 404,
            // in the error-code position.
            jniBridge.getWebViewNative().onResourceLoadError(response.getStatusCode(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger2.e(TAG, "onReceivedSslError");
        if (error != null) {
            // Only the primary SSL error code and its URL reach native code.
            jniBridge.getWebViewNative().onResourceLoadError(error.getPrimaryError(), error.getUrl());
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        jniBridge.getWebViewNative().onBrowserCrashed(7, view.getUrl());
        // Returning true tells WebView the renderer loss was handled, so the app process is not
        // ended with it.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean isForMainFrame = request.isForMainFrame();
        // This starting value is always overwritten by one of the branches below.
        boolean isInterruptLoading = true;
        String url = request.getUrl().toString();
        ZmHybridProtos.OverrideLoadParam allowState;
        // Main-frame and iframe loads go to separate native checks under one rule: return true,
        // which blocks the load, unless the state is 1; state 1 gives false and WebView loads the
        // URL itself.
        if (isForMainFrame) {
            allowState = jniBridge.getWebViewNative().onNavigateStart(url);
            Logger2.e(TAG, "shouldOverrideUrlLoading, getAllowState :" + allowState.getAllowState());
            isInterruptLoading = allowState.getAllowState() != 1;
        } else {
            allowState = jniBridge.getWebViewNative().onIframeNavigateStart(url);
            Logger2.e(TAG, "shouldOverrideUrlLoading, iFrame URL, allowState: " + allowState.getAllowState());
            isInterruptLoading = allowState.getAllowState() != 1;
        }
        return isInterruptLoading;
    }


}
