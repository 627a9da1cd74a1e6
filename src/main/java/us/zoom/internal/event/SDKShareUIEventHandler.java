/*
 * Relays share-source and remote-control events to registered listeners. Handlers come either from
 * getInstance() as one shared object or from getInstance(int) as one object per conference
 * instance type; these are distinct objects, each with its own listeners and native handle.
 * initialize and unInit manage that handle per object, zero meaning none is held. Each event
 * method hands a lambda to dispatch, which calls every registered share listener of that object in
 * registry order.
 */
package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native share and remote-control events to listeners. */
public class SDKShareUIEventHandler {
    private static final String TAG = "SDKShareUIEventHandler";
    /**
     * Created lazily by getInstance() and never placed in sInstancesByConfType, so it is a
     * different object from every per-type handler.
     */
    private static SDKShareUIEventHandler sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Per-type handlers, created on first request and never removed here; getInstance(int) reads
     * and writes it only under the class lock, as HashMap is not synchronized.
     */
    private static final java.util.Map<Integer, SDKShareUIEventHandler> sInstancesByConfType = new java.util.HashMap<>();

    /** The handler of one conference instance type (the default instance serves the main meeting). */
    public static SDKShareUIEventHandler getInstance(int confInstType) {
        synchronized (SDKShareUIEventHandler.class) {
            // The int key is autoboxed to Integer; an unseen type gets a fresh handler, so two
            // calls with, say, 2 return the same object both times.
            SDKShareUIEventHandler handler = sInstancesByConfType.get(confInstType);
            if (handler == null) {
                handler = new SDKShareUIEventHandler();
                sInstancesByConfType.put(confInstType, handler);
            }
            return handler;
        }
    }

