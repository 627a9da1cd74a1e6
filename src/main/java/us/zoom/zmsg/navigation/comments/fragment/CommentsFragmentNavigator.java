/*
 * Declares the three ways to open a thread's comments: in a group chat, in a one-to-one chat, or
 * from a fragment holding a message anchor. The group and one-to-one methods take the same values,
 * in the same order, as the GroupChatCommentsNav and OneToOneCommentsNav constructors.
 */
package us.zoom.zmsg.navigation.comments.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public interface CommentsFragmentNavigator {
    /**
     * The thread is named by threadId or threadSvr, and the handlers in this package do nothing
     * when threadId is null and threadSvr is 0.
     */
    void openGroupComments(@NonNull ZMActivity activity, @NonNull String groupID,
                           @Nullable String threadId, long threadSvr, @NonNull Intent sendIntent, @Nullable ThreadUnreadInfo info);

    /**
     * Unlike the other two, this starts from a Fragment and carries a requestCode, and the thread
     * comes from the anchor item instead of separate ids.
     */
    void openCommentsFromFragment(@NonNull Fragment fragment, @NonNull MMContentMessageAnchorInfo item,
                                         @Nullable ThreadUnreadInfo unreadInfo, int requestCode);

       /**
        * sessionID fills the buddyId slot of OneToOneCommentsNav, and buddyInfo fills its contact
        * slot.
        */
       void openOneToOneComments(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo buddyInfo,
                              @NonNull String sessionID, @Nullable String threadId, long threadSvr,
                              @Nullable Intent sendIntent, @Nullable ThreadUnreadInfo unreadInfo);
}
