package us.zoom.hybrid.safeweb.funcs;

import android.os.Message;
import android.webkit.WebView;

/**
 * Returning true commits the implementation to create a WebView, put it into the WebViewTransport
 * held in resultMsg.obj, and send resultMsg. If it returns true but never sends resultMsg, the
 * page's window request is never answered. Returning false refuses the new window.
 */
public interface WindowOpenListener {
    /**
     * WebView 请求创建一个新的 WebView。
     *
     * @param view       The WebView from which the request for a
     *                   new window originated.
     * @param isDialog   True if the new window should be a dialog, rather than a full-size
     *                   window.
     * @param isUserGesture True if the request was initiated by a user gesture, such as
     *                      the user clicking a link.
     * @param resultMsg  The message to send when once a new WebView has
     *                   been created. resultMsg.obj is a
     *                   {@link WebView.WebViewTransport} object. This should be
     *                   used to transport the new WebView, by calling
     *                   {@link WebView.WebViewTransport#setWebView(WebView)
     *                   WebView.WebViewTransport.setWebView(WebView)}.
     * @return This method should return {@code true} if the host
     * application will create a new window, in which case
     * resultMsg should be sent to its target.
     * Otherwise, it should return {@code false}.
     */
    boolean onWebOpenWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

}
