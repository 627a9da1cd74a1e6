package us.zoom.feature.bo;

/** Java front for one native breakout room (or the main session) of the classic breakout rooms. With a zero handle every method returns a neutral value. */
public class BOObject {
    private final long mNativeHandle;

    public BOObject(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getBid() {
        return mNativeHandle == 0 ? null : getBidImpl(mNativeHandle);
    }

    public String getName() {
        return mNativeHandle == 0 ? null : getNameImpl(mNativeHandle);
    }

    public String getAssignedName() {
        return mNativeHandle == 0 ? null : getAssignedNameImpl(mNativeHandle);
    }

    public BOUser getUser(String userName) {
        long h = mNativeHandle == 0 ? 0 : getUserImpl(mNativeHandle, userName);
        return h == 0 ? null : new BOUser(h);
    }

    private native String getBidImpl(long handle);

    private native String getNameImpl(long handle);

    private native String getAssignedNameImpl(long handle);

    private native long getUserImpl(long handle, String userName);
}
