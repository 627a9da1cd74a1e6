package us.zoom.zmsg.ptapp;

/** Receives the actions and events the native chat deep-link layer sends to the UI. */
public interface IChatDeepLinkUIHandler {
    void OnActionReceived(String action, String payload);

    void OnEventReceived(String event, String payload);

    void GetLocaleDisplayString(int i, String s, String s1);
}
