package us.belrozo.mdm;

/** The PT native app's MDM policy store (values and locks by policy id), addressed by its native handle. */
public class ZoomMdmPolicyProvider {

    private final long nativeHandle;

    public ZoomMdmPolicyProvider(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public boolean isPolicyLocked(int id) {
        return isPolicyLockedImpl(nativeHandle, id);
    }

    public boolean getPolicyBooleanValue(int id) {
        return getPolicyBooleanValueImpl(nativeHandle, id);
    }

    private native boolean isPolicyLockedImpl(long nativeHandle, int id);
    private native boolean getPolicyBooleanValueImpl(long nativeHandle, int id);
}
