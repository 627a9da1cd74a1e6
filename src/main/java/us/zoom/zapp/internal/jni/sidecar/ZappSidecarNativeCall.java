package us.zoom.zapp.internal.jni.sidecar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.Logger2;
import us.zoom.zapp.jni.common.IZappJNICallBackLifeCycle;

/**
 * Process-wide entry point for sidecar JNI callbacks; they deliver into the view models of the
 * bound sidecar UI.
 */
public class ZappSidecarNativeCall implements IZappJNICallBackLifeCycle {
    private static final String TAG = "ZappSidecarNativeCall";

    private static ZappSidecarNativeCall instance = null;

    /**
     * Null until a UI binds and again after it unbinds.
     */
    @Nullable
    private ViewModelProvider mVMP;

    private ZappSidecarNativeCall() {
    }

    public static synchronized ZappSidecarNativeCall getInstance() {
        if (instance == null) {
            instance = new ZappSidecarNativeCall();
        }
        return instance;
    }

    private native void nativeInit();

    public void initialize() {
        Logger2.info(TAG, "initialize");
        nativeInit();
    }

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        mVMP = vmp;
    }

    @Override
    public void unbindViewModelProvider() {
        mVMP = null;
    }
}
