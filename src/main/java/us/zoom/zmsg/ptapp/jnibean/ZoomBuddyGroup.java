/*
 * Wraps a native buddy-group pointer in the same pattern as ZoomBuddy: each public method checks
 * the handle for zero and otherwise forwards to a private native method with the handle first.
 * Members are reached by index. getBuddyCount gives the size, and getBuddyAt turns each native
 * member pointer into a fresh ZoomBuddy, or null for a zero pointer. Several setters take an
 * untyped Object, and some return an int, which is 0 when the handle is zero.
 */
package us.zoom.zmsg.ptapp.jnibean;


/** Java front for the native ZoomBuddyGroup object; with a zero handle every method returns a neutral value. */
public class ZoomBuddyGroup {
    private final long mNativeHandle;

    public ZoomBuddyGroup(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String getAssistantId() {
        if (mNativeHandle == 0) return null;
        return getAssistantIdImpl(mNativeHandle);
    }

    /**
     * The index goes to native without a range check here. A new ZoomBuddy is built on every call,
     * so calling getBuddyAt(0) twice yields two different wrappers with equal getNativeHandle
     * values. A zero member pointer becomes null rather than an inert wrapper, so callers need a
     * null check.
     */
    public ZoomBuddy getBuddyAt(int i) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyAtImpl(mNativeHandle, i);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    /**
     * A loop over i from 0 to getBuddyCount() - 1 does not run at all for a zero group handle,
     * because the count is then 0.
     */
    public int getBuddyCount() {
        if (mNativeHandle == 0) return 0;
        return getBuddyCountImpl(mNativeHandle);
    }

    public Object getDirectoryRecyclerView() {
        if (mNativeHandle == 0) return null;
        return getDirectoryRecyclerViewImpl(mNativeHandle);
    }

    /**
     * Fuzzy, total and buddy counts are separate native reads. A group with a zero handle reports
     * 0 for each.
     */
    public int getFuzzyMemberCount() {
        if (mNativeHandle == 0) return 0;
        return getFuzzyMemberCountImpl(mNativeHandle);
    }

    public Object getGroup() {
        if (mNativeHandle == 0) return null;
        return getGroupImpl(mNativeHandle);
    }

    public String getGroupId() {
        if (mNativeHandle == 0) return null;
        return getGroupIdImpl(mNativeHandle);
    }

    public int getGroupMemberCountMode() {
        if (mNativeHandle == 0) return 0;
        return getGroupMemberCountModeImpl(mNativeHandle);
    }

    public String getId() {
        if (mNativeHandle == 0) return null;
        return getIdImpl(mNativeHandle);
    }

    /**
     * Version values come back as untyped Objects. setLocalVersion and setTargetVersion pass an
     * Object back the same way, with no conversion in Java.
     */
    public Object getLocalVersion() {
        if (mNativeHandle == 0) return null;
        return getLocalVersionImpl(mNativeHandle);
    }

    public String getName() {
        if (mNativeHandle == 0) return null;
        return getNameImpl(mNativeHandle);
    }

    public int getNextPageIndex() {
        if (mNativeHandle == 0) return 0;
        return getNextPageIndexImpl(mNativeHandle);
    }

    public Object getTargetVersion() {
        if (mNativeHandle == 0) return null;
        return getTargetVersionImpl(mNativeHandle);
    }

    public int getTotalMemberCount() {
        if (mNativeHandle == 0) return 0;
        return getTotalMemberCountImpl(mNativeHandle);
    }

    public int getType() {
        if (mNativeHandle == 0) return 0;
        return getTypeImpl(mNativeHandle);
    }

    public String getXmppGroupID() {
        if (mNativeHandle == 0) return null;
        return getXmppGroupIDImpl(mNativeHandle);
    }

    /**
     * The argument is forwarded untyped, so nothing here restricts what callers pass.
     */
    public boolean hasBuddy(Object arg0) {
        if (mNativeHandle == 0) return false;
        return hasBuddyImpl(mNativeHandle, arg0);
    }

    public boolean isZoomRoomGroup() {
        if (mNativeHandle == 0) return false;
        return isZoomRoomGroupImpl(mNativeHandle);
    }

    /**
     * The int result comes from native, but 0 is also returned when the handle is zero, so it does
     * not by itself show that the native call ran.
     */
    public int setBuddyCount(Object arg0) {
        if (mNativeHandle == 0) return 0;
        return setBuddyCountImpl(mNativeHandle, arg0);
    }

    /**
     * Void setters like this are silently skipped on a zero handle.
     */
    public void setBuddyGroupMemberCountMode(Object arg0) {
        if (mNativeHandle == 0) return;
        setBuddyGroupMemberCountModeImpl(mNativeHandle, arg0);
    }

    public int setFuzzyMemberCount(Object arg0) {
        if (mNativeHandle == 0) return 0;
        return setFuzzyMemberCountImpl(mNativeHandle, arg0);
    }

    public void setLocalVersion(Object arg0) {
        if (mNativeHandle == 0) return;
        setLocalVersionImpl(mNativeHandle, arg0);
    }

    public void setTargetVersion(Object arg0) {
        if (mNativeHandle == 0) return;
        setTargetVersionImpl(mNativeHandle, arg0);
    }

    public int setTotalMemberCount(Object arg0) {
        if (mNativeHandle == 0) return 0;
        return setTotalMemberCountImpl(mNativeHandle, arg0);
    }

    private native String getAssistantIdImpl(long handle);

    /**
     * Returns a raw native pointer, which getBuddyAt wraps. Zero here means no member, not an
     * exception in Java.
     */
    private native long getBuddyAtImpl(long handle, int i);

    private native int getBuddyCountImpl(long handle);

    private native Object getDirectoryRecyclerViewImpl(long handle);

    private native int getFuzzyMemberCountImpl(long handle);

    private native Object getGroupImpl(long handle);

    private native String getGroupIdImpl(long handle);

    private native int getGroupMemberCountModeImpl(long handle);

    private native String getIdImpl(long handle);

    private native Object getLocalVersionImpl(long handle);

    private native String getNameImpl(long handle);

    private native int getNextPageIndexImpl(long handle);

    private native Object getTargetVersionImpl(long handle);

    private native int getTotalMemberCountImpl(long handle);

    private native int getTypeImpl(long handle);

    private native String getXmppGroupIDImpl(long handle);

    private native boolean hasBuddyImpl(long handle, Object arg0);

    private native boolean isZoomRoomGroupImpl(long handle);

    private native int setBuddyCountImpl(long handle, Object arg0);

    private native void setBuddyGroupMemberCountModeImpl(long handle, Object arg0);

    private native int setFuzzyMemberCountImpl(long handle, Object arg0);

    private native void setLocalVersionImpl(long handle, Object arg0);

    private native void setTargetVersionImpl(long handle, Object arg0);

    /**
     * Like the other setters, this is reached only through a public wrapper that has already ruled
     * out a zero handle.
     */
    private native int setTotalMemberCountImpl(long handle, Object arg0);
}

