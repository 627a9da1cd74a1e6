/*
 * Adapts OneToOneCommentsNav for the meeting. createFragment picks MeetingSubgroupCommentsFragment
 * when MeetingChatUtils reports subgroups enabled and MeetingCommentsFragment otherwise, and it
 * checks this again on every call. getMessengerInst ties the flow to MeetingMessengerHolder. The
 * constructor forwards all arguments unchanged.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.OneToOneCommentsNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class MeetingActivityBuddyCommentsNavigation extends OneToOneCommentsNav {
    public MeetingActivityBuddyCommentsNavigation(ZMActivity zmActivity, ZmBuddyMetaInfo buddy, String userId, String guid, long messageSvrTime, Intent intent, ThreadUnreadInfo sessionInfo) {
        super(zmActivity, buddy, userId, guid, messageSvrTime, intent, sessionInfo);
    }

    @Override
    protected MMCommentsFragment createFragment() {
        return MeetingChatUtils.isSubgroupEnabled() ? new MeetingSubgroupCommentsFragment() : new MeetingCommentsFragment();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
