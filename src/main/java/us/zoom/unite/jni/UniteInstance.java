package us.zoom.unite.jni;

import us.zoom.unite.base.UnifyWebViewHost;
import us.zoom.unite.base.WebViewListener;

/**
 * One native web view instance: its id, the listener that forwards events to native code and the
 * host controller that combines it with a config.
 */
public class UniteInstance implements UniteJniBridge {
    private final String id;
    private final WebViewListener listener;
    private final UnifyWebViewHost controller;

    UniteInstance(String id, WebViewListener listener, UnifyWebViewHost controller) {
        this.id = id;
        this.listener = listener;
        this.controller = controller;
    }

    public String getId() { return id; }

    public WebViewListener getListener() { return listener; }

    @Override
    public WebViewListener getWebViewNative() { return listener; }

    public UnifyWebViewHost getController() { return controller; }
}
