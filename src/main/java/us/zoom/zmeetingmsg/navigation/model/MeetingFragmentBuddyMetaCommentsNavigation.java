/*
 * Adapts ContactCommentsNavInfo for opening a contact's comments from a fragment. createIntent
 * targets MeetingCommentActivity, and getRouteClassName names the comments fragment to route to,
 * chosen by the subgroup setting at call time. The messenger is MeetingMessengerHolder.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.MeetingCommentActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.ContactCommentsNavInfo;

public class MeetingFragmentBuddyMetaCommentsNavigation extends ContactCommentsNavInfo {
    public MeetingFragmentBuddyMetaCommentsNavigation(Fragment fragment, ZmBuddyMetaInfo buddy, String userId, String guid, long messageSvrTime, ThreadUnreadInfo sessionInfo, int requration) {
        super(fragment, buddy, userId, guid, messageSvrTime, sessionInfo, requration);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MeetingCommentActivity.class);
    }

    /**
     * Starts from the subgroup class and falls back. Example: with subgroups disabled it returns
     * the fully qualified name of MeetingCommentsFragment.
     */
    @Override
    protected String getRouteClassName() {
        Class<?> commentsClazz = MeetingSubgroupCommentsFragment.class;
        if (!MeetingChatUtils.isSubgroupEnabled()) {
            commentsClazz = MeetingCommentsFragment.class;
        }
        return commentsClazz.getName();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
