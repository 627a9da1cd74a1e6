/*
 * Keeps one process-wide handler that receives three kinds of voicemail key events through its
 * protected entry points and passes each one to every registered VoicemailHandlerListener.
 * Device-approval and can-decrypt events arrive as serialized bytes, which are parsed into
 * PTAppProtos messages before dispatch. The persistent-auth event passes its arguments through
 * unchanged. Listeners live in one ListenerRegistry that addListener, removeListener and the three
 * dispatch methods all use. Callers get the instance from getInstance, which creates it lazily and
 * calls init again while the native handle is still zero, and finalize releases a nonzero handle.
 */
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.io.IOException;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

public class IZmKbVoicemailHandler {
    private static final String TAG = "IZmKbVoicemailHandler";
    /**
     * Created lazily under the class lock in getInstance and never reset afterwards.
     */
    private static IZmKbVoicemailHandler instance;
    /**
     * Zero means not initialized: initialized and finalize both test it against zero, and
     * getNativeHandle returns it as is.
     */
    private long mNativeHandle;
    private ListenerRegistry mListenerList = new ListenerRegistry();

    public interface VoicemailHandlerListener extends ZmMarker {
        void onDeviceApproved(PTAppProtos.ZmKbDeviceApprovedInfoProto kbDeviceApprovedInfoProto);

        void onCanDecrypt(String filePath, PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto responseErrorOrResultProto);

        void onInitUserPersistentAuthEx(String keySuffix, String serverPublicKey, String token, String customerId, boolean success, String errorMsg);
    }

    /**
     * Implements all three callbacks as no-ops, so a subclass can override only the events it
     * cares about.
     */
    public static class EmptyVoicemailListener implements VoicemailHandlerListener {

        @Override
        public void onDeviceApproved(PTAppProtos.ZmKbDeviceApprovedInfoProto kbDeviceApprovedInfoProto) {

        }

        @Override
        public void onCanDecrypt(String filePath, PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto responseErrorOrResultProto) {

        }

        @Override
        public void onInitUserPersistentAuthEx(String keySuffix, String serverPublicKey, String token, String customerId, boolean success, String errorMsg) {

        }
    }

    private IZmKbVoicemailHandler() {
        init();
    }

    private void NotifyDeviceApprovedImpl(byte[] data) {
        Logger2.e(TAG, "NotifyDeviceApprovedImpl begin");
        // Stays null if parsing throws, and listeners are still notified with that null, so every
        // onDeviceApproved implementation must accept a null argument.
        PTAppProtos.ZmKbDeviceApprovedInfoProto kbDeviceApprovedInfoProto = null;
        try {
            kbDeviceApprovedInfoProto = PTAppProtos.ZmKbDeviceApprovedInfoProto.parseFrom(data);
        } catch (IOException e) {
            Logger2.e(TAG, "NotifyDeviceApprovedImpl parse data failed!");
        }
        // A null array from getAll means no listener is called. Each entry is cast to
        // VoicemailHandlerListener, which holds because addListener only accepts that type.
        ZmMarker[] arr = mListenerList.getAll();
        if (arr != null) {
            for (ZmMarker marker : arr) {
                ((VoicemailHandlerListener) marker).onDeviceApproved(kbDeviceApprovedInfoProto);
            }
        }
        Logger2.e(TAG, "NotifyDeviceApprovedImpl end");
    }

    private void OnCanDecryptImpl(String filePath, byte[] data) {
        Logger2.e(TAG, "OnCanDecryptImpl begin");
        // As with device approval, a failed parse leaves this null and listeners still receive it,
        // together with filePath unchanged.
        PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto responseErrorOrResultProto = null;
        try {
            responseErrorOrResultProto = PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto.parseFrom(data);
        } catch (IOException e) {
            Logger2.e(TAG, "OnCanDecryptImpl parse data failed!");
        }
        ZmMarker[] arr = mListenerList.getAll();
        if (arr != null) {
            for (ZmMarker marker : arr) {
                ((VoicemailHandlerListener) marker).onCanDecrypt(filePath, responseErrorOrResultProto);
            }
        }
        Logger2.e(TAG, "OnCanDecryptImpl end");
    }

    private void OnInitUserPersistentAuthExImpl(String keySuffix, String serverPublicKey,
                                                String token, String customerId,
                                                boolean success, String errorMsg) {
        Logger2.e(TAG, "OnInitUserPersistentAuthExImpl begin, success: %b", success);
        // No parsing is needed here: all six arguments reach each listener exactly as received.
        ZmMarker[] arr = mListenerList.getAll();
        if (arr != null) {
            for (ZmMarker marker : arr) {
                ((VoicemailHandlerListener) marker).onInitUserPersistentAuthEx(
                        keySuffix, serverPublicKey, token,
                        customerId, success, errorMsg);
            }
        }
        Logger2.e(TAG, "OnInitUserPersistentAuthExImpl end");
    }

    /**
     * Wraps the Impl so that any Throwable from parsing, casting or a listener goes to the default
     * uncaught-exception handler instead of propagating to the caller.
     */
    protected void NotifyDeviceApproved(byte[] b) {
        try {
            NotifyDeviceApprovedImpl(b);
        } catch (Throwable thr) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), thr);
        }
    }

    /**
     * Same guard as NotifyDeviceApproved, for the can-decrypt event.
     */
    protected void OnCanDecrypt(String str, byte[] b) {
        try {
            OnCanDecryptImpl(str, b);
        } catch (Throwable thr) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), thr);
        }
    }

    /**
     * Same guard again, for the persistent-auth result.
     */
    protected void OnInitUserPersistentAuthEx(String keySuffix, String serverPublicKey,
                                              String token, String customerId,
                                              boolean success, String errorMsg) {
        try {
            OnInitUserPersistentAuthExImpl(keySuffix, serverPublicKey, token, customerId, success, errorMsg);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Because init runs
     * whenever the handle is zero, every call may retry initialization, not just the first.
     */
    public static synchronized IZmKbVoicemailHandler getInstance() {
        if (instance == null) {
            instance = new IZmKbVoicemailHandler();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    /**
     * Any registered entry that is this same object (identity, not equals) is removed before
     * adding, so registering a listener twice still yields one notification per event.
     */
    public void addListener(VoicemailHandlerListener l) {
        if (l == null) {
            return;
        }

        ZmMarker[] arr = mListenerList.getAll();
        for (ZmMarker marker : arr) {
            if (marker == l) {
                removeListener((VoicemailHandlerListener) marker);
            }
        }

        mListenerList.add(l);
    }

    private void init() {
    }

    @Override
    protected void finalize() throws Throwable {
        // Only a nonzero handle is passed to nativeUninit, then super.finalize runs.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Also used by addListener to drop an existing copy before it is added again.
     */
    public void removeListener(VoicemailHandlerListener listener) {
        mListenerList.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long handler);
}
