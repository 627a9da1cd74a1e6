/*
 * Connects the smart name tag controller interface to native code. Each public method first checks
 * that MeetingSDKMgr is initialized and returns a fixed fallback if it is not: an empty string,
 * false, 0 or null. Otherwise it serializes the ConfInstInfo with ProtoUtils and passes those
 * bytes, with its other arguments unchanged, to a matching private native method.
 * getSmartNameTagOverlapInfo does more: it encodes a list of protobuf messages into one byte array
 * per element and parses the native byte arrays back into messages. The class keeps no state of
 * its own, so its methods need no particular call order.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.SmartNameTagController;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

public class ZmLTTUniversalUINative implements SmartNameTagController {

    /**
     * Used only by the error log written when an overlap info entry fails to parse.
     */
    private static final String LOG_TAG = "ZmLTTUniversalUINative";

    public ZmLTTUniversalUINative() {
    }

    @Override
    public String getZRSpeakerAvataPath(ConfInstInfo confInstInfo, String msgId) {
        // The native method is never reached before the SDK manager is initialized. The fallback
        // is an empty string rather than null, so callers can use the result without a null check.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // The native side takes ConfInstInfo only in serialized form. Encoding comes after the
        // guard, so nothing is encoded when the SDK is uninitialized.
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        return getZRSpeakerAvataPathImpl(confInstInfoBytes, msgId);
    }

    private native String getZRSpeakerAvataPathImpl(byte[] confInstInfo, String msgId);

    @Override
    public boolean shouldShowZRSpeakerAvatar(ConfInstInfo confInstInfo, String guid) {
        // When the SDK is uninitialized this returns false, so the avatar is treated as hidden.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        return shouldShowZRSpeakerAvatarImpl(confInstInfoBytes, guid);
    }

    private native boolean shouldShowZRSpeakerAvatarImpl(byte[] confInstInfo, String guid);

    @Override
    public String getZRMsgAvatarName(ConfInstInfo confInstInfo, String msgId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        return getZRMsgAvatarNameImpl(confInstInfoBytes, msgId);
    }

    private native String getZRMsgAvatarNameImpl(byte[] confInstInfo, String msgId);

    @Override
    public boolean isUnknownSpeaker(ConfInstInfo confInstInfo, String msgId) {
        // When the SDK is uninitialized the speaker is reported as known, because false is
        // returned.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        return isUnknownSpeakerImpl(confInstInfoBytes, msgId);
    }

    private native boolean isUnknownSpeakerImpl(byte[] confInstInfo, String msgId);


    @Override
    public String getZRMsgScreenName(ConfInstInfo confInstInfo, String msgId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        return getZRMsgScreenNameImpl(confInstInfoBytes, msgId);
    }

    private native String getZRMsgScreenNameImpl(byte[] confInstInfo, String msgId);

    @Override
    public boolean isSameZRSmartSpeakerUser(ConfInstInfo confInstInfo, String msgId, String guid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        // The argument order is preserved: the serialized ConfInstInfo first, then msgId, then
        // guid.
        return isSameZRSmartSpeakerUserImpl(confInstInfoBytes,msgId,guid);
    }

    private native boolean isSameZRSmartSpeakerUserImpl(byte[] confInstInfo, String msgId,String guid);

    /**
     * 取出发送msgId对用的user
     *
     * @param msgId 消息id
     * @return user
     */
    @Override
    public long getUserByMsgId(String msgId, ConfInstInfo confInstInfo) {
        // 0 is the fallback user when the SDK is uninitialized, so a caller cannot tell it apart
        // from a native result of 0.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        return getUserByMsgIdImpl(msgId, confInstInfoBytes);
    }

    private native long getUserByMsgIdImpl(String msgId, byte[] confInstInfo);

    @Override
    public boolean editSpeakerTag(String msgId, String screenName, int type, String name, ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        // Unlike the methods above, this passes the serialized ConfInstInfo last, after msgId,
        // screenName, type and name, to match the native signature.
        return editSpeakerTagImpl(msgId, screenName, type, name, confInstInfoBytes);
    }

    private native boolean editSpeakerTagImpl(String msgId, String screenName, int type, String name, byte[] confInstInfo);

    @Override
    public boolean canEditSpeakerTag(String speakerID, ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        // speakerID is forwarded as is, without any check.
        return canEditSpeakerTagImpl(speakerID, confInstInfoBytes);
    }

    private native boolean canEditSpeakerTagImpl(String speakerID, byte[] confInstInfo);


    @Override
    public List<ConfAppProtos.SmartNameTagOverlapInfo> getSmartNameTagOverlapInfo(ConfInstInfo confInstInfo, List<ConfAppProtos.SmartNameTagOverlapInfo> options) {
        // This returns null when the SDK is uninitialized but an empty list when the native call
        // returns null, so callers must handle both cases.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // options must be non-null because size() is called on it. Each element gets its own slot,
        // so three options give a byte[3][] with one serialized message per row.
        byte[][] infoArr = new byte[options.size()][];
        for (int i = 0; i < options.size(); i++) {
            infoArr[i] = options.get(i).toByteArray();
        }
        byte[] confInstInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
        byte[][] result = getSmartNameTagOverlapInfoImpl(confInstInfoBytes, infoArr);
        List<ConfAppProtos.SmartNameTagOverlapInfo> info = new ArrayList<>();
        if (result == null) {
            return info;
        }
        // Null entries are skipped, so the returned list can be shorter than the native array. For
        // example, native rows {a, null, b} give a list of two messages.
        for (byte[] bytes : result) {
            if (bytes != null) {
                try {
                    info.add(ConfAppProtos.SmartNameTagOverlapInfo.parseFrom(bytes));
                } catch (InvalidProtocolBufferException e) {
                    Logger2.e(LOG_TAG, "getSmartNameTagOverlapInfo error:" + e.getMessage());
                    return null;
                }
            }
        }
        return info;
    }

    private native byte[][] getSmartNameTagOverlapInfoImpl(byte[] confInstInfo, byte[][] infoArr);
}
