/*
 * Wraps the breakout-room manager held by the native layer for the classic rooms. Each public
 * method forwards to the private native method of the same name plus "Impl", always passing the
 * stored handle first. Status flags, counts, user checks and join pass the native result straight
 * back. The three room lookups instead receive a native room handle and wrap it in a BOObject,
 * turning a zero result into null. BoManagerHolder creates instances only for a non-zero handle,
 * and ZmBOViewModel uses one to join a room.
 */
package us.zoom.feature.bo;

/** Java front for the native breakout-room manager of the classic breakout rooms. With a zero handle every method returns a neutral value. */
public class BOMgr {
    /**
     * Address of the native manager, fixed at construction. Nothing in this class releases it, so
     * its lifetime is decided outside.
     */
    private final long mNativeHandle;

    public BOMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isActive() {
        return mNativeHandle == 0 ? false : isActiveImpl(mNativeHandle);
    }

    public boolean isStarted() {
        return mNativeHandle == 0 ? false : isStartedImpl(mNativeHandle);
    }

    public boolean isFeatureOn() {
        return mNativeHandle == 0 ? false : isFeatureOnImpl(mNativeHandle);
    }

    public boolean isOpened() {
        return mNativeHandle == 0 ? false : isOpenedImpl(mNativeHandle);
    }

    public boolean isOpening() {
        return mNativeHandle == 0 ? false : isOpeningImpl(mNativeHandle);
    }

    public boolean isHelperMode() {
        return mNativeHandle == 0 ? false : isHelperModeImpl(mNativeHandle);
    }

    public boolean isStoppable() {
        return mNativeHandle == 0 ? false : isStoppableImpl(mNativeHandle);
    }

    public boolean isMasterConf() {
        return mNativeHandle == 0 ? false : isMasterConfImpl(mNativeHandle);
    }

    /**
     * A zero handle reports 0. A caller therefore cannot tell from the return value alone whether
     * there is no manager or the native state really is 0.
     */
    public int getState() {
        return mNativeHandle == 0 ? 0 : getStateImpl(mNativeHandle);
    }

    public int getUserCount() {
        return mNativeHandle == 0 ? 0 : getUserCountImpl(mNativeHandle);
    }

    public int getRoomCount() {
        return mNativeHandle == 0 ? 0 : getRoomCountImpl(mNativeHandle);
    }

    /**
     * With a zero handle, stop and send are dropped without any sign to the caller.
     */
    public void stopSession() {
        if (mNativeHandle != 0) stopSessionImpl(mNativeHandle);
    }

    public void sendMessage(String message, int contentType) {
        if (mNativeHandle != 0) sendMessageImpl(mNativeHandle, message, contentType);
    }

    public boolean isUserAssigned(int uiId) {
        return mNativeHandle == 0 ? false : isUserAssignedImpl(mNativeHandle, uiId);
    }

    public boolean isUserAssignedByName(String boName) {
        return mNativeHandle == 0 ? false : isUserAssignedByNameImpl(mNativeHandle, boName);
    }

    public boolean canAssignUser(String userName, int roomUiId) {
        return mNativeHandle == 0 ? false : canAssignUserImpl(mNativeHandle, userName, roomUiId);
    }

    public boolean isUserValid(long userGuid) {
        return mNativeHandle == 0 ? false : isUserValidImpl(mNativeHandle, userGuid);
    }

    public boolean setUserEnabled(long userId, boolean enabled) {
        return mNativeHandle == 0 ? false : setUserEnabledImpl(mNativeHandle, userId, enabled);
    }

    /**
     * Returns the native verdict on the join. ZmBOViewModel sets its selected flag only on true.
     */
    public boolean joinBO(String bid) {
        return mNativeHandle == 0 ? false : joinBOImpl(mNativeHandle, bid);
    }

    /**
     * A zero from the native lookup yields null rather than a BOObject around a zero handle, so
     * callers must check for null.
     */
    public BOObject getBoObject(int uiId) {
        long h = mNativeHandle == 0 ? 0 : getBoObjectImpl(mNativeHandle, uiId);
        return h == 0 ? null : new BOObject(h);
    }

    /**
     * Index-based lookup. As with the other two lookups, a zero native result becomes null.
     */
    public BOObject getBoObjectAt(int index) {
        long h = mNativeHandle == 0 ? 0 : getBoObjectAtImpl(mNativeHandle, index);
        return h == 0 ? null : new BOObject(h);
    }

    public BOObject getBoObjectByUser(String userGuid) {
        long h = mNativeHandle == 0 ? 0 : getBoObjectByUserImpl(mNativeHandle, userGuid);
        return h == 0 ? null : new BOObject(h);
    }

    /**
     * Each native method takes the handle as its first argument, and the public wrappers call them
     * only with a non-zero handle.
     */
    private native boolean isActiveImpl(long handle);

    private native boolean isStartedImpl(long handle);

    private native boolean isFeatureOnImpl(long handle);

    private native boolean isOpenedImpl(long handle);

    private native boolean isOpeningImpl(long handle);

    private native boolean isHelperModeImpl(long handle);

    private native boolean isStoppableImpl(long handle);

    private native boolean isMasterConfImpl(long handle);

    private native int getStateImpl(long handle);

    private native int getUserCountImpl(long handle);

    private native int getRoomCountImpl(long handle);

    private native void stopSessionImpl(long handle);

    private native void sendMessageImpl(long handle, String message, int contentType);

    private native boolean isUserAssignedImpl(long handle, int uiId);

    private native boolean isUserAssignedByNameImpl(long handle, String boName);

    private native boolean canAssignUserImpl(long handle, String userName, int roomUiId);

    private native boolean isUserValidImpl(long handle, long userGuid);

    private native boolean setUserEnabledImpl(long handle, long userId, boolean enabled);

    private native boolean joinBOImpl(long handle, String bid);

    private native long getBoObjectImpl(long handle, int uiId);

    private native long getBoObjectAtImpl(long handle, int index);

    private native long getBoObjectByUserImpl(long handle, String userGuid);
}
