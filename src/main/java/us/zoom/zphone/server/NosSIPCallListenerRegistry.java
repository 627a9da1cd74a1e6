package us.zoom.zphone.server;

/** Where INosSIPCallListeners register for the pushed-call events. */
public interface NosSIPCallListenerRegistry {
    void addNosSIPCallListener(INosSIPCallListener listener);

    void removeNosSIPCallListener(INosSIPCallListener listener);
}
