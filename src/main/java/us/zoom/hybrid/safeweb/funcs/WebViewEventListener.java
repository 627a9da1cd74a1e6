package us.zoom.hybrid.safeweb.funcs;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * WebView 的基础事件回调。
 */
public interface WebViewEventListener {


    /**
     * Tells the listener that a page starts to load.
     *
     * @param view         The WebView that associates with this calling.
     * @param url          The url
     * @param favicon      The favicon for the url.
     */
    default void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    /**
     * The page is finished
     */
    default void onPageFinished(WebView view, String url) {
    }

    /**
     * Notify the host application of a resource request and allow the
     * application to return the data.  If the return value is {@code null}, the
     * WebView will continue to load the resource as usual.  Otherwise, the
     * return response and data will be used.
     *
     * @param view    The {@link WebView} that is requesting the resource.
     * @param request Object containing the details of the request.
     * @return A {@link WebResourceResponse} containing the response data, or
     * {@code null} if the WebView should continue to load the resource as usual.
     */
    default WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Null lets WebView fetch the resource itself, so a listener that does not override this
        // leaves loading untouched. A non-null response replaces the network load completely.
        return null;
    }

    /**
     * Notify the host application that there was an error while loading
     * a resource.
     *
     * @param view    The WebView that is initiating the callback.
     * @param request The originating request
     * @param error   Information about the error occurred
     */
    default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    /**
     * Notify the host application that an SSL error occurred while loading a
     * resource.
     *
     * @param view    The WebView that is initiating the callback.
     * @param handler An SslErrorHandler object that will handle the user's
     *                response.
     * @param error   The SSL error object.
     */
    default void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    /**
     * 监听页面内容加载进度。
     *
     * @param view        The {@link WebView} that initiated the callback.
     * @param newProgress Current page loading progress.
     */
    default void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * The page's title changed.
     */
    default void onPageTitleChanged(WebView view, String title) {
    }

    /**
     * Notify the host application that an HTTP error has been received from the server while loading a resource.
     *
     * @param view          The WebView that is initiating the callback.
     * @param request       The originating request.
     * @param errorResponse Information about the error occured.
     */
    default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    /**
     * Notify the host application that the render process of the WebView is gone.
     *
     * @param view   The WebView whose render process is gone.
     * @param detail Details about why the render process is gone.
     * @return whether the host application handled the situation
     */
    default boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // False reports the lost render process as not handled. A listener that recovers from it,
        // for example by dropping the dead WebView, must override this and return true.
        return false;
    }

    /**
     * 旧版 URL 加载拦截回调。
     */
    @Deprecated
    default boolean shouldOverrideUrlLoadingLegacy(WebView view, String url) {
        // This variant takes only the URL string, not a request. It returns false by default, so
        // the load is not overridden. The request-based variant is in UrlLoadingListener.
        return false;
    }

    /**
     * Notify the host application that the WebView will load the resource
     * specified by the given url.
     *
     * @param view The WebView that is initiating the callback.
     * @param url  The exact url about to be loaded.
     */
    default void onLoadResource(WebView view, String url) {
    }

}
