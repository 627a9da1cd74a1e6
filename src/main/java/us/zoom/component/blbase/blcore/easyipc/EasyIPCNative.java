/*
 * Forwards socket IPC events from Java into native code: each public method passes its arguments
 * unchanged to a private native counterpart and returns that call's result.
 */
package us.zoom.component.blbase.blcore.easyipc;

public class EasyIPCNative {

    public static long getSocketIdOnConnect(String addr) {
        return getSocketIDOnConnectImpl(addr);
    }

    public static void onDisconnected(long businessLine, long connId, long sock, long pid, String extra) {
        onDisconnectedImpl(businessLine, connId, sock, pid, extra);
    }

    public static void onConnected(long businessLine, long connId, long sock, long pid, String extra) {
        onConnectedImpl(businessLine, connId, sock, pid, extra);
    }

    public static void onMessageReceived(long businessLine, byte[] message) {
        onMessageReceivedImpl(businessLine, message);
    }


    /**
     * These natives are bound through JNI to this class, so its package and class name are part of
     * the native symbols they must link to.
     */
    private static native long getSocketIDOnConnectImpl(String addr);

    private static native void onDisconnectedImpl(long businessLine, long connId, long sock, long pid, String extra);

    private static native void onConnectedImpl(long businessLine, long connId, long sock, long pid, String extra);

    private static native void onMessageReceivedImpl(long businessLine, byte[] message);
}
