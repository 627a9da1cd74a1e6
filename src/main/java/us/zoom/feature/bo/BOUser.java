package us.zoom.feature.bo;

/** Java front for one native user of a classic breakout room. With a zero handle every method returns a neutral value. */
public class BOUser {
    private final long mNativeHandle;

    public BOUser(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public int getRole() {
        return mNativeHandle == 0 ? 0 : getRoleImpl(mNativeHandle);
    }

    private native int getRoleImpl(long handle);
}
