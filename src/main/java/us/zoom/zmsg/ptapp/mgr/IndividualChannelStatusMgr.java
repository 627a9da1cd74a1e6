/*
 * Wraps a native manager that tracks which channels and shared spaces carry a new badge, reached
 * through a handle set at construction. Queries return false or null when the handle is zero or an
 * ID is empty; otherwise they ask native directly. Badge updates are packed into a
 * RemoveStatusPara protobuf and sent as bytes. A UI callback is registered by passing its native
 * handle.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback;

public class IndividualChannelStatusMgr {

    /**
     * Native manager address. When it is zero, every method returns early without a native call.
     */
    private long mNativeHandle;

    public IndividualChannelStatusMgr(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    /**
     * A zero handle or null callback is ignored silently, so the caller gets no signal that
     * registration was skipped.
     */
    public void registerUICallBack(IndividualChannelStatusUICallback callback) {
        if (mNativeHandle == 0 || callback == null) {
            return;
        }

        registerUICallBackImpl(mNativeHandle, callback.getNativeHandle());
    }

    public boolean isChannelWithNewBadge(String channelID) {
        if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(channelID)) {
            return false;
        }

        return isChannelWithNewBadgeImpl(mNativeHandle, channelID);
    }

    public boolean isSharedSpaceWithNewBadge(String spaceId) {
        if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(spaceId)) {
            return false;
        }

        return isSharedSpaceWithNewBadgeImpl(mNativeHandle, spaceId);
    }

    /**
     * Returns null, not an empty list, when the handle is zero, so callers need a null check.
     */
    public List<String> getAllChannelsWithNewBadge() {
        if (mNativeHandle == 0) {
            return null;
        }

        return getAllChannelsWithNewBadgeImpl(mNativeHandle);
    }

    /**
     * Like getAllChannelsWithNewBadge, this returns null rather than an empty list for a zero
     * handle.
     */
    public List<String> getAllSharedSpacesWithNewBadge() {
        if (mNativeHandle == 0) {
            return null;
        }

        return getAllSharedSpacesWithNewBadgeImpl(mNativeHandle);
    }

    /**
     * Builds a RemoveStatusPara from all the given items and the feature type, and stores
     * removeWholeInSpace as removeAllSpaceChannelNewBadge. It then sends the bytes to native. A
     * null or empty item list returns null without a native call.
     */
    public String updateNewBadgeStatus(
      List<ZMsgProtos.NewBadgeItemInfo> statusItemInfoList,
      int featureType, boolean removeWholeInSpace) {

        if (mNativeHandle == 0 || CollectionUtils.isEmpty(statusItemInfoList)) {
            return null;
        }
        ZMsgProtos.RemoveStatusPara.Builder builder = ZMsgProtos.RemoveStatusPara.newBuilder();
        builder.addAllNewBadgeItemInfos(statusItemInfoList);
        builder.setFeatureType(featureType);
        builder.setRemoveAllSpaceChannelNewBadge(removeWholeInSpace);

        return updateNewBadgeStatusImpl(mNativeHandle, builder.build().toByteArray());
    }

    private native void registerUICallBackImpl(long nativeHandle, long listener);
    private native boolean isChannelWithNewBadgeImpl(long nativeHandle, String channelID);
    private native boolean isSharedSpaceWithNewBadgeImpl(long nativeHandle, String spaceId);
    private native List<String> getAllChannelsWithNewBadgeImpl(long nativeHandle);
    private native List<String> getAllSharedSpacesWithNewBadgeImpl(long nativeHandle);
    private native String updateNewBadgeStatusImpl(long nativeHandle, byte[] protoBytes);
}