    public static SDKShareUIEventHandler getInstance() {
        // Checks outside the lock to skip locking once the handler exists, then again inside so
        // two racing first callers build only one.
        if (sInstance == null) {
            synchronized (SDKShareUIEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKShareUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    public interface ISDKShareUIEventListener extends ZmMarker {
        void OnEnterRemoteControllingStatus(long userId);
        void OnGotRemoteControlPrivilege(long userId);
        void OnLostRemoteControlPrivilege(long userId);
        void OnNewShareSourceViewable(long shareSourceId);
        void OnShareContentSizeChanged(long sourceId);
        void OnShareSettingTypeChanged(int settingType);
        void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean isActive);
        void OnShareSourceAudioSharingPropertyChanged(long sourceId, boolean sharingAudio);
        void OnShareSourceClosed(long sourceId);
        void OnShareSourceContentTypeChanged(long sourceId, int contentType);
        void OnShareSourceSendStatusChanged(long sourceId, boolean bPaused);
        void OnStartReceivingShareContent(long sourceId);
        void OnStartSendShare(String shareInfo, long sourceId);
        void OnStartViewPureComputerAudio(long userId);
        void OnStopSendShare(String shareInfo, long sourceId);
        void OnStopViewPureComputerAudio(long userId);
        void onFirstFrameReceived(long sourceId);
    }

    /**
     * Empty bodies let a subclass override only the share events it cares about.
     */
    public static abstract class SimpleSDKShareUIEventListener implements ISDKShareUIEventListener {
        @Override public void OnEnterRemoteControllingStatus(long userId) {}
        @Override public void OnGotRemoteControlPrivilege(long userId) {}
        @Override public void OnLostRemoteControlPrivilege(long userId) {}
        @Override public void OnNewShareSourceViewable(long shareSourceId) {}
        @Override public void OnShareContentSizeChanged(long sourceId) {}
        @Override public void OnShareSettingTypeChanged(int settingType) {}
        @Override public void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean isActive) {}
        @Override public void OnShareSourceAudioSharingPropertyChanged(long sourceId, boolean sharingAudio) {}
        @Override public void OnShareSourceClosed(long sourceId) {}
        @Override public void OnShareSourceContentTypeChanged(long sourceId, int contentType) {}
        @Override public void OnShareSourceSendStatusChanged(long sourceId, boolean bPaused) {}
        @Override public void OnStartReceivingShareContent(long sourceId) {}
        @Override public void OnStartSendShare(String shareInfo, long sourceId) {}
        @Override public void OnStartViewPureComputerAudio(long userId) {}
        @Override public void OnStopSendShare(String shareInfo, long sourceId) {}
        @Override public void OnStopViewPureComputerAudio(long userId) {}
        @Override public void onFirstFrameReceived(long sourceId) {}
    }

    public void initialize() {
        try {
            // A Throwable such as UnsatisfiedLinkError is logged and dropped; the handle keeps its
            // earlier value. Each object holds its own handle, so initializing one per-type
            // handler leaves the others untouched.
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    public void unInit() {
        // The zero guard makes repeated calls do nothing, and resetting the field prevents
        // releasing the same handle twice.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(ISDKShareUIEventListener listener) {
        // Null is ignored. A listener registered on one handler hears nothing raised on another,
        // including the no-argument singleton versus the per-type handlers.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKShareUIEventListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKShareUIEventListener listener);
    }

    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            // Only share listeners among the registry's ZmMarker values are called; if one throws,
            // later listeners miss the event.
            if (l instanceof ISDKShareUIEventListener) {
                call.on((ISDKShareUIEventListener) l);
            }
        }
    }

    /**
     * Private handlers are reachable only from this class or through JNI, which ignores Java
     * access rules.
     */
    private void OnEnterRemoteControllingStatus(long userId) { dispatch(l -> l.OnEnterRemoteControllingStatus(userId)); }
    private void OnGotRemoteControlPrivilege(long userId) { dispatch(l -> l.OnGotRemoteControlPrivilege(userId)); }
    private void OnLostRemoteControlPrivilege(long userId) { dispatch(l -> l.OnLostRemoteControlPrivilege(userId)); }
    /**
     * Unlike its neighbours this one is public, so Java code holding a handler can itself raise
     * the event to all of that handler's listeners.
     */
    public void OnNewShareSourceViewable(long shareSourceId) { dispatch(l -> l.OnNewShareSourceViewable(shareSourceId)); }
    private void OnShareContentSizeChanged(long sourceId) { dispatch(l -> l.OnShareContentSizeChanged(sourceId)); }
    private void OnShareSettingTypeChanged(int settingType) { dispatch(l -> l.OnShareSettingTypeChanged(settingType)); }
    private void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean isActive) { dispatch(l -> l.OnShareSourceAnnotationSupportPropertyChanged(shareSourceId, isActive)); }
    private void OnShareSourceAudioSharingPropertyChanged(long sourceId, boolean sharingAudio) { dispatch(l -> l.OnShareSourceAudioSharingPropertyChanged(sourceId, sharingAudio)); }
    private void OnShareSourceClosed(long sourceId) { dispatch(l -> l.OnShareSourceClosed(sourceId)); }
    private void OnShareSourceContentTypeChanged(long sourceId, int contentType) { dispatch(l -> l.OnShareSourceContentTypeChanged(sourceId, contentType)); }
    private void OnShareSourceSendStatusChanged(long sourceId, boolean bPaused) { dispatch(l -> l.OnShareSourceSendStatusChanged(sourceId, bPaused)); }
    private void OnStartReceivingShareContent(long sourceId) { dispatch(l -> l.OnStartReceivingShareContent(sourceId)); }
    /**
     * The shareInfo string and source id pass through unchanged; start and stop carry the same
     * pair of arguments.
     */
    private void OnStartSendShare(String shareInfo, long sourceId) { dispatch(l -> l.OnStartSendShare(shareInfo, sourceId)); }
    private void OnStartViewPureComputerAudio(long userId) { dispatch(l -> l.OnStartViewPureComputerAudio(userId)); }
    private void OnStopSendShare(String shareInfo, long sourceId) { dispatch(l -> l.OnStopSendShare(shareInfo, sourceId)); }
    private void OnStopViewPureComputerAudio(long userId) { dispatch(l -> l.OnStopViewPureComputerAudio(userId)); }
    private void onFirstFrameReceived(long sourceId) { dispatch(l -> l.onFirstFrameReceived(sourceId)); }
}
