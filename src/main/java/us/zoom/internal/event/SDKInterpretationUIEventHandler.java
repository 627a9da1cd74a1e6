/*
 * Receives language interpretation events from native code and passes each one on to the
 * registered ISDKInterpretationSinkUIEventListener instances. A single lazily created instance
 * owns the native handle and the registry. initialize and unInit bracket the native side's
 * lifetime. Each private event method hands a lambda to dispatch, which calls it on every entry of
 * the listener type.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native language interpretation events to listeners. */
public class SDKInterpretationUIEventHandler {
    private static final String TAG = "SDKInterpretationUIEventHandler";
    private static SDKInterpretationUIEventHandler sInstance;

    /**
     * Zero means no handle is held, and unInit checks for that before releasing anything.
     */
    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Double-checked creation: the inner check, made while holding the lock, keeps two racing
     * callers from each creating an instance.
     */
    public static SDKInterpretationUIEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKInterpretationUIEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKInterpretationUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * The six callbacks forwarded by this handler. Extending ZmMarker lets instances be stored in
     * the registry and matched in dispatch.
     */
    public interface ISDKInterpretationSinkUIEventListener extends ZmMarker {
        void OnInterpretationStart();
        void OnInterpretationStop();
        void OnInterpreterInfoChanged(long userId, int changeType);
        void OnInterpreterListChanged();
        void OnParticipantActiveLanChanged(long userId);
        void OnParticipantActiveLanInvalid();
    }

    /**
     * Empty implementations of all six callbacks, so an abstract subclass needs to override only
     * the events it cares about.
     */
    public static abstract class SimpleInterpretationSinkUIEventListener implements ISDKInterpretationSinkUIEventListener {
        @Override public void OnInterpretationStart() {}
        @Override public void OnInterpretationStop() {}
        @Override public void OnInterpreterInfoChanged(long userId, int changeType) {}
        @Override public void OnInterpreterListChanged() {}
        @Override public void OnParticipantActiveLanChanged(long userId) {}
        @Override public void OnParticipantActiveLanInvalid() {}
    }

    /**
     * A failing native call is logged rather than thrown, and the handle keeps its earlier value.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Resetting the handle to zero makes repeated calls harmless.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(ISDKInterpretationSinkUIEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKInterpretationSinkUIEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKInterpretationSinkUIEventListener listener);
    }

    /**
     * Entries that are not this listener type are skipped. An exception thrown by one listener
     * stops delivery of that event to the rest.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ISDKInterpretationSinkUIEventListener) {
                call.on((ISDKInterpretationSinkUIEventListener) l);
            }
        }
    }

    /**
     * Each private method is the entry point for one event and forwards its arguments unchanged to
     * every listener.
     */
    private void OnInterpretationStart() { dispatch(l -> l.OnInterpretationStart()); }
    private void OnInterpretationStop() { dispatch(l -> l.OnInterpretationStop()); }
    private void OnInterpreterInfoChanged(long userId, int changeType) { dispatch(l -> l.OnInterpreterInfoChanged(userId, changeType)); }
    private void OnInterpreterListChanged() { dispatch(l -> l.OnInterpreterListChanged()); }
    private void OnParticipantActiveLanChanged(long userId) { dispatch(l -> l.OnParticipantActiveLanChanged(userId)); }
    private void OnParticipantActiveLanInvalid() { dispatch(l -> l.OnParticipantActiveLanInvalid()); }
}
