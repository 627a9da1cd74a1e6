/*
 * Connects the raise hand controller interface to native code. After checking that MeetingSDKMgr
 * is initialized, each method serializes ConfInstInfo with ProtoUtils and passes it with the user
 * id to native. One method returns the native int rank directly. The other parses native bytes
 * into a timestamp protobuf message, and a failed parse is escalated as a runtime exception rather
 * than turned into a default value.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.RaiseHandController;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ZmRaiseHandUniversalUINative implements RaiseHandController {
    private static final String LOG_TAG = "ZmRaiseHandUniversalUINative";

    public ZmRaiseHandUniversalUINative() {
    }

    @Override
    public int getRaiseHandIndex(ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // 0 is returned when the SDK is uninitialized, which is the same value as a native
            // rank of 0.
            return 0;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        int index = getRaiseHandRankByIdImpl(confInstInfoBytes, userId);
        // The log comes after the call so it can include the rank.
        Logger2.d(LOG_TAG, "getRaiseHandRankById called, confInstInfo=" + confInstInfo + ", userId=" + userId + ", rank=" + index);
        return index;
    }

    private native int getRaiseHandRankByIdImpl(byte[] confInstInfo, long userId);

    @Override
    public ConfAppProtos.RaiseHandTimeStampInfoProto getRaiseHandTimeStamp(ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.RaiseHandTimeStampInfoProto proto;
        // Unlike getRaiseHandIndex, this logs before the native call, so the log appears even when
        // no data comes back.
        Logger2.d(LOG_TAG, "getMinRaiseHandTimeStampInGroup called, confInstInfo=" + confInstInfo + ", userId=" + userId);
        byte[] data = getMinRaiseHandTimeStampInGroupImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo), userId);
        // A null native result gives null, just as an uninitialized SDK does, so callers must
        // null-check.
        if (data == null) {
            return null;
        }
        try {
            proto = ConfAppProtos.RaiseHandTimeStampInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is wrapped in a RuntimeException and handed to
            // ThrowUtils.rethrowRuntime. The null return that follows is reached only if that call
            // returns instead of throwing.
            ThrowUtils.rethrowRuntime(new RuntimeException(e));
            return null;
        }
        return proto;
    }

    private native byte[] getMinRaiseHandTimeStampInGroupImpl(byte[] confInstInfo, long userId);
}
