/*
 * Bridges the ShareQuery interface to native share-manager functions. Each public method first
 * checks MeetingSDKMgr.INSTANCE.isInitialized(). Only when that is true does it encode the
 * ConfInstInfo with ProtoUtils and pass the bytes to the matching private native method. When the
 * SDK is not initialized the native side is never reached, and the call returns a fixed default:
 * false, 0 or null. The meeting is re-encoded on every call, so no state is kept on the Java side.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareQuery;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmShareMgrNative implements ShareQuery {

    @Override
    public boolean setShareSettingType(ConfInstInfo confInst, int shareSettingType) {
        // Because of the short-circuit &&, setShareSettingTypeImpl is not invoked before
        // initialization. The setting is then dropped without notice and false is returned.
        return MeetingSDKMgr.INSTANCE.isInitialized() && setShareSettingTypeImpl(encodeMeeting(confInst), shareSettingType);
    }

    @Override
    public byte[] getSortedAutoSubscribableShareSourceBriefInfo(ConfInstInfo confInst) {
        // Returns null, not an empty array, when the SDK is uninitialized, so callers must
        // null-check the serialized result.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getSortedAutoSubscribableShareSourceBriefInfoImpl(encodeMeeting(confInst)) : null;
    }

    @Override
    public boolean isShareSessionCompleted(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isShareSessionCompletedImpl(encodeMeeting(confInst));
    }

    @Override
    public long getSpotlightShare(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getSpotlightShareImpl(encodeMeeting(confInst)) : 0;
    }

    @Override
    public int getShareSettingType(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getShareSettingTypeImpl(encodeMeeting(confInst)) : 0;
    }

    @Override
    public boolean needPromptStopShareWhenSwitchRoom(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && needPromptStopShareWhenSwitchRoomImpl(encodeMeeting(confInst));
    }

    @Override
    public boolean isGrabCurrentShare(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isGrabCurrentShareImpl(encodeMeeting(confInst));
    }

    @Override
    public boolean canSwitchContentDirectly(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canSwitchContentDirectlyImpl(encodeMeeting(confInst));
    }

    /**
     * Called inside each guarded expression, so encoding only happens after the initialization
     * check passes.
     */
    private byte[] encodeMeeting(ConfInstInfo confInst) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInst);
    }

    private native boolean needPromptStopShareWhenSwitchRoomImpl(byte[] confInst);

    private native int getShareSettingTypeImpl(byte[] confInst);

    private native long getSpotlightShareImpl(byte[] confInst);

    private native boolean isShareSessionCompletedImpl(byte[] confInst);

    private native byte[] getSortedAutoSubscribableShareSourceBriefInfoImpl(byte[] confInst);

    private native boolean setShareSettingTypeImpl(byte[] confInst, int shareSettingType);

    private native boolean isGrabCurrentShareImpl(byte[] confInst);

    private native boolean canSwitchContentDirectlyImpl(byte[] confInst);

}
