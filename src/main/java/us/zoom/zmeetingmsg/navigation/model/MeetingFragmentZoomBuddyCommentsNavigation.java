/*
 * Adapts BuddyCommentsNavInfo for opening a ZoomBuddy's comments from a fragment. createIntent
 * targets MeetingCommentActivity without extra flags, and getRouteClassName names the comments
 * fragment, subgroup or plain, as MeetingChatUtils reports at call time. The messenger is
 * MeetingMessengerHolder.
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
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.BuddyCommentsNavInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class MeetingFragmentZoomBuddyCommentsNavigation extends BuddyCommentsNavInfo {
    public MeetingFragmentZoomBuddyCommentsNavigation(Fragment fragment, ZoomBuddy buddy, Intent intent, String userId, long messageSvrTime, ThreadUnreadInfo sessionInfo, int requration) {
        super(fragment, buddy, intent, userId, messageSvrTime, sessionInfo, requration);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MeetingCommentActivity.class);
    }

    /**
     * Starts from the subgroup class and falls back. Example: with subgroups enabled it returns
     * the fully qualified name of MeetingSubgroupCommentsFragment.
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
