/*
 * Relays sign language interpretation events to registered listeners, covering the interpreter
 * list, roles and languages, the available languages, the interpretation status and permission to
 * talk. One shared handler comes from getInstance; initialize takes a native handle, unInit
 * releases it, and zero means none. Each private event method builds a lambda that dispatch runs
 * on every registered listener of this type.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native sign language interpretation events to listeners. */
public class SDKSignInterpretationUIEventHandler {
    private static final String TAG = "SDKSignInterpretationUIEventHandler";
    private static SDKSignInterpretationUIEventHandler sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    public static SDKSignInterpretationUIEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKSignInterpretationUIEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKSignInterpretationUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * No empty adapter is provided for this interface, so each implementer must supply all six
     * methods.
     */
    public interface ISDKSignInterpretationSinkUIEventListener extends ZmMarker {
        void onAvailableSignLanguageListUpdated();
        void onSignInterpreterLanguageChanged();
        void onSignInterpreterListChanged();
        void onSignInterpreterRoleChanged();
        void onSignLanguageInterpretationStatusChange(int newStatus);
        void onSignLanguageInterpreterAllowToTalk(boolean bAllow);
    }

    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    public void unInit() {
        // Guard and reset make a repeated call a no-op and stop one handle being freed twice.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(ISDKSignInterpretationSinkUIEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKSignInterpretationSinkUIEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKSignInterpretationSinkUIEventListener listener);
    }

    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            // Non-matching ZmMarker entries are skipped; an exception from a listener stops
            // delivery to the rest.
            if (l instanceof ISDKSignInterpretationSinkUIEventListener) {
                call.on((ISDKSignInterpretationSinkUIEventListener) l);
            }
        }
    }

    /**
     * Private, so callable only within this class or via JNI, which ignores access modifiers.
     */
    private void onAvailableSignLanguageListUpdated() { dispatch(l -> l.onAvailableSignLanguageListUpdated()); }
    private void onSignInterpreterLanguageChanged() { dispatch(l -> l.onSignInterpreterLanguageChanged()); }
    private void onSignInterpreterListChanged() { dispatch(l -> l.onSignInterpreterListChanged()); }
    private void onSignInterpreterRoleChanged() { dispatch(l -> l.onSignInterpreterRoleChanged()); }
    private void onSignLanguageInterpretationStatusChange(int newStatus) { dispatch(l -> l.onSignLanguageInterpretationStatusChange(newStatus)); }
    private void onSignLanguageInterpreterAllowToTalk(boolean bAllow) { dispatch(l -> l.onSignLanguageInterpreterAllowToTalk(bAllow)); }
}
