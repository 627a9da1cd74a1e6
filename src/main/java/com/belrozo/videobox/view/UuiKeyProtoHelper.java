package com.belrozo.videobox.view;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * Universal-UI keys of a meeting user, built as us.zoom.plist.utils.NodeKeyBuilder builds them:
 * the user's node id under the given instance type, room id and user type.
 */
public class UuiKeyProtoHelper {

    private UuiKeyProtoHelper() {
    }

    @NonNull
    public static ConfAppProtos.UuiConfUserKeyProto buildConfUserKeyProto(int confInstType, @NonNull CmmUser user,
                                                                         int roomId, int userType) {
        return ConfAppProtos.UuiConfUserKeyProto.newBuilder()
                .setConfInstType(confInstType)
                .setUserID(user.getNodeId())
                .setRoomID(roomId)
                .setUserType(userType)
                .build();
    }

    /** The participant-list node key of the user: its user key, with no group type set. */
    @NonNull
    public static ConfAppProtos.UuiPListNodeKeyProto buildPListNodeKeyProto(int confInstType, @NonNull CmmUser user,
                                                                           int roomId, int userType) {
        return ConfAppProtos.UuiPListNodeKeyProto.newBuilder()
                .setUserKey(buildConfUserKeyProto(confInstType, user, roomId, userType))
                .build();
    }
}
