package com.belrozo.videobox.sdk;

/** Events of incoming calls and call switching during the SDK's meeting flow. */
public interface SdkIncomingEvents extends SdkEventListener {
    void onPrepared();

    void onStart();

    void onCallStatusChanged();

    void onCallAction(int confInstType);

    void onCallSwitchStarted();

    void onCallSwitchEnded();
}
