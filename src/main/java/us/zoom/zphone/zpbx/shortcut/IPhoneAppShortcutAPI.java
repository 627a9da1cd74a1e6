/*
 * Thin Java wrapper over a native shortcut object identified by a handle. Each public method first
 * guards against a zero handle and then calls the matching native method. Query results come back
 * as bytes and are parsed as protobuf messages; empty or unparsable data gives null. setEventSink
 * registers the singleton IPhoneAppShortcutEventSinkUI with the native side so events reach it,
 * and removeEventSink detaches it and tears down its native handler.
 */
package us.zoom.zphone.zpbx.shortcut;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPhoneAppShortcutAPI {
    private static final String TAG = "IPhoneZappShortcutAPI";

    /**
     * Zero means there is no native object; every public method then does nothing and returns null
     * or false.
     */
    private final long nativeHandle;

    public IPhoneAppShortcutAPI(long handle) {
        nativeHandle = handle;
    }

    public PhoneProtos.PBXZAppShortcutIconProto getShortcutIcon(String name, String iconPath) {
        if (StringUtils.isEmptyOrNull(name) || StringUtils.isEmptyOrNull(iconPath)) {
            return null;
        }

        if (nativeHandle == 0) {
            return null;
        }

        // The native lookup receives name and iconPath joined into one string, so "app" and
        // "/a.png" become "app/a.png".
        byte[] messageShortcutImpl = getMessageShortcutImpl(name + iconPath);
        if (messageShortcutImpl == null || messageShortcutImpl.length == 0) {
            return null;
        }
        // Stays null if parsing throws, so callers get null for bad bytes as well as for no bytes.
        PhoneProtos.PBXZAppShortcutIconProto proto = null;
        try {
            proto = PhoneProtos.PBXZAppShortcutIconProto.parseFrom(messageShortcutImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getMessageShortcutImpl exception");
        }
        return proto;
    }

    public PhoneProtos.PBXZAppShortcutListProto getShortcutList() {
        if (nativeHandle == 0) {
            return null;
        }

        byte[] messageShortcutListImpl = getMessageShortcutListImpl(nativeHandle);
        if (messageShortcutListImpl == null || messageShortcutListImpl.length == 0) {
            return null;
        }
        PhoneProtos.PBXZAppShortcutListProto proto = null;
        try {
            proto = PhoneProtos.PBXZAppShortcutListProto.parseFrom(messageShortcutListImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getMessageShortcutListImpl exception");
        }
        return proto;
    }


    private native byte[] getMessageShortcutImpl(String name);

    private native byte[] getMessageShortcutListImpl(long handle);

    public void initialize() {
        if (nativeHandle == 0) {
            return;
        }
        initializeImpl(nativeHandle);
    }

    public boolean isInited() {
        if (nativeHandle == 0) {
            return false;
        }
        return isInitedImpl(nativeHandle);
    }
    private native void initializeImpl(long handle);
    private native boolean isInitedImpl(long handle);


    public void release() {
        if (nativeHandle == 0) {
            return;
        }
        releaseImpl(nativeHandle);
    }

    private native void releaseImpl(long handle);


    public void setEventSink() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI listener = IPhoneAppShortcutEventSinkUI.getInstance();
        // The listener's native handler is created lazily on first registration; if creation
        // yields 0, nothing is registered.
        if (!listener.initialized()) {
            long eventHander = listener.init();
            if (eventHander == 0) {
                return;
            }
        }

        setPBXZappShortcutEventSinkImpl(nativeHandle, listener.getMNativeHandler());
    }
    private native void setPBXZappShortcutEventSinkImpl(long nativeHandle,
                                                        long eventHandle);

    public void removeEventSink() {
        if (nativeHandle == 0) {
            return;
        }
        IPhoneAppShortcutEventSinkUI listener = IPhoneAppShortcutEventSinkUI.getInstance();
        // Nothing to detach when the listener never got a native handler.
        if (!listener.initialized()) {
            return;
        }

        // Detaching comes before nativeUninit because nativeUninit resets the stored handler to 0,
        // which would otherwise be the value passed here.
        removePBXZappShortcutEventSinkImpl(nativeHandle, listener.getMNativeHandler());
        listener.nativeUninit();
    }
    private native void removePBXZappShortcutEventSinkImpl(long nativeHandle,
                                                           long eventHandle);
}
