/*
 * Turns call control events into Java listener calls through a lazily created singleton that
 * extends ISIPBaseListenerUI. Each protected On* method runs its private Impl counterpart, which
 * fetches the registered listeners, casts each to CallControlSinkListener and invokes the matching
 * callback; any throwable is routed to the default uncaught exception handler instead of escaping.
 * The command event is the only one carrying a serialized protobuf, which is parsed once and
 * shared by all listeners. nativeInit and nativeUninit create and release the native handler that
 * ISIPCallControlAPI registers with its native object.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPCallControlSinkUI extends ISIPBaseListenerUI {

    private static final String TAG = "ISIPCallControlSinkUI";
    /**
     * Single shared instance, created on the first getInstance call and never cleared here.
     */
    private static ISIPCallControlSinkUI sInstance;

    /**
     * Listener for call control events.
     */
    public interface CallControlSinkListener extends ZmMarker {

        /**
         * dismiss the direct call request specified by callId
         */
        void onDismissDirectCallRequest(String callId);

        /**
         * notify the app of a call control command to perform
         */
        void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto protoData);

        /**
         * notify the app of the result of setting the default device for an app server call
         */
        void onSetDefaultDeviceForAppServerCallResult(String appId, String deviceType, boolean isSuccess);

        /**
         * notify the app of the result of resetting the default device for an app server call
         */
        void onResetDefaultDeviceForAppServerCallResult(boolean isSuccess);
    }

    /**
     * No-op implementation of every callback, so a listener can extend it and override only the
     * events it needs.
     */
    public static class CallControlSinkAdapter implements CallControlSinkListener {

        @Override
        public void onDismissDirectCallRequest(String callId) {
            // empty imp
        }

        @Override
        public void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto protoData) {
            // empty imp
        }

        @Override
        public void onSetDefaultDeviceForAppServerCallResult(String appId, String deviceType, boolean isSuccess) {
            // empty imp
        }

        @Override
        public void onResetDefaultDeviceForAppServerCallResult(boolean isSuccess) {
            // empty imp
        }
    }

    private ISIPCallControlSinkUI() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ISIPCallControlSinkUI getInstance() {
        if (sInstance == null) {
            sInstance = new ISIPCallControlSinkUI();
        }
        return sInstance;
    }

    /**
     * Any throwable from parsing or from a listener, including a ClassCastException from a
     * listener of another type, goes to the default uncaught exception handler.
     */
    protected void OnCallControlCommand(byte[] bCallControlCmd) {
        try {
            OnCallControlCommandImpl(bCallControlCmd);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnDismissDirectCallRequest(String callId) {
        try {
            OnDismissDirectCallRequestImpl(callId);
        } catch (Throwable throwable) {
            // The throwable is forwarded only when a default handler is installed; otherwise it is
            // dropped and the callback returns normally.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    protected void OnResetDefaultDeviceForAppServerCallResult(boolean result) {
        try {
            OnResetDefaultDeviceForAppServerCallResultImpl(result);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    protected void OnSetDefaultDeviceForAppServerCallResult(String appId,
                                                            String deviceType,
                                                            boolean result) {
        try {
            OnSetDefaultDeviceForAppServerCallResultImpl(appId, deviceType, result);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Only an initialized sink has a handler to release; afterwards the stored handler is
        // zeroed so the released value is not handed to native code again.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    /**
     * dismiss the direct call request specified by callId
     */
    private void OnDismissDirectCallRequestImpl(String callId) {
        Logger2.e(TAG, "OnDismissDirectCallRequestImpl begin, %s", callId);
        // Each registered listener is assumed to be a CallControlSinkListener; a null array means
        // no listener is notified.
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((CallControlSinkListener) l).onDismissDirectCallRequest(callId);
            }
        }
        Logger2.e(TAG, "OnDismissDirectCallRequestImpl end");
    }

    /**
     * notify the listeners of a call control command to perform
     */
    private void OnCallControlCommandImpl(byte[] bCallControlCmd) throws InvalidProtocolBufferException {
        Logger2.e(TAG, "OnCallControlCommandImpl start");
        ZmMarker[] listeners = getMListenerList().getAll();

        // With no listener array, the payload is neither checked nor parsed.
        if (listeners != null) {
            // A null or empty payload is logged and ignored, so no listener receives an empty
            // command.
            if (bCallControlCmd == null || bCallControlCmd.length <= 0) {
                Logger2.e(TAG, "OnCallControlCommandImpl, byte[] info empty ");
                return;
            }
            // Parsed once for all listeners; a malformed payload throws
            // InvalidProtocolBufferException, which reaches OnCallControlCommand's catch before
            // any listener runs.
            PhoneProtos.CmmPbxDirectCallControlProto cmdInfo = PhoneProtos.CmmPbxDirectCallControlProto.parseFrom(bCallControlCmd);
            Logger2.e(TAG, "OnCallControlCommandImpl, %s, %d", cmdInfo.getCallId(), cmdInfo.getCmd());

            for (ZmMarker l : listeners) {
                ((CallControlSinkListener) l).onCallControlCommand(cmdInfo);
            }
        }
        Logger2.e(TAG, "OnCallControlCommandImpl end");
    }


    /**
     * notify the listeners of the result of setting the default device for an app server call
     */
    private void OnSetDefaultDeviceForAppServerCallResultImpl(String appBindCode, String deviceType, boolean isSuccess) {
        Logger2.e(TAG, "OnSetDefaultDeviceForAppServerCallResultImpl begin, %s,%s，%b", appBindCode, deviceType, isSuccess);
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((CallControlSinkListener) l).onSetDefaultDeviceForAppServerCallResult(appBindCode, deviceType, isSuccess);
            }
        }
        Logger2.e(TAG, "OnSetDefaultDeviceForAppServerCallResultImpl end");
    }

    /**
     * notify the listeners of the result of resetting the default device for an app server call
     */
    private void OnResetDefaultDeviceForAppServerCallResultImpl(boolean isSuccess) {
        Logger2.e(TAG, "OnResetDefaultDeviceForAppServerCallResultImpl begin , %b", isSuccess);
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((CallControlSinkListener) l).onResetDefaultDeviceForAppServerCallResult(isSuccess);
            }
        }
        Logger2.e(TAG, "OnNotifyShowLocationPermissonSettingsImpl end");
    }

    /**
     * Returns the new native handler value, passed back unchanged by nativeInit.
     */
    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandler);

}
