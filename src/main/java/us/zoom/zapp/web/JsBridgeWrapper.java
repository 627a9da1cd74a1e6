/*
 * Forwards both bridge methods to a delegate and adds the annotation that exposes postMessage to
 * page JavaScript.
 */
package us.zoom.zapp.web;

import android.webkit.JavascriptInterface;

/**
 * A Wrapper that exposes {@link #postMessage(String)} to JavaScript through {@link android.webkit.JavascriptInterface}
 */
public class JsBridgeWrapper implements ZappJsBridge {
    private final ZappJsBridge delegate;

    private JsBridgeWrapper(ZappJsBridge delegate) {
        this.delegate = delegate;
    }

    public static JsBridgeWrapper wrap(ZappJsBridge delegate) {
        return new JsBridgeWrapper(delegate);
    }

    @Override
    public String getBridgeName() {
        return delegate.getBridgeName();
    }

    /**
     * Of this class's methods, only postMessage carries the annotation, so it is the one the page
     * can call.
     */
    @JavascriptInterface
    @Override
    public void postMessage(String message) {
        delegate.postMessage(message);
    }

}
