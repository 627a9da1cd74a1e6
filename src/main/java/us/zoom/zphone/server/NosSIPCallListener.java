package us.zoom.zphone.server;

/** An incoming-call pop of a pushed call: closed when its call is cancelled or the pop finishes. */
public interface NosSIPCallListener {
    void cancel(String sid);

    void finishPopup();

    void onProfileChanged(String vbProfileId);

    void onWebSettingsChanged(int pbxWebSettingsType);
}
