/*
 * Receives ring-out events, decodes their protobuf payloads and passes each one to every
 * registered Listener. Each byte-array event enters through a public method that catches any
 * Throwable and hands it to the current thread's default uncaught-exception handler, and then
 * reaches a private Impl method that decodes and dispatches it; a failed decode is logged and
 * listeners receive null. OnRingOutResult carries plain values and dispatches directly, without
 * that guard. ISIPRingOutMgrAPI.monitor and unmonitor set up and release this shared instance
 * through init and nativeUninit.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPRingOutMgrEventSink extends ISIPBaseListenerUI {

    private static final String TAG = "ISIPRingOutMgrEventSink";
    private static ISIPRingOutMgrEventSink instance;

    /**
     * Private, so every caller must use getInstance and gets the same instance.
     */
    private ISIPRingOutMgrEventSink() {
    }

    // ------------------------- native callback impl -----------------
    private void OnRingOutActionResultImpl(byte[] data) {
        Logger2.info(TAG, "OnRingOutActionResultImpl begin");
        // Stays null when decoding fails, and listeners then receive that null.
        PhoneProtos.RingOutParam ringOutParam = null;
        try {
            ringOutParam = PhoneProtos.RingOutParam.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[OnRingOutActionResultImpl]exception");
        }
        // A null array from getAll notifies nobody; a registered object that is not a Listener
        // raises ClassCastException, which OnRingOutActionResult catches, and the listeners after
        // it are then skipped.
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onActionResult(ringOutParam);
            }
        }
        Logger2.info(TAG, "OnRingOutActionResultImpl end");
    }

    private void OnRingOutResultStatusUpdateImpl(byte[] data) {
        Logger2.info(TAG, "OnRingOutResultStatusUpdateImpl begin");
        // Decodes a single RingOutStatus, unlike ISIPRingOutMgrAPI.getRingOutStatus, which decodes
        // a whole RingOutStatusList.
        PhoneProtos.RingOutStatus ringOutStatus = null;
        try {
            ringOutStatus = PhoneProtos.RingOutStatus.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[OnRingOutResultStatusUpdateImpl]exception");
        }
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onResultStatus(ringOutStatus);
            }
        }
        Logger2.info(TAG, "OnRingOutResultStatusUpdateImpl end");
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance and every call
     * returns it.
     */
    public static synchronized ISIPRingOutMgrEventSink getInstance() {
        if (instance == null) {
            instance = new ISIPRingOutMgrEventSink();
        }
        return instance;
    }

    /**
     * Guards OnRingOutActionResultImpl: any Throwable goes to the default uncaught-exception
     * handler and does not reach the caller.
     */
    public void OnRingOutActionResult(byte[] data) {
        try {
            OnRingOutActionResultImpl(data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Has no Throwable guard, so an exception from a listener propagates to the caller and the
     * remaining listeners are not notified; errorCode and status are passed on unchanged.
     */
    public void OnRingOutResult(String errorCode, int status) {
        Logger2.info(TAG, "OnRingOutResult begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onResult(errorCode, status);
            }
        }
        Logger2.info(TAG, "OnRingOutResult end");
    }

    /**
     * Guards OnRingOutResultStatusUpdateImpl in the same way as OnRingOutActionResult.
     */
    public void OnRingOutResultStatusUpdate(byte[] data) {
        try {
            OnRingOutResultStatusUpdateImpl(data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    // ------------------------- init & uninit -----------------

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Releases only when initialized and then resets the stored handle to 0;
        // ISIPRingOutMgrAPI.unmonitor calls this after removing the sink from the manager.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }


    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandler);


    public interface Listener extends ZmMarker {

        /**
         * Called with the result of a ring-out request.
         */
        void onResult(String dialoutStatus, int status);

        /**
         * Called from OnRingOutResultStatusUpdateImpl with the parsed status, or null if it could not be parsed.
         */
        void onResultStatus(PhoneProtos.RingOutStatus data);

        /**
         * Called from OnRingOutActionResultImpl with the parsed parameters, or null if they could not be parsed.
         */
        void onActionResult(PhoneProtos.RingOutParam data);
    }

    /**
     * Implements all three Listener callbacks as no-ops, so a subclass overrides only the events
     * it needs.
     */
    public static class Adapter2 implements Listener {

        @Override
        public void onResult(String dialoutStatus, int status) {
        }

        @Override
        public void onResultStatus(PhoneProtos.RingOutStatus data) {
        }

        @Override
        public void onActionResult(PhoneProtos.RingOutParam data) {
        }

    }
}
