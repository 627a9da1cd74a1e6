package com.belrozo.videobox.conference.module.confinst;

/** Sets up and tears down the native event sinks and sessions of one conference instance type. */
public interface ConfInstStateHandler {
    void activate(int confinstType);

    void prepare(int confinstType);

    void releaseConfInst(int confinstType);

    void deactivate(int confinstType);
}
