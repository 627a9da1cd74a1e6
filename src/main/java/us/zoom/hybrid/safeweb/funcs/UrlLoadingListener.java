package us.zoom.hybrid.safeweb.funcs;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Adds URL-load interception to the base events; by default it returns false, so WebView loads the
 * URL itself.
 */
public interface UrlLoadingListener extends WebViewEventListener {
    /**
     * WebView 即将加载新的 URL 时回调。
     *
     * @param view    The originating WebView
     * @param request Object containing the details of the request.
     * @return 是否拦截此次 URL 加载
     */
    default boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return false; }
}
