/*
 * Declares the callbacks a conference docs sink handles: events carrying a string, a long, nothing
 * or bytes, posted JSON messages and new-share requests. It also covers binding of view models and
 * share callbacks, and it inherits its message producer from AbsZoomDocsSink.
 */
package us.zoom.docs.bridge.tojava;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.docs.viewmodel.share.DocsShareCallback;

public abstract class AbsConfZoomDocsSink extends AbsZoomDocsSink {
    public abstract void onNotifyEventWithString(int eventId, String jsonValue);

    public abstract void onNotifyEventWithLong(int eventId, long longValue);

    public abstract void onNotifyEventWithVoid(int eventId);

    public abstract void onNotifyEventWithBytes(int eventId, byte[] bytes);

    public abstract void onPostJsonMessage(String jsonMessage, int paramInt);

    public abstract void onRequestStartNewShare(String param, int type);

    public abstract void bind(int type, ViewModelProvider vp);

    public abstract void bindNotify(DocsShareCallback cb);

    public abstract void unbindNotify(DocsShareCallback cb);

    public abstract void unbind(int type);
}
