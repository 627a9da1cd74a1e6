package com.belrozo.videobox.webwb.jni;

/** Passes the meeting web whiteboard container's requests to the native whiteboard. */
public class MeetingWebWbContainerSink {

    public static final MeetingWebWbContainerSink INSTANCE = new MeetingWebWbContainerSink();

    private MeetingWebWbContainerSink() {
    }

    /** Asks the native whiteboard to open the active whiteboard document of the share session. */
    public void hookOpenActivityDocEvent(String sessionId, long timestamp) {
        hookOpenActivityDocEventImpl(sessionId, timestamp);
    }

    private native void hookOpenActivityDocEventImpl(String sessionId, long timestamp);
}
