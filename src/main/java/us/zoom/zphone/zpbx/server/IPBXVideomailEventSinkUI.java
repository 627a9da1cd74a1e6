/*
 * Process-wide singleton event sink that fans videomail events out to registered VideomailListener
 * objects. Each protected On... method wraps a private ...Impl in a try/catch that hands any
 * Throwable to the default uncaught-exception handler, so a failing listener does not throw out of
 * the event method. Each Impl logs a begin line, takes the listener array from the base class's
 * list, casts each entry to VideomailListener, and calls the matching callback. IPBXVideomailAPI
 * uses getInstance to register and release this sink, and nativeInit and nativeUninit create and
 * tear down its native counterpart.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXVideomailEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXVideomailEventSinkUI";
    /**
     * Lazily created by getInstance and shared by every caller, including
     * IPBXVideomailAPI.setEventSink and release.
     */
    private static IPBXVideomailEventSinkUI instance;

    /**
     * Extends ZmMarker so instances can be held in the base class's listener list. Each Impl casts
     * every registered entry to this type, so a non-VideomailListener entry throws
     * ClassCastException, which the outer wrapper sends to the uncaught-exception handler.
     */
    public interface VideomailListener extends ZmMarker {
        void onDeleteMyGreeting(String id, int retcode, int localRetCode);

        void onFileDownloaded(long id, int retcode, int localRetCode);

        void onFileDownloadingProgress(long id, int progress);

        void onFileUploaded(PhoneProtos.IPBXUploadableProto proto, int retcode, int localRetCode);

        void onMyGreetingIdUpdated(long id, int retcode, int localRetCode);

        void onPreviewFileDownloaded(long id, int retcode, int localRetCode);

        void onVideomailAttached(long id, int retcode, int localRetCode);
    }

    private void OnDeleteMyGreetingImpl(String id, int result, int errorCode) {
        Logger2.e(TAG, "OnDeleteMyGreetingImpl begin, id:%s,result:%d, error_code:%d", id, Integer.valueOf(result), Integer.valueOf(errorCode));
        // A null array means no listeners, and only the end log line runs.
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onDeleteMyGreeting(id, result, errorCode);
            }
        }
        Logger2.e(TAG, "OnDeleteMyGreetingImpl end");
    }

    private void OnFileDownloadedImpl(long id, int result, int errorCode) {
        Logger2.e(TAG, "OnFileDownloadedImpl begin, id:%d,result:%d, error_code:%d", Long.valueOf(id), Integer.valueOf(result), Integer.valueOf(errorCode));
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onFileDownloaded(id, result, errorCode);
            }
        }
        Logger2.e(TAG, "OnFileDownloadedImpl end");
    }

    private void OnFileDownloadingProgressImpl(long id, int progress) {
        Logger2.e(TAG, "OnFileDownloadingProgressImpl begin, id:%d,progress:%d", Long.valueOf(id), Integer.valueOf(progress));
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onFileDownloadingProgress(id, progress);
            }
        }
        Logger2.e(TAG, "OnFileDownloadingProgressImpl end");
    }

    private void OnFileUploadedImpl(byte[] data, int result, int errorCode) {
        Logger2.e(TAG, "onFileUploadedImpl begin,result:%d, error_code:%d", Integer.valueOf(result), Integer.valueOf(errorCode));
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            // The proto starts as null and stays null if parsing fails, so listeners can receive a
            // null proto together with the result codes.
            PhoneProtos.IPBXUploadableProto uploadableProto = null;
            // Null or zero-length data returns at once: no listener is called and the end log is
            // skipped. For example, data of length 0 with result 1 notifies nobody, while
            // unparsable data of length 5 notifies every listener with a null proto.
            if (!(data == null || data.length <= 0)) {
                try {
                    uploadableProto = PhoneProtos.IPBXUploadableProto.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(TAG, e, "onFileUploadedImpl exception");
                }
            } else {
                return;
            }
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onFileUploaded(uploadableProto, result, errorCode);
            }
        }
        Logger2.e(TAG, "onFileUploadedImpl end");
    }

    private void OnMyGreetingIdUpdatedImpl(long id, int result, int errorCode) {
        Logger2.e(TAG, "OnMyGreetingIdUpdatedImpl begin, id:%d,result:%d, error_code:%d", Long.valueOf(id), Integer.valueOf(result), Integer.valueOf(errorCode));
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onMyGreetingIdUpdated(id, result, errorCode);
            }
        }
        Logger2.e(TAG, "OnMyGreetingIdUpdatedImpl end");
    }

    private void OnPreviewFileDownloadedImpl(long id, int result, int errorCode) {
        Logger2.e(TAG, "OnPreviewFileDownloadedImpl begin, id:%d,result:%d, error_code:%d", Long.valueOf(id), Integer.valueOf(result), Integer.valueOf(errorCode));
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onPreviewFileDownloaded(id, result, errorCode);
            }
        }
        Logger2.e(TAG, "OnPreviewFileDownloadedImpl end");
    }

    private void OnVideomailAttachedImpl(long id, int result, int errorCode) {
        Logger2.e(TAG, "OnVideomailAttachedImpl begin, id:%d,result:%d, error_code:%d", Long.valueOf(id), Integer.valueOf(result), Integer.valueOf(errorCode));
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((VideomailListener) listener).onVideomailAttached(id, result, errorCode);
            }
        }
        Logger2.e(TAG, "OnVideomailAttachedImpl end");
    }

    /**
     * No-op implementations of every callback, so a listener can extend this and override only the
     * events it needs.
     */
    public static class VideomailListenerAdapter implements VideomailListener {
        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onDeleteMyGreeting(String id, int result, int errorCode) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onFileDownloaded(long id, int result, int errorCode) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onFileDownloadingProgress(long id, int progress) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onFileUploaded(PhoneProtos.IPBXUploadableProto uploadableProto, int result, int errorCode) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onMyGreetingIdUpdated(long id, int result, int errorCode) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onPreviewFileDownloaded(long id, int result, int errorCode) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI.VideomailListener
        public void onVideomailAttached(long id, int result, int errorCode) {
        }
    }

    /**
     * Synchronized so that concurrent first calls create exactly one instance.
     */
    public static synchronized IPBXVideomailEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXVideomailEventSinkUI();
        }
        return instance;
    }

    protected void OnDeleteMyGreeting(String id, int result, int errorCode) {
        try {
            OnDeleteMyGreetingImpl(id, result, errorCode);
        } catch (Throwable throwable) {
            // Routes the error to the process's default handler instead of letting it leave this
            // method.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnFileDownloaded(long id, int result, int errorCode) {
        try {
            OnFileDownloadedImpl(id, result, errorCode);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnFileDownloadingProgress(long id, int progress) {
        try {
            OnFileDownloadingProgressImpl(id, progress);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnFileUploaded(byte[] data, int result, int errorCode) {
        try {
            OnFileUploadedImpl(data, result, errorCode);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnMyGreetingIdUpdated(long id, int result, int errorCode) {
        try {
            OnMyGreetingIdUpdatedImpl(id, result, errorCode);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnPreviewFileDownloaded(long id, int result, int errorCode) {
        try {
            OnPreviewFileDownloadedImpl(id, result, errorCode);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    protected void OnVideomailAttached(long id, int result, int errorCode) {
        try {
            OnVideomailAttachedImpl(id, result, errorCode);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    @Override // us.zoom.zphone.server.ISIPBaseListenerUI
    public long nativeInit() {
        // Returns the new native handle from nativeInitImpl. This method does not store it itself.
        return nativeInitImpl();
    }

    @Override // us.zoom.zphone.server.ISIPBaseListenerUI
    public void nativeUninit() {
        // Only tears down when initialised, then resets the stored handler to 0, so a second call
        // does nothing and no stale handle is kept.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);
}
