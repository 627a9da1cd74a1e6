package us.zoom.internal;

import com.belrozo.videobox.sdk.SdkIncomingEvents;

import us.zoom.core.helper.Logger2;

/**
 * The SDK layer's listener of the meeting flow's events (SdkEventListenerHolder), installed when the SDK
 * initializes; the meeting service hands on conference flow changes only while one is installed. It logs the
 * meeting app's lifecycle and the phone-call events, which nothing else in the SDK layer takes.
 */
public class SDKIncomingEventsImpl implements SdkIncomingEvents {
    private static final String TAG = "SDKIncomingEventsImpl";

    @Override
    public void onPrepared() {
        Logger2.i(TAG, "meeting app prepared");
    }

    @Override
    public void onStart() {
        Logger2.i(TAG, "meeting app started");
    }

    @Override
    public void onCallStatusChanged() {
        Logger2.i(TAG, "call status changed");
    }

    @Override
    public void onCallAction(int confInstType) {
        Logger2.i(TAG, "call action, conference instance " + confInstType);
    }

    @Override
    public void onCallSwitchStarted() {
        Logger2.i(TAG, "call switch started");
    }

    @Override
    public void onCallSwitchEnded() {
        Logger2.i(TAG, "call switch ended");
    }
}
