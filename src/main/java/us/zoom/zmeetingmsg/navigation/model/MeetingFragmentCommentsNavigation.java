/*
 * Adapts GroupCommentsNavInfo for opening group comments from a fragment. The intent targets
 * MeetingCommentActivity and carries a context-session flag. The routed fragment class follows the
 * subgroup setting at call time, tablet routing is switched off and the messenger is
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
import us.zoom.zmsg.navigation.comments.activity.GroupCommentsNavInfo;

public class MeetingFragmentCommentsNavigation extends GroupCommentsNavInfo {
    public MeetingFragmentCommentsNavigation(Fragment fragment, String groupId, String guid, long messageSvrTime, Intent intent, ThreadUnreadInfo sessionInfo, int requration) {
        super(fragment, groupId, guid, messageSvrTime, intent, sessionInfo, requration);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, MeetingCommentActivity.class);
        // Of the fragment comment models, only this group variant adds the
        // has_context_session_type extra; the buddy variants launch the same activity without it.
        intent.putExtra("has_context_session_type", true);
        return intent;
    }

    @Override
    protected String getRouteClassName() {
        Class<?> commentsClazz = MeetingSubgroupCommentsFragment.class;
        if (!MeetingChatUtils.isSubgroupEnabled()) {
            commentsClazz = MeetingCommentsFragment.class;
        }
        return commentsClazz.getName();
    }

    /**
     * Returns false regardless of device, so the base flow's tablet route is not taken for group
     * comments opened this way.
     */
    @Override
    protected boolean shouldUseTabletRoute() {
        return false;
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
