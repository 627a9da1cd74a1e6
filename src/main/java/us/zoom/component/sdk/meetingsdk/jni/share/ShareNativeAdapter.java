/*
 * Implements ShareToken and holds one private helper that turns a ConfInstInfo into bytes through
 * ProtoUtils.encodeConfInstInfo.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareToken;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ShareNativeAdapter implements ShareToken {

    private byte[] encodeMeeting(ConfInstInfo confInst) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInst);
    }

}
