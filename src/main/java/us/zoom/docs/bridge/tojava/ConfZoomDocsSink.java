/*
 * Acts as the single entry point for conference docs callbacks. One shared instance, reached
 * through Instance.get(), forwards every callback and bind call unchanged to a
 * ConfZoomDocsSinkImpl it owns. ConfZoomDocsApi.register calls init, which runs the native setup
 * for this instance.
 */
package us.zoom.docs.bridge.tojava;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.docs.viewmodel.share.DocsShareCallback;

public final class ConfZoomDocsSink extends AbsConfZoomDocsSink {
    /**
     * Holder class whose instance is created the first time Instance is used, and Java class
     * initialization ensures this happens only once, even across threads.
     */
    public static class Instance {
        public static ConfZoomDocsSink get() {
            return inst;
        }

        private static final ConfZoomDocsSink inst =
                new ConfZoomDocsSink();
    }

    /**
     * Created in the constructor and never replaced, so every callback reaches the same
     * implementation.
     */
    private final AbsConfZoomDocsSink sink;

    private ConfZoomDocsSink() {
        sink = new ConfZoomDocsSinkImpl();
    }

    /**
     * ConfZoomDocsApi.register calls this each time it runs after initialization.
     */
    public void init() {
        nativeInit();
    }

    @Override
    public void onNotifyEventWithString(int eventId, String jsonValue) {
        sink.onNotifyEventWithString(eventId, jsonValue);
    }

    @Override
    public void onNotifyEventWithLong(int eventId, long longValue) {
        sink.onNotifyEventWithLong(eventId, longValue);
    }

    @Override
    public void onNotifyEventWithVoid(int eventId) {
        sink.onNotifyEventWithVoid(eventId);
    }

    @Override
    public void onNotifyEventWithBytes(int eventId, byte[] bytes) {
        sink.onNotifyEventWithBytes(eventId, bytes);
    }

    @Override
    public void onPostJsonMessage(String jsonMessage, int paramInt) {
        sink.onPostJsonMessage(jsonMessage, paramInt);
    }

    @Override
    public void onRequestStartNewShare(String param, int type) {
        sink.onRequestStartNewShare(param, type);
    }

    @Override
    public void bind(int type, ViewModelProvider vp) {
        sink.bind(type, vp);
    }

    @Override
    public void bindNotify(DocsShareCallback cb) {
        sink.bindNotify(cb);
    }

    @Override
    public void unbindNotify(DocsShareCallback cb) {
        sink.unbindNotify(cb);
    }

    @Override
    public void unbind(int type) {
        sink.unbind(type);
    }

    private native void nativeInit();
}
