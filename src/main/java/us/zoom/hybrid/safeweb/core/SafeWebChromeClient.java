/*
 * Each override looks up its listener on the ViewCallbacks at call time, so listeners set after
 * the client is built still receive events. Progress and title go to the main event listener first
 * and then to every extra listener. The file chooser, fullscreen custom views and window open or
 * close each go to one dedicated listener, with a fallback when it is absent.
 */
package us.zoom.hybrid.safeweb.core;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.funcs.CustomViewListener;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener;
import us.zoom.hybrid.safeweb.funcs.WindowOpenListener;

/** Passes the web view's browser-UI events to the listeners held by its ViewCallbacks. */
public class SafeWebChromeClient extends WebChromeClient {
    @NonNull protected final ZmSafeWebView.ViewCallbacks callbacks;

    public SafeWebChromeClient(@NonNull ZmSafeWebView.ViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The main listener is optional; the extra listeners are walked whether or not it is set.
        if (callbacks.getEventListener() != null) {
            callbacks.getEventListener().onProgressChanged(view, newProgress);
        }
        for (WebViewEventListener l : callbacks.getExtraEventListeners()) {
            l.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callbacks.getEventListener() != null) {
            callbacks.getEventListener().onPageTitleChanged(view, title);
        }
        for (WebViewEventListener l : callbacks.getExtraEventListeners()) {
            l.onPageTitleChanged(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        FileChooserListener listener = callbacks.getFileChooserListener();
        if (listener == null) {
            // False tells the WebView that no one will call filePathCallback for this chooser.
            return false;
        }
        listener.handleFileChooser(filePathCallback, fileChooserParams);
        // True commits the listener to calling filePathCallback, with null if the user cancels.
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        CustomViewListener listener = callbacks.getCustomViewListener();
        if (listener == null) {
            // With no listener the custom view is dismissed at once, so the WebView does not stay
            // in its fullscreen state.
            callback.onCustomViewHidden();
            return;
        }
        listener.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        CustomViewListener listener = callbacks.getCustomViewListener();
        if (listener != null) {
            listener.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WindowOpenListener listener = callbacks.getWindowOpenListener();
        // Without a listener, or when the listener declines, false means no new window is created.
        return listener != null && listener.onWebOpenWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        WindowCloseListener listener = callbacks.getWindowCloseListener();
        if (listener != null) {
            listener.onWindowClosed();
        }
    }
}
