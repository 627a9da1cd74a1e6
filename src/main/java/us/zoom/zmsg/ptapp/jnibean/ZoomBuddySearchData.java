/*
 * Wraps a native search-result record held by a long handle and reads its fields through private
 * native methods, testing the handle before each call. Buddy entries are read by index together
 * with getBuddyCount(), and each nonzero native buddy handle is wrapped in a new ZoomBuddy.
 */
package us.zoom.zmsg.ptapp.jnibean;


/** Java front for the native ZoomBuddySearchData object; with a zero handle every method returns a neutral value. */
public class ZoomBuddySearchData {
    /**
     * Set once by the constructor and never reassigned; this class passes the handle on but
     * contains no call that releases it.
     */
    private final long mNativeHandle;

    public ZoomBuddySearchData(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String getAccountEmail() {
        if (mNativeHandle == 0) return null;
        return getAccountEmailImpl(mNativeHandle);
    }

    public int getAccountStatus() {
        if (mNativeHandle == 0) return 0;
        return getAccountStatusImpl(mNativeHandle);
    }

    /**
     * The index goes to native code unchecked. A zero result becomes null; otherwise every call
     * builds a fresh ZoomBuddy, so two calls for one index give different objects with equal
     * getNativeHandle() values.
     */
    public ZoomBuddy getBuddyAt(int arg0) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyAtImpl(mNativeHandle, arg0);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    public int getBuddyCount() {
        if (mNativeHandle == 0) return 0;
        return getBuddyCountImpl(mNativeHandle);
    }

    public Object getBuddyExtendInfo() {
        if (mNativeHandle == 0) return null;
        return getBuddyExtendInfoImpl(mNativeHandle);
    }

    public Object getContactType() {
        if (mNativeHandle == 0) return null;
        return getContactTypeImpl(mNativeHandle);
    }

    public String getSearchKey() {
        if (mNativeHandle == 0) return null;
        return getSearchKeyImpl(mNativeHandle);
    }

    public boolean isBlocked() {
        if (mNativeHandle == 0) return false;
        return isBlockedImpl(mNativeHandle);
    }

    private native String getAccountEmailImpl(long handle);

    private native int getAccountStatusImpl(long handle);

    private native long getBuddyAtImpl(long handle, int arg0);

    private native int getBuddyCountImpl(long handle);

    private native Object getBuddyExtendInfoImpl(long handle);

    private native Object getContactTypeImpl(long handle);

    private native String getSearchKeyImpl(long handle);

    private native boolean isBlockedImpl(long handle);
}

