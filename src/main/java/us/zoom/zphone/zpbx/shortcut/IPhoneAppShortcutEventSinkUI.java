/*
 * Single receiver for shortcut events. Its Notify methods take serialized protobuf bytes and parse
 * them into a shortcut list or an icon message. Each parsed message goes to every listener in the
 * inherited listener list. IPhoneAppShortcutAPI attaches and detaches this object's native
 * handler, and PhoneAppShortcutManager adds and removes listeners.
 */
package us.zoom.zphone.zpbx.shortcut;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPhoneAppShortcutEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPhoneAppShortcutEventSinkUI + IPhoneAppShortcutAPI";

    private static IPhoneAppShortcutEventSinkUI instance;

    private IPhoneAppShortcutEventSinkUI() {
    }

    /**
     * Lazily creates the only instance; synchronized so that concurrent first calls cannot create
     * two.
     */
    public synchronized static IPhoneAppShortcutEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPhoneAppShortcutEventSinkUI();
        }
        return instance;
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Guarded so a repeated uninit does not pass an already released handler; resetting the
        // stored handler to 0 marks it released.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handler);

    /**
     * Any Throwable from the handling, including a ClassCastException from a listener of the wrong
     * type, goes to the default uncaught-exception handler instead of propagating to the caller.
     */
    protected void NotifyMessageShortcutsUpdate(byte[] data) {
        try {
            NotifyMessageShortcutsUpdateImpl(data);
        } catch (Throwable throwable) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(thread, throwable);
        }
    }

    private void NotifyMessageShortcutsUpdateImpl(byte[] data) {
        Logger2.info(TAG, "NotifyMessageShortcutsUpdateImpl begin");
        // Missing or empty data is dropped silently, with only the begin log written.
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.PBXZAppShortcutListProto proto = null;
        try {
            proto = PhoneProtos.PBXZAppShortcutListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "NotifyMessageShortcutsUpdateImpl exception");
        }
        // A parse failure leaves proto null, so listeners are never called with null.
        if (proto == null) {
            Logger2.error(TAG, "NotifyMessageShortcutsUpdateImpl: proto is null");
            return;
        }

        // The listener array is taken once before the loop; each entry is cast to
        // IPhoneAppShortcutListener, so only that type may be added to the list.
        ZmMarker[] markers = getMListenerList().getAll();

        for (ZmMarker marker : markers) {
            IPhoneAppShortcutListener listener = (IPhoneAppShortcutListener) marker;
            listener.onMessageShortcutsUpdate(proto);
        }
        Logger2.info(TAG, "NotifyMessageShortcutsUpdateImpl end");
    }

    protected void NotifyShortcutIconDownloaded(byte[] data) {
        try {
            NotifyShortcutIconDownloadedImpl(data);
        } catch (Throwable throwable) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Same flow as the list update: skip empty data, parse an icon message, log and stop on
     * failure, otherwise notify every listener in array order.
     */
    private void NotifyShortcutIconDownloadedImpl(byte[] data) {
        Logger2.info(TAG, "NotifyShortcutIconDownloadedImpl begin");
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.PBXZAppShortcutIconProto proto = null;
        try {
            proto = PhoneProtos.PBXZAppShortcutIconProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "NotifyShortcutIconDownloadedImpl exception");
        }
        if (proto == null) {
            Logger2.error(TAG, "NotifyShortcutIconDownloadedImpl: proto is null");
            return;
        }

        ZmMarker[] markers = getMListenerList().getAll();

        for (ZmMarker marker : markers) {
            IPhoneAppShortcutListener listener = (IPhoneAppShortcutListener) marker;
            listener.onShortcutIconDownloaded(proto);
        }
        Logger2.info(TAG, "NotifyShortcutIconDownloadedImpl end");
    }

    /**
     * Callbacks run synchronously on the thread that called the Notify method.
     */
    public interface IPhoneAppShortcutListener extends ZmMarker {
        void onMessageShortcutsUpdate(PhoneProtos.PBXZAppShortcutListProto proto);

        void onShortcutIconDownloaded(PhoneProtos.PBXZAppShortcutIconProto proto);
    }

    /**
     * No-op implementations, so a listener can override only the callback it needs.
     */
    public static class IPhoneAppShortcutListenerAdapter implements IPhoneAppShortcutListener {

        @Override
        public void onMessageShortcutsUpdate(PhoneProtos.PBXZAppShortcutListProto proto) {

        }

        @Override
        public void onShortcutIconDownloaded(PhoneProtos.PBXZAppShortcutIconProto proto) {

        }
    }
}
