package com.belrozo.videobox.conference.model;

/** Receives the messages a native module posts, as their serialized bytes. */
public interface ModuleMessageListener {
    void onMessageReceived(byte[] info);
}
