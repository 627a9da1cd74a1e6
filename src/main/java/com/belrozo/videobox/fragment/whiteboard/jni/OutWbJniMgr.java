package com.belrozo.videobox.fragment.whiteboard.jni;

/** Passes the out-of-meeting whiteboard's JS messages between the web page and the native whiteboard manager. */
public class OutWbJniMgr {

    private OutWbJniMgr() {
    }

    /** From now on the native manager sends its JS messages through OutWBMgrSink.postJSMessage. */
    public static void registerWBJSMessageSender() {
        registerWBJSMessageSenderImpl();
    }

    public static void unregisterWBJSMessageSender() {
        unregisterWBJSMessageSenderImpl();
    }

    /** A JS message the whiteboard page sent. */
    public static void onWBRecvJSMessage(String json) {
        onWBRecvJSMessageImpl(json);
    }

    private static native void registerWBJSMessageSenderImpl();
    private static native void unregisterWBJSMessageSenderImpl();
    private static native void onWBRecvJSMessageImpl(String json);
}
