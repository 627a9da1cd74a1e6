/*
 * Singleton that passes native call-forwarding events on to registered CallForwardingListener
 * objects. Each protected On... entry point calls a private Impl method and hands any Throwable to
 * the default uncaught-exception handler instead of throwing it back. Events that carry a payload
 * parse it into CmmPBXCallForwardingConfigDataProto, build one CallForwardingConfig, and pass that
 * same object to every listener. nativeInit and nativeUninit handle the sink's native object,
 * whose handle CmmPBXCallForwardingAPI hands to the native forwarding API.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.zpbx.CallForwardingConfig;

public class CmmPBXCallForwardingEventSinkUI extends ISIPBaseListenerUI {

    /**
     * Extending ZmMarker lets instances sit in the base class's listener list; every dispatch loop
     * casts them back to this interface.
     */
    public static interface CallForwardingListener extends ZmMarker {
        void onForwardingConfigUpdated(int status, CallForwardingConfig forwardingConfig);
        void onForwardingConfigChanged(CallForwardingConfig forwardingConfig);
        void onQueryForwardingConfigDone(int status, CallForwardingConfig forwardingConfig);
        void onCurrentForwardingInactive(CallForwardingConfig forwardingConfig);
        void onCountDownFinished();

        void onTurnOffForwardingDone(int status);
    }

    /**
     * Every method body is empty, so a listener can extend this class and override only the events
     * it needs.
     */
    public static class CallForwardingListenerAdapter
            implements CallForwardingListener {

        @Override
        public void onForwardingConfigUpdated(int status, CallForwardingConfig forwardingConfig) {

        }

        @Override
        public void onForwardingConfigChanged(CallForwardingConfig forwardingConfig) {

        }

        @Override
        public void onQueryForwardingConfigDone(int status, CallForwardingConfig forwardingConfig) {

        }

        @Override
        public void onCurrentForwardingInactive(CallForwardingConfig forwardingConfig) {

        }

        @Override
        public void onCountDownFinished() {

        }

        @Override
        public void onTurnOffForwardingDone(int status) {

        }
    }

    private static final String TAG = "CmmPBXCallForwardingEventSinkUI";

    /**
     * Created on first use by getInstance and never cleared afterward.
     */
    private static CmmPBXCallForwardingEventSinkUI instance;

    /**
     * With no listeners the payload is never parsed. An empty payload returns before any listener
     * is called and before the end log line. Parse errors propagate to
     * OnCallForwardingConfigChanged.
     */
    private void OnCallForwardingConfigChangedImpl(@Nullable byte[] info)
            throws InvalidProtocolBufferException {

        Logger2.log(TAG, "OnCallForwardingConfigChangedImpl start");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            PhoneProtos.CmmPBXCallForwardingConfigDataProto forwardingConfigDataProto;
            if (info == null || info.length <= 0) {
                Logger2.log(TAG, "OnCallForwardingConfigChangedImpl, byte[] info empty ");
                return;
            }
            forwardingConfigDataProto = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(info);

            CallForwardingConfig callForwardingConfig = new CallForwardingConfig(forwardingConfigDataProto);

            // Each registered element must implement CallForwardingListener; any other element
            // causes a ClassCastException, which the wrapper sends to the uncaught-exception
            // handler.
            for (final ZmMarker listener : listeners) {
                ((CallForwardingListener) listener).onForwardingConfigChanged(callForwardingConfig);
            }
        }
        Logger2.log(TAG, "OnCallForwardingConfigChangedImpl end");
    }

    /**
     * Public and called without a payload; unlike the protected entry points, it has no try
     * wrapper, so listener exceptions reach the caller.
     */
    public void OnCurrentForwardingCountDownFinish() {
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (final ZmMarker listener : listeners) {
                ((CallForwardingListener) listener).onCountDownFinished();
            }
        }
    }

    /**
     * The config is passed through as given, with no null check; like the method above, it has no
     * exception wrapper.
     */
    public void OnCurrentForwardingInActive(CallForwardingConfig config) {
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (final ZmMarker listener : listeners) {
                ((CallForwardingListener) listener).onCurrentForwardingInactive(config);
            }
        }
    }

    /**
     * The status goes through unchanged. An empty payload means no listener learns that the query
     * finished.
     */
    private void OnQueryForwardingConfigDoneImpl(int status, byte[] info)
            throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnQueryForwardingConfigDoneImpl start");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            PhoneProtos.CmmPBXCallForwardingConfigDataProto forwardingConfigDataProto;
            if (info == null || info.length <= 0) {
                Logger2.log(TAG, "OnQueryForwardingConfigDoneImpl, byte[] info empty ");
                return;
            }
            forwardingConfigDataProto = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(info);

            CallForwardingConfig callForwardingConfig = new CallForwardingConfig(forwardingConfigDataProto);

            for (final ZmMarker listener : listeners) {
                ((CallForwardingListener) listener).onQueryForwardingConfigDone(status, callForwardingConfig);
            }
        }
        Logger2.log(TAG, "OnQueryForwardingConfigDoneImpl end");
    }

    /**
     * Only the status is delivered; there is no payload to parse.
     */
    private void OnTurnOffCallForwardingDoneImpl(int status) throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnTrunOffCallForwardingDoneImpl start");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (final ZmMarker listener : listeners) {
                ((CallForwardingListener) listener).onTurnOffForwardingDone(status);
            }
        }
        Logger2.log(TAG, "OnTrunOffCallForwardingDoneImpl end");
    }

    /**
     * Same flow as the query callback, but it calls onForwardingConfigUpdated; an empty payload
     * also silences the status.
     */
    private void OnUpdateForwardingConfigDoneImpl(int status, byte[] info)
            throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnUpdateForwardingConfigDoneImpl start");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            PhoneProtos.CmmPBXCallForwardingConfigDataProto forwardingConfigDataProto;
            if (info == null || info.length <= 0) {
                Logger2.log(TAG, "OnUpdateForwardingConfigDoneImpl, byte[] info empty ");
                return;
            }
            forwardingConfigDataProto = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(info);

            CallForwardingConfig callForwardingConfig = new CallForwardingConfig(forwardingConfigDataProto);

            for (final ZmMarker listener : listeners) {
                ((CallForwardingListener) listener).onForwardingConfigUpdated(status, callForwardingConfig);
            }
        }
        Logger2.log(TAG, "OnUpdateForwardingConfigDoneImpl end");
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized CmmPBXCallForwardingEventSinkUI getInstance() {
        if (instance == null) {
            instance = new CmmPBXCallForwardingEventSinkUI();
        }
        return instance;
    }

    /**
     * Errors from parsing or from listeners do not return to the caller; they go to the process's
     * default uncaught-exception handler along with the current thread.
     */
    protected void OnCallForwardingConfigChanged(@Nullable byte[] info) {
        try {
            OnCallForwardingConfigChangedImpl(info);
        } catch (Throwable throwable) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler exceptionHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler.uncaughtException(thread, throwable);
        }
    }


    /**
     * Same error routing as OnCallForwardingConfigChanged.
     */
    protected void OnQueryForwardingConfigDone(int status, byte[] info) {
        try {
            OnQueryForwardingConfigDoneImpl(status, info);
        } catch (Throwable throwable) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler exceptionHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler.uncaughtException(thread, throwable);
        }
    }


    /**
     * Same error routing as OnCallForwardingConfigChanged, though only listener code can fail
     * here.
     */
    protected void OnTurnOffCallForwardingDone(int result) {
        try {
            OnTurnOffCallForwardingDoneImpl(result);
        } catch (Throwable throwable) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler exceptionHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler.uncaughtException(thread, throwable);
        }
    }


    /**
     * Same error routing as OnCallForwardingConfigChanged.
     */
    protected void OnUpdateForwardingConfigDone(int status, byte[] info) {
        try {
            OnUpdateForwardingConfigDoneImpl(status, info);
        } catch (Throwable throwable) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler exceptionHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler.uncaughtException(thread, throwable);
        }
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Runs only when initialized. After the native object is released the stored handle is set
        // to 0, so the released handle is not passed to nativeUninitImpl again.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    private native long nativeInitImpl();
    private native void nativeUninitImpl(long nativeHandle);
}
