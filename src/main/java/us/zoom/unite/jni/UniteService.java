package us.zoom.unite.jni;

import us.zoom.unite.base.UnifyWebViewHost;
import us.zoom.unite.base.WebViewListener;

/**
 * A native web view service: its id, the listener that forwards events to native code and the
 * native host it is combined through.
 */
public class UniteService {
    private final String serviceId;
    private final WebViewListener listener;
    private final UnifyWebViewHost nativeInstance;

    UniteService(String serviceId, WebViewListener listener, UnifyWebViewHost nativeInstance) {
        this.serviceId = serviceId;
        this.listener = listener;
        this.nativeInstance = nativeInstance;
    }

    public String getServiceId() { return serviceId; }

    public WebViewListener getListener() { return listener; }

    public UnifyWebViewHost getNativeInstance() { return nativeInstance; }
}
