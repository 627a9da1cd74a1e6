/*
 * Provides one shared entry point for the phone-app calls. Every operation is forwarded to a
 * ZappPhoneAppNativeCallImpl that this object owns. Its only added state is a pending connect
 * request. When PttConnectChannel is not handled, the request id and channel JSON are kept as a
 * pair. Other code reads the pair through getJsReqIdWithChannelId and clears it with
 * checkRemovePair once the matching request id is finished.
 */
package us.zoom.zapp.internal.jni.phoneapp;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class ZappPhoneAppNativeCall extends AbsZappPhoneAppNativeCall {
    private static final String TAG = "ZappPhoneAppNativeCall";

    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static ZappPhoneAppNativeCall instance;

    private final AbsZappPhoneAppNativeCall mBase = new ZappPhoneAppNativeCallImpl();

    /**
     * Holds the request id and channel JSON of the last unhandled connect, or null if there is
     * none. Each later failed connect overwrites it. A successful connect leaves it unchanged.
     */
    private Pair<String, String> mJsReqIdWithChannelId = null;

    public static synchronized ZappPhoneAppNativeCall getInstance() {
        if (instance == null) {
            instance = new ZappPhoneAppNativeCall();
        }
        return instance;
    }

    private ZappPhoneAppNativeCall() {}

    @Override
    void PttOpenChannel(@Nullable String jsReqId, @Nullable String jsonString) {
        mBase.PttOpenChannel(jsReqId, jsonString);
    }

    @Override
    boolean PttRequestTalk(@Nullable String jsReqId, @Nullable String jsonString) {
        return mBase.PttRequestTalk(jsReqId, jsonString);
    }

    @Override
    boolean PttReleaseTalk(@Nullable String jsReqId, @Nullable String jsonString) {
        return mBase.PttReleaseTalk(jsReqId, jsonString);
    }

    @Override
    boolean PttConnectChannel(@Nullable String jsReqId, @Nullable String jsonString) {
        // A false result, which includes the case where no PBX service exists, stores the pair. A
        // true result keeps any earlier pair.
        boolean handled = mBase.PttConnectChannel(jsReqId, jsonString);
        if (!handled) {
            mJsReqIdWithChannelId = new Pair<>(jsReqId, jsonString);
        }
        return handled;
    }

    @Override
    boolean PttDisconnectChannel(@Nullable String jsReqId, @Nullable String jsonString) {
        return mBase.PttDisconnectChannel(jsReqId, jsonString);
    }

    @Override
    byte[] PttGetActiveChannel() {
        return mBase.PttGetActiveChannel();
    }

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        mBase.bindViewModelProvider(vmp);
    }

    public void checkRemovePair(@Nullable String jsReqId) {
        if (mJsReqIdWithChannelId != null) {
            // Clears the pair only when the given id matches the stored request id. Any other id
            // leaves the pending connect in place.
            if (StringUtils.isSameString(jsReqId, mJsReqIdWithChannelId.first)) {
                mJsReqIdWithChannelId = null;
            }
        }
    }

    /**
     * Returns the stored pair itself, or null when no connect is pending.
     */
    public Pair<String, String> getJsReqIdWithChannelId() {
        return mJsReqIdWithChannelId;
    }

    @Override
    public void unbindViewModelProvider() {
        mBase.unbindViewModelProvider();
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkCopyText(@Nullable String jsonString) {
        mBase.sinkCopyText(jsonString);
    }

    @Override
    void sinkCloseModal() {
        mBase.sinkCloseModal();
    }

    private native void nativeInit();

    /**
     * Initialize the native JNI layer.
     */
    public void initialize() {
        Logger2.info(TAG, "initialize");
        // Must run before native code can deliver the calls that this class forwards.
        nativeInit();
    }
}
