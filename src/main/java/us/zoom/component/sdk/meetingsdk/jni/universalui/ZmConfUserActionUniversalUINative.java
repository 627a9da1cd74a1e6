/*
 * Implements the co-owner dialog controller by passing an int value and a UuiConfUserKeyProto,
 * serialized with toByteArray, to native dialog functions. Every method checks
 * MeetingSDKMgr.INSTANCE.isInitialized() first. When that is false, each method does nothing,
 * returns false or returns an empty message. getCoOwnerData parses native bytes back into a
 * UuiGrantCoOwnerDataProto, and showCoOwnerDialog sends such a message back as bytes.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.GrantCoOwnerDialogController;
import us.zoom.core.helper.Logger2;

public class ZmConfUserActionUniversalUINative implements GrantCoOwnerDialogController {

    private final static String TAG = "ZmConfUserActionUniversalUINative";

    @Override
    public boolean isCoOwnerDialogShown(int i, ConfAppProtos.UuiConfUserKeyProto partActorKeyProto) {
        // The key is serialized only after the initialization check, so a null key throws only
        // when the SDK is initialized.
        return MeetingSDKMgr.INSTANCE.isInitialized() && hasPartImpl(i, partActorKeyProto.toByteArray());
    }

    @Override
    public ConfAppProtos.UuiGrantCoOwnerDataProto getCoOwnerData(int domain, ConfAppProtos.UuiConfUserKeyProto key) {
        // An empty message is built once up front and serves as the result for every failure path:
        // uninitialized, null data or a merge error.
        ConfAppProtos.UuiGrantCoOwnerDataProto defaultValue =  ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder().build();
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return defaultValue;
        }

        byte[] data = getGrantCoOwnerDialogDataImpl(domain, key.toByteArray());
        if (data == null) {
            return defaultValue;
        }

        ConfAppProtos.UuiGrantCoOwnerDataProto.Builder builder = ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder();

        // mergeFrom may throw. Any Exception, not just a parse error, is logged and turned into
        // the empty default.
        try {
            builder.mergeFrom(data);
        } catch (Exception e) {
            Logger2.logError(TAG, "getGrantCoOwnerDialogData() called, mergeFrom failed, e=" + e);
            return defaultValue;
        }

        return builder.build();
    }

    @Override
    public void dismissDialog(int i, ConfAppProtos.UuiConfUserKeyProto partActorKeyProto) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        cancelDialogImpl(i, partActorKeyProto.toByteArray());
    }

    @Override
    public void showCoOwnerDialog(int i, ConfAppProtos.UuiConfUserKeyProto receiver, ConfAppProtos.UuiGrantCoOwnerDataProto coOwnerData) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        confirmDialogImpl(i, receiver.toByteArray(), coOwnerData.toByteArray());
    }

    private native boolean hasPartImpl(int i, byte[] userActorKeyProto);

    private native byte[] getGrantCoOwnerDialogDataImpl(int userLongID, byte[] userActorKeyProto);

    private native void cancelDialogImpl(int i, byte[] userActorKeyProto);

    private native void confirmDialogImpl(int i, byte[] userActorKeyProto, byte[] coOwnerDataBytes);
}
