/*
 * Forwards per-user action queries and commands from the universal UI layer to native code, using
 * serialized protobuf messages as the exchange format. Each public method first checks that the
 * meeting SDK is initialized, turns its proto arguments into byte arrays and calls a private
 * native method. Where the native side returns bytes, they are parsed back into a proto. If the
 * SDK is not initialized, the methods return an empty message or false without calling native
 * code.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.UserActionController;
import us.zoom.core.helper.Logger2;

public class ZmVideoPortUniversalUINative implements UserActionController {

    private static final String TAG = "ZmVideoPortUniversalUINative";

    @Override
    public ConfAppProtos.UuiConfUserActionDataProto getUserActionData3(ConfAppProtos.UuiConfUserKeyProto userKey) {
        // The empty default message is returned from every early exit, so callers never get null
        // from this method.
        ConfAppProtos.UuiConfUserActionDataProto data = ConfAppProtos.UuiConfUserActionDataProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return data;
        }

        byte[] bytesUserKey = userKey.toByteArray();
        byte[] bytesData = getUserActionDataImpl(bytesUserKey);
        if (bytesData == null) {
            return data;
        }

        ConfAppProtos.UuiConfUserActionDataProto.Builder builder =
                ConfAppProtos.UuiConfUserActionDataProto.newBuilder();
        // Parsing into a fresh builder keeps the fallback untouched if the merge throws, and a
        // partly merged builder is discarded rather than returned.
        try {
            builder.mergeFrom(bytesData);
        } catch (Exception e) {
            Logger2.log(TAG, "getUserActionData() called, mergeFrom failed, e=" + e);
            return data;
        }

        data = builder.build();
        return data;
    }

    @Override
    public boolean canPerformAction(ConfAppProtos.UuiConfUserKeyProto userKey, int action) {
        ConfAppProtos.UuiConfUserKeyProto data = ConfAppProtos.UuiConfUserKeyProto.newBuilder().build();

        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // userKey must be non-null, because it is serialized before the native call.
        byte[] bytesUserKey = userKey.toByteArray();

        boolean result = hasActionOnUserImpl(bytesUserKey, action);
        Logger2.log(TAG, "hasActionOnUser called, action=" + action + ", result=" + result);
        return result;
    }

    @Override
    public boolean doUserActionWithParam(ConfAppProtos.UuiConfUserKeyProto userKey,
                                         int action, ConfAppProtos.UuiCommonParamProto commonParam) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // A null parameter is replaced by an empty default message, so the native side always
        // receives a byte array, which for an empty message has length zero.
        ConfAppProtos.UuiCommonParamProto param = commonParam;
        if (commonParam == null) {
            param = ConfAppProtos.UuiCommonParamProto.newBuilder().build();
        }

        byte[] bytesUserKey = userKey.toByteArray();
        byte[] bytesParam = param.toByteArray();

        boolean result = doActionOnUserImpl(bytesUserKey, bytesParam, action);
        Logger2.log(TAG, "doActionOnUser called, action=" + action + ", result=" + result);
        return result;
    }

    private native byte[] getUserActionDataImpl(byte[] userKey);

    private native boolean hasActionOnUserImpl(byte[] userKey, int action);

    private native boolean doActionOnUserImpl(byte[] userKey, byte[] param, int action);
}
