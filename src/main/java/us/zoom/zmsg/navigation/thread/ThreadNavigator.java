/*
 * Declares the entry points for thread views: a message's context, opened from a fragment or as
 * its own activity, and the thread view of a group or one-to-one chat. Each method's parameters
 * line up with the constructor of one handler class in this package.
 */
package us.zoom.zmsg.navigation.thread;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public interface ThreadNavigator {
    void showThreadFromFragment(@NonNull Fragment fragment, @NonNull MMContentMessageAnchorInfo item,
                                boolean showFromChat, int requestCode);

    void showMsgContext(@NonNull ZMActivity activity, @NonNull MMContentMessageAnchorInfo item);

    void showGroupThread(@NonNull ZMActivity activity, @NonNull String groupID,
                         boolean needSaveOpenTime, boolean pushNotification,
                         boolean isFromJumpToChat, @Nullable Intent intent);

    /**
     * sessionID fills the buddyId slot of OneToOneThreadNav.
     */
    void showOneToOneThread(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo buddyInfo, @NonNull String sessionID,
                            boolean needSaveOpenTime, boolean pushNotification,
                            boolean isFromJumpToChat, @Nullable Intent intent);
}
