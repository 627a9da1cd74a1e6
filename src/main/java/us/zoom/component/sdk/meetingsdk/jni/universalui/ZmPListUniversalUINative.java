/*
 * Connects the participant list action interface to native code in two patterns. Action and query
 * methods return the native boolean and log the call at debug level. Data getters parse native
 * bytes into protobuf messages and fall back to a default empty message. Node keys are serialized
 * with toByteArray and ConfInstInfo with ProtoUtils. A null common parameter is replaced by a
 * default message, so native always receives bytes. Every method first checks that MeetingSDKMgr
 * is initialized, and the class keeps no state.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.ParticipantListActions;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

public class ZmPListUniversalUINative implements ParticipantListActions {

    private static final String LOG_TAG = "ZmPListUniversalUINative";

    public ZmPListUniversalUINative() {
    }

    @Override
    public boolean isPlistCoachMarkVisible(int featureType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The log comes after the native call and records the feature type but not the result.
        boolean visibale = isPlistCoachMarkVisibleImpl(featureType);
        Logger2.d(LOG_TAG, "isPlistCoachMarkVisible called, type=" + featureType);
        return visibale;
    }

    private native boolean isPlistCoachMarkVisibleImpl(int featureType);

    @Override
    public boolean onPlistCoachMarkGotIt(int featureType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The native result is returned unchanged, despite the local variable's name.
        boolean visibale = onPlistCoachMarkGotItImpl(featureType);
        Logger2.d(LOG_TAG, "onPlistCoachMarkGotIt called, type=" + featureType);
        return visibale;
    }

    private native boolean onPlistCoachMarkGotItImpl(int featureType);

    @Override
    public ConfAppProtos.UuiPListNodeProto getUserTree(ConfInstInfo instInfo, String rootId) {
        // The default message is built before the guard so that all three failure paths return it:
        // an uninitialized SDK, null bytes, and a parse failure. Callers never get null, but they
        // cannot tell an empty tree from a failure.
        ConfAppProtos.UuiPListNodeProto nullProto = ConfAppProtos.UuiPListNodeProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return nullProto;
        }
        // rootId is passed to native as is, together with the serialized ConfInstInfo.
        byte[] pbData = getUserTreeImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo), rootId);
        if (pbData == null) {
            return nullProto;
        } else {
            ConfAppProtos.UuiPListNodeProto.Builder builder = ConfAppProtos.UuiPListNodeProto.newBuilder();
            try {
                // The bytes are merged into a fresh builder. The catch takes any Exception, so any
                // failure while parsing gives the empty default message.
                builder.mergeFrom(pbData);
            } catch (Exception e) {
                Logger2.d(LOG_TAG, "getDisplayData() called, mergeFrom failed, e=" + e);
                return nullProto;
            }
            return builder.build();
        }
    }

    private native byte[] getUserTreeImpl(byte[] instInfo, String rootId);

    @Override
    public boolean canPerformAction(ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action) {
        ConfAppProtos.UuiPListUserActionDataProto nullProto = ConfAppProtos.UuiPListUserActionDataProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // nodeKey must be non-null because toByteArray is called on it directly.
        boolean result = hasActionOnUserImpl(nodeKey.toByteArray(), action);
        Logger2.d(LOG_TAG, "canPerformAction called, action=" + action + ", result=" + result);
        return result;
    }

    private native boolean hasActionOnUserImpl(byte[] nodeKey, int action);

    @Override
    public ConfAppProtos.UuiPListUserActionDataProto getUserActionData(ConfAppProtos.UuiPListNodeKeyProto nodeKey) {
        // This follows the same fallback pattern as getUserTree: a default message is returned
        // when the SDK is uninitialized, when native returns null, or when parsing fails.
        ConfAppProtos.UuiPListUserActionDataProto nullProto = ConfAppProtos.UuiPListUserActionDataProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return nullProto;
        }
        byte[] pbData = getUserActionDataImpl(nodeKey.toByteArray());
        if (pbData == null) {
            return nullProto;
        } else {
            ConfAppProtos.UuiPListUserActionDataProto.Builder builder = ConfAppProtos.UuiPListUserActionDataProto.newBuilder();
            try {
                builder.mergeFrom(pbData);
            } catch (Exception e) {
                Logger2.d(LOG_TAG, "getUserActionData() called, mergeFrom failed, e=" + e);
                return nullProto;
            }
            return builder.build();
        }
    }

    private native byte[] getUserActionDataImpl(byte[] nodeKey);

    @Override
    public boolean doActionOnUser(ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action, ConfAppProtos.UuiCommonParamProto commonParam,
                                  boolean b) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A null commonParam is replaced by a default instance, so toByteArray below always has a
        // message to serialize.
        com.belrozo.videobox.confapp.ConfAppProtos.UuiCommonParamProto param = commonParam == null ? ConfAppProtos.UuiCommonParamProto.newBuilder().build() : commonParam;
        // b is passed to native as isNew and appears in the log as newLogic.
        boolean success = doActionOnUserImpl(nodeKey.toByteArray(), param.toByteArray(), action, b);
        Logger2.d(LOG_TAG, "doActionOnUser called, action=" + action + ", result=" + success + ", newLogic=" + b);
        return success;
    }

    private native boolean doActionOnUserImpl(byte[] nodeKey, byte[] commonParam, int action, boolean isNew);

    @Override
    public boolean confirmActionOnUser(ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action, ConfAppProtos.UuiCommonParamProto commonParam) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        com.belrozo.videobox.confapp.ConfAppProtos.UuiCommonParamProto param = commonParam == null ? ConfAppProtos.UuiCommonParamProto.newBuilder().build() : commonParam;
        // This is the confirm step for a user action. It takes no flag, and it sends nodeKey, the
        // serialized param and action in that order.
        boolean success = confirmActionOnUserImpl(nodeKey.toByteArray(), param.toByteArray(), action);
        Logger2.d(LOG_TAG, "confirmActionOnUser called, action=" + action + ", result=" + success);
        return success;
    }

    private native boolean confirmActionOnUserImpl(byte[] nodeKey, byte[] commonParam, int action);

    @Override
    public ConfAppProtos.UuiPListUserDisplayDataProto getUserDisplayData(ConfAppProtos.UuiPListNodeKeyProto nodeKey) {
        // The same default-on-failure pattern applies to user display data.
        ConfAppProtos.UuiPListUserDisplayDataProto nullProto = ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return nullProto;
        }
        byte[] pbData = getUserDisplayDataImpl(nodeKey.toByteArray());
        if (pbData == null) {
            return nullProto;
        } else {
            ConfAppProtos.UuiPListUserDisplayDataProto.Builder builder = ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder();
            try {
                builder.mergeFrom(pbData);
            } catch (Exception e) {
                Logger2.d(LOG_TAG, "getUserDisplayData() called, mergeFrom failed, e=" + e);
                return nullProto;
            }
            return builder.build();
        }
    }

    private native byte[] getUserDisplayDataImpl(byte[] nodeKey);

    @Override
    public ConfAppProtos.UuiPListBarActionDataProto getBarActionData(ConfInstInfo confInstInfo) {
        // Bar action data is looked up by ConfInstInfo rather than by a node key. The same default
        // message covers every failure.
        ConfAppProtos.UuiPListBarActionDataProto nullProto = ConfAppProtos.UuiPListBarActionDataProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return nullProto;
        }
        byte[] pbData = getBarActionDataImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo));
        if (pbData == null) {
            return nullProto;
        } else {
            ConfAppProtos.UuiPListBarActionDataProto.Builder builder = ConfAppProtos.UuiPListBarActionDataProto.newBuilder();
            try {
                builder.mergeFrom(pbData);
            } catch (Exception e) {
                Logger2.d(LOG_TAG, "getBarActionData() called, mergeFrom failed, e=" + e);
                return nullProto;
            }
            return builder.build();
        }
    }

    private native byte[] getBarActionDataImpl(byte[] instInfo);

    @Override
    public boolean doActionOnBar(ConfInstInfo confInstInfo, int action) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The log names doBarActionImpl and records the action and the native result.
        boolean success = doBarActionImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo), action);
        Logger2.d(LOG_TAG, "doBarActionImpl called, action=" + action + ", result=" + success);
        return success;
    }

    private native boolean doBarActionImpl(byte[] instInfo, int action);

    @Override
    public boolean confirmActionOnBar(ConfInstInfo instInfo, int action, ConfAppProtos.UuiCommonParamProto commonParam) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A null commonParam becomes a default message here as well, before ConfInstInfo is
        // encoded and both are sent with action.
        com.belrozo.videobox.confapp.ConfAppProtos.UuiCommonParamProto param = commonParam == null ? ConfAppProtos.UuiCommonParamProto.newBuilder().build() : commonParam;
        byte[] instInfoBytes = ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
        boolean success = confirmActionOnBarImpl(instInfoBytes, param.toByteArray(), action);
        Logger2.d(LOG_TAG, "confirmActionOnBar called, action=" + action + ", result=" + success);
        return success;
    }

    private native boolean confirmActionOnBarImpl(byte[] instInfo, byte[] commonParam, int action);
}
