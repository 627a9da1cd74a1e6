package com.belrozo.videobox.conference.module.confinst;

/** Sets up and tears down the native event sinks and sessions of one conference instance type. */
public interface ConfInstStateHandler {
    void initConfInstSink(int confinstType);

    void initConfInstSession(int confinstType);

    void uninitConfInstSession(int confinstType);

    void unInitConfInstSink(int confinstType);
}
