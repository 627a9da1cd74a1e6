package com.belrozo.videobox.sdk;

/** A listener of the SDK's meeting events, registered with SdkEventListenerHolder. */
public interface SdkEventListener {
}
