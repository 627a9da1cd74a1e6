package us.zoom.zphone.server;

/** Where NosSIPCallListeners register for the pushed-call events. */
public interface NosSIPCallListenerRegistry {
    void addNosSIPCallListener(NosSIPCallListener listener);

    void removeNosSIPCallListener(NosSIPCallListener listener);
}
