/*
 * Forwards calls on one native shared-space object, held as a long handle, to private native
 * methods; with a handle of 0 each method returns null, false, 0 or nothing without calling native
 * code. addListener and removeListener hand callback objects straight to native code, and nothing
 * about them is recorded on the Java side. The channel list arrives as serialized bytes and is
 * parsed into a protocol-buffer message, while the other results pass through unchanged.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;
import us.zoom.zmsg.msgapp.model.GroupInfo;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;

/** Java front for the native SharedSpaceHelper object; with a zero handle every method returns a neutral value. */
public class SharedSpaceHelper {
    /**
     * Address of the native peer; 0 means there is none, and every method then returns a neutral
     * value without calling native code.
     */
    private final long mNativeHandle;

    public SharedSpaceHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * With a zero handle the callback is never passed to native code, and removeListener with a
     * zero handle likewise does nothing.
     */
    public void addListener(SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesUiCallback) {
        if (mNativeHandle == 0) return;
        addListenerImpl(mNativeHandle, sharedSpacesUiCallback);
    }

    public String getAddressBookKey() {
        if (mNativeHandle == 0) return null;
        return getAddressBookKeyImpl(mNativeHandle);
    }

    /**
     * With a zero handle this returns null rather than an empty list, and the native result is
     * passed on as is, so callers must check for null.
     */
    public List<String> getAllMembers(String shardSpaceId) {
        if (mNativeHandle == 0) return null;
        return getAllMembersImpl(mNativeHandle, shardSpaceId);
    }

    /**
     * The GroupInfo object is built by native code and returned unchanged; null with a zero
     * handle.
     */
    public GroupInfo getSharedSpaceSearchableDataItem(String sharedSpaceId) {
        if (mNativeHandle == 0) return null;
        return getSharedSpaceSearchableDataItemImpl(mNativeHandle, sharedSpaceId);
    }

    /** The channels of the space as the engine lists them; null without a handle or when the engine has no list. */
    public IMProtos.SharedSpaceChannelListInfo getChannelListInfo(String sharedSpaceId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getChannelListInfoImpl(mNativeHandle, sharedSpaceId);
        if (data == null) return null;
        // Any exception thrown while parsing, such as from malformed bytes, is caught and turned
        // into null, the same result as a zero handle or missing data.
        try { return IMProtos.SharedSpaceChannelListInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** The sort type of the space's channel list (the chat-list sort options' type values). */
    public int getChannelSortType(String sharedSpaceId) {
        // With a zero handle this returns 0, the same int a native sort type of 0 would give, so 0
        // cannot be used to detect a missing peer.
        if (mNativeHandle == 0) return 0;
        return getChannelSortTypeImpl(mNativeHandle, sharedSpaceId);
    }

    public boolean isFeatureEnabled() {
        if (mNativeHandle == 0) return false;
        return isFeatureEnabledImpl(mNativeHandle);
    }

    /**
     * False with a zero handle, which reads the same as a channel that is not nested.
     */
    public boolean isSharedSpaceNestedChannel(String sharedSpaceId, String sessionId) {
        if (mNativeHandle == 0) return false;
        return isSharedSpaceNestedChannelImpl(mNativeHandle, sharedSpaceId, sessionId);
    }

    public void removeListener(SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesUiCallback) {
        if (mNativeHandle == 0) return;
        removeListenerImpl(mNativeHandle, sharedSpacesUiCallback);
    }

    private native void addListenerImpl(long handle, SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesUiCallback);

    private native String getAddressBookKeyImpl(long handle);

    private native List<String> getAllMembersImpl(long handle, String shardSpaceId);

    private native GroupInfo getSharedSpaceSearchableDataItemImpl(long handle, String sharedSpaceId);

    private native byte[] getChannelListInfoImpl(long handle, String sharedSpaceId);

    private native int getChannelSortTypeImpl(long handle, String sharedSpaceId);

    private native boolean isFeatureEnabledImpl(long handle);

    private native boolean isSharedSpaceNestedChannelImpl(long handle, String sharedSpaceId, String sessionId);

    private native void removeListenerImpl(long handle, SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesUiCallback);
}

