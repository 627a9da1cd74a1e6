/*
 * Exposes the native loader and mainboard through LoaderApi: each public method returns early
 * unless LoaderMgr reports itself initialized, then delegates to one private native method.
 * Fallbacks before initialization are 0 for ints, false for booleans, an empty string for the ABI,
 * and a no-op for void calls. Several public names map to natives with different names, so the
 * body of each method shows which native runs. For example, startProcess and termMainboard both
 * reach the same terminate call.
 */
package us.zoom.component.sdk.loader.jni;

import us.zoom.component.sdk.loader.LoaderMgr;
import us.zoom.component.sdk.loader.api.LoaderApi;

public class ZmMainboardNative implements LoaderApi {
    /**
     * Private native bindings. From Java they are reached only through the guarded public methods
     * below, so none of them runs before LoaderMgr is initialized.
     */
    private native void enableDefaultLogImpl(boolean enable, int level);

    private native String getRunningABIImpl();

    private native int initMainboardImpl(String name, String path, byte[] data, String[] args, int flags);

    private native int installNativeCrashHandlerImpl(int type, String path, String info);

    private native boolean isNeonSupportedImpl();

    private native boolean isTroubleshootingVersionImpl();

    private native boolean isVaildZRCImpl(String value);

    private native void notifyAppActiveImpl();

    private native void notifyAppInactiveImpl();

    private native void notifyConfProcessExitCorrectlyImpl();

    private native void notifyNetworkStateImpl(int state, int subType);

    private native boolean notifyUrlActionImpl(String url);

    private native boolean queryBooleanPolicyValueFromMemoryImpl();

    private native void setPBXExtensionNumberImpl(String extensionNumber);

    private native int termMainboardImpl(int flags);

    private native void unloadModulesImpl(int processType);

    private native boolean initConfModule4SingleProcessImpl(byte[] data, String[] args, boolean first, boolean second, boolean third);

    private native boolean termConfModule4SingleProcessImpl();

    private native void unInit4SingleProcessImpl();

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public int initMainboard(String name, String path, byte[] data, String[] args, int flags) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Passes all five arguments straight through. A 0 result can come from this guard as well
        // as from the native call, so it does not prove that the native side ran.
        return initMainboardImpl(name, path, data, args, flags);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean startMeetingModule(byte[] data, String[] args, boolean first, boolean second, boolean third) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The three booleans go to the native single-process conference module init in the same
        // order they arrive.
        return initConfModule4SingleProcessImpl(data, args, first, second, third);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void cleanup() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Cleanup only reports a correct conference process exit to native code; it releases
        // nothing on the Java side.
        notifyConfProcessExitCorrectlyImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean isRunning() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The result is the native troubleshooting-version query, returned as is.
        return isTroubleshootingVersionImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void enableDefaultLog(boolean enable, int level) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        enableDefaultLogImpl(enable, level);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public String getRunningABI() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            // An empty string, not null, stands for the ABI before initialization.
            return "";
        }
        return getRunningABIImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean isNeonSupported() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeonSupportedImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void notifyAppActive() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyAppActiveImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void notifyAppInactive() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyAppInactiveImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean notifyUrlAction(String url) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyUrlActionImpl(url);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean termConfModule4SingleProcess() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return termConfModule4SingleProcessImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void unInit4SingleProcess() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        unInit4SingleProcessImpl();
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public int startProcess(int flags) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Forwards flags to the same native terminate call that termMainboard uses with flags 0,
        // and returns the native result.
        return termMainboardImpl(flags);
    }

    /**
     * Terminates the mainboard with no flags set.
     */
    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void termMainboard() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        termMainboardImpl(0);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void unloadModules(int processType) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        unloadModulesImpl(processType);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void setExtensionNumber(String extensionNumber) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        setPBXExtensionNumberImpl(extensionNumber);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean checkPackage(String value) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Validation is done entirely by the native ZRC check on value. The result is true only
        // when that check accepts it and the loader is initialized.
        return isVaildZRCImpl(value);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public void setAppState(int state, int subType) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        // state and subType go to the native network-state notification in that order.
        notifyNetworkStateImpl(state, subType);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public int initWithLog(int type, String path, String info) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Installs the native crash handler with type, path and info, and passes back the int it
        // returns, with 0 as the uninitialized fallback.
        return installNativeCrashHandlerImpl(type, path, info);
    }

    @Override // us.zoom.component.sdk.loader.api.LoaderApi
    public boolean isReady() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Reads a boolean policy value held in native memory; no argument selects which policy is
        // read.
        return queryBooleanPolicyValueFromMemoryImpl();
    }
}
