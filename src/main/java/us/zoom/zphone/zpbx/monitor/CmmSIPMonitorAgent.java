/*
 * Gives read-only access to a native monitor-agent record through a long handle. Each getter
 * returns null, or 0 for the extension level, when the handle is 0; otherwise it forwards the
 * handle to its private native counterpart.
 */
package us.zoom.zphone.zpbx.monitor;

public class CmmSIPMonitorAgent {
    private long nativeHandle;

    public CmmSIPMonitorAgent(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public String getId() {
        if (nativeHandle == 0) {
            return null;
        }

        return getIDImpl(nativeHandle);

    }

    public String getName() {
        if (nativeHandle == 0) {
            return null;
        }
        return getNameImpl(nativeHandle);
    }

    public String getExtensionNumber() {
        if (nativeHandle == 0) {
            return null;
        }

        return getExtensionNumberImpl(nativeHandle);
    }

    /**
     * This is the only non-string getter. When the handle is 0 it returns 0 instead of calling
     * native code.
     */
    public int getExtensionLevel() {
        if (nativeHandle == 0) {
            return 0;
        }

        return getExtensionLevelImpl(nativeHandle);
    }

    public String getJid() {

        if (nativeHandle == 0) {
            return null;
        }

        return getJidImpl(nativeHandle);
    }

    private native String getIDImpl(long nativeHandle);
    private native String getNameImpl(long nativeHandle);
    private native String getExtensionNumberImpl(long nativeHandle);

    private native int getExtensionLevelImpl(long nativeHandle);
    private native String getJidImpl(long nativeHandle);
}
