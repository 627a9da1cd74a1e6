/*
 * Reads and sets the user's own presence through a native handle, and connects a shared presence
 * UI callback to that native object. initialize and unInitialize are guarded by the inherited
 * initialized flag, so repeating either call has no effect. initialize prepares the singleton
 * callback before registering it, and unInitialize unregisters it before tearing it down. The
 * remaining methods return 0, false or nothing when the handle is zero.
 */
package us.zoom.zmsg.ptapp.trigger;

import us.zoom.business.common.InitializableComponent;
import us.zoom.zmsg.ptapp.callback.ZoomPresenceUICallback;

public class ZoomPresenceHandler extends InitializableComponent {

    private static final String TAG = "ZoomPresenceHandler";

    private final long mNativeHandle;
    private final ZoomMessenger zoomMessenger;

    public ZoomPresenceHandler(long id, ZoomMessenger zoomMessenger) {
        mNativeHandle = id;
        this.zoomMessenger = zoomMessenger;
    }

    /**
     * Returns 0 without a native handle, which callers cannot tell apart from a native result of
     * 0.
     */
    public int getMyPresence() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getMyPresenceImpl(mNativeHandle);
    }

    public int getMyPresenceStatus() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getMyPresenceStatusImpl(mNativeHandle);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initialize() {
        if (isInitialized()) return;
        // initialize and unInitialize both use the same singleton, so the handle removed later
        // matches the one registered here.
        ZoomPresenceUICallback presenceUICallback = ZoomPresenceUICallback.getInstance();
        presenceUICallback.initialize();
        // The callback is initialized before its native handle is registered. super.initialize()
        // runs last, so the flag is set only after registration has happened.
        addUICallbackImpl(mNativeHandle, presenceUICallback.getNativeHandle());
        super.initialize();
    }

    public boolean setPresence(int status) {
        if (mNativeHandle == 0) {
            return false;
        }
        return setPresenceImpl(mNativeHandle, status);
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) return;
        ZoomPresenceUICallback presenceUICallback = ZoomPresenceUICallback.getInstance();
        // Reverses the order used in initialize: unregister natively, then uninitialize the
        // callback, then clear the flag.
        removeUICallbackImpl(mNativeHandle, presenceUICallback.getNativeHandle());
        presenceUICallback.unInitialize();
        super.unInitialize();

    }

    public void updateSelfOOOStatusMessage() {
        if (mNativeHandle == 0) {
            return;
        }
        updateSelfOOOStatusMessageImpl(mNativeHandle);
    }

    private native int getMyPresenceImpl(long nativeHandle);
    private native int getMyPresenceStatusImpl(long nativeHandle);
    private native boolean setPresenceImpl(long nativeHandle, int status);
    private native void updateSelfOOOStatusMessageImpl(long nativeHandle);
    private native void addUICallbackImpl(long nativeHandle, long callbackHandle);
    private native void removeUICallbackImpl(long nativeHandle, long callbackHandle);
}
