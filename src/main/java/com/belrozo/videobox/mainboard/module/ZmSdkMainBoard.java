/*
 * Java side of a native mainboard module: most lifecycle calls delegate to private native methods.
 * Java tracks two flags. initialized holds initializeImpl's result and guards the native teardown
 * in unInitialize. sdkConfAppCreated is never set by createConfAppForSdk; callers set it through
 * setSDKConfAppCreated, and both termConfAppForSDK and clear reset it.
 */
package com.belrozo.videobox.mainboard.module;

import com.belrozo.videobox.config.ConfigForVCode;
import com.belrozo.videobox.mainboard.IMainBoard;

import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.component.sdk.loader.LoaderMgr;

/**
 * The SDK's mainboard module: the native meeting modules of the SDK and the conference app created for a meeting.
 */
public class ZmSdkMainBoard implements MainboardModule {
    private static final String TAG = "ZmSdkMainBoard";

    private final IMainBoard mainBoard;
    private boolean initialized;
    private boolean sdkConfAppCreated;

    public ZmSdkMainBoard(IMainBoard mainBoard) {
        this.mainBoard = mainBoard;
    }

    @Override
    public void initialize(ZmLoadParam zmLoadParam) {
        // If native initialization returns false, initialized stays false and a later unInitialize
        // skips the native teardown.
        initialized = initializeImpl();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void unInitialize() {
        // The guard turns a repeated or premature unInitialize into a no-op.
        if (initialized) {
            unInitializeImpl();
            initialized = false;
        }
    }

    @Override
    public void initResources(ConfigForVCode configForVCode) {
        initResourcesImpl();
    }

    @Override
    public void clear() {
        // clear only resets the flag and calls no native code.
        sdkConfAppCreated = false;
    }

    @Override
    public byte[] getConfigDataRawId(boolean flag) {
        return getConfigDataRawIdImpl(flag);
    }

    @Override
    public String getRunningABI() {
        // The ABI comes from the shared loader, not from this module's native methods.
        return LoaderMgr.INSTANCE.getApi().getRunningABI();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public boolean isSDKConfModulesLoaded() {
        return isSDKConfModulesLoadedImpl();
    }

    public void createConfAppForSdk(String zoomSdkContext) {
        // The created flag is not set here, so callers must call setSDKConfAppCreated(true)
        // themselves.
        createConfAppForSdkImpl(zoomSdkContext);
    }

    public void termConfAppForSDK() {
        termConfAppForSDKImpl();
        // The flag is reset only after the native termination call returns.
        sdkConfAppCreated = false;
    }

    public boolean isSDKConfAppCreated() {
        return sdkConfAppCreated;
    }

    public void setSDKConfAppCreated(boolean created) {
        sdkConfAppCreated = created;
    }

    private native boolean initializeImpl();

    private native void unInitializeImpl();

    private native void initResourcesImpl();

    private native byte[] getConfigDataRawIdImpl(boolean flag);

    private native boolean isSDKConfModulesLoadedImpl();

    private native void createConfAppForSdkImpl(String zoomSdkContext);

    private native void termConfAppForSDKImpl();
}
