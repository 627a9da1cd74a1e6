package us.zoom.component.sdk.meetingsdk.jni.share;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareToken;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ShareNativeAdapter implements ShareToken {

    /**
     * Uses the same ConfInstInfo-to-bytes encoding as the other native bridges.
     */
    private byte[] encodeMeeting(ConfInstInfo confInst) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInst);
    }

    @Override
    public long getShareSourceId(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getShareSourceIdImpl(encodeMeeting(confInst)) : 0;
    }

    @Override
    public boolean isAutoSubscribableOptionOn(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isAutoSubscribableOptionOnImpl(encodeMeeting(confInst));
    }

    private native long getShareSourceIdImpl(byte[] confInst);
    private native boolean isAutoSubscribableOptionOnImpl(byte[] confInst);
}
