package com.belrozo.videobox.eventbus;

/** Posted for an app deep link into chat: the app's client id and the action it asks for. */
public class DeeplinkEvent {
    public final String clientId;
    public final String target;

    public DeeplinkEvent(String clientId, String target) {
        this.clientId = clientId;
        this.target = target;
    }
}
