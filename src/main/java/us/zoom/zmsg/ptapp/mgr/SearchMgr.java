/*
 * Wraps one native search object by its long handle. Each public method returns false or null when
 * the handle is 0 and otherwise forwards its arguments to the private native method of the same
 * name plus Impl, returning that result unchanged. Search results come back from native code as
 * strings and are not parsed here.
 */
package us.zoom.zmsg.ptapp.mgr;


/** Java front for the native SearchMgr object; with a zero handle every method returns a neutral value. */
public class SearchMgr {
    private final long mNativeHandle;

    public SearchMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isConnectionGood() {
        if (mNativeHandle == 0) return false;
        return isConnectionGoodImpl(mNativeHandle);
    }

    public String localSearchContact(Object arg0) {
        if (mNativeHandle == 0) return null;
        return localSearchContactImpl(mNativeHandle, arg0);
    }

    /**
     * keyword, pageToken and the other two values pass through unchecked, so a null keyword or
     * token reaches native code as null.
     */
    public String searchBuddyByKeyV2(String keyword, String pageToken, String arg2, boolean arg3) {
        if (mNativeHandle == 0) return null;
        return searchBuddyByKeyV2Impl(mNativeHandle, keyword, pageToken, arg2, arg3);
    }

    public String searchChannelMember(Object arg0) {
        if (mNativeHandle == 0) return null;
        return searchChannelMemberImpl(mNativeHandle, arg0);
    }

    public String searchSentMessages(Object arg0) {
        if (mNativeHandle == 0) return null;
        return searchSentMessagesImpl(mNativeHandle, arg0);
    }

    private native boolean isConnectionGoodImpl(long handle);

    private native String localSearchContactImpl(long handle, Object arg0);

    private native String searchBuddyByKeyV2Impl(long handle, String keyword, String pageToken, String arg2, boolean arg3);

    private native String searchChannelMemberImpl(long handle, Object arg0);

    private native String searchSentMessagesImpl(long handle, Object arg0);
}

