package com.belrozo.videobox;

/** Told when the conf process starts and stops (the listener type of VideoBoxApplication and IMainService). */
public interface ConfProcessListener {
    void onConfProcessStarted();

    void onConfProcessStopped();
}
