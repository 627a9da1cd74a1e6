/*
 * Wraps a JsMessageInterface so that postMessage carries the JavascriptInterface annotation, which
 * WebView needs before page script may call it. Both methods forward unchanged to the wrapped
 * delegate.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import android.webkit.JavascriptInterface;

/**
 * 用于处理 {@link us.zoom.hybrid.safeweb.core.ZmSafeWebView#addJavascriptInterface} 时
 * 没有 {@link android.webkit.JavascriptInterface} 注解的方法。
 */
public class JsMessageWrapper implements JsMessageInterface {

    private final JsMessageInterface delegate;

    private JsMessageWrapper(JsMessageInterface origin) {
        this.delegate = origin;
    }

    /**
     * Each call makes a new wrapper; wrapping a wrapper just adds another forwarding layer.
     */
    public static JsMessageWrapper wrap(JsMessageInterface origin) {
        return new JsMessageWrapper(origin);
    }

    @Override
    public String getBridgeName() {
        return delegate.getBridgeName();
    }

    @JavascriptInterface
    @Override
    public void postMessage(String msg) {
        delegate.postMessage(msg);
    }


}
