/*
 * Adapts GroupChatCommentsNav for opening group comments from an activity in the meeting.
 * createFragment chooses the subgroup or plain comments fragment from MeetingChatUtils each time
 * it is called, and getMessengerInst binds the flow to MeetingMessengerHolder.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.GroupChatCommentsNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class MeetingActivityCommentsNavigation extends GroupChatCommentsNav {
    public MeetingActivityCommentsNavigation(ZMActivity zmActivity, String groupId, String guid, long messageSvrTime, Intent intent, ThreadUnreadInfo sessionInfo) {
        super(zmActivity, groupId, guid, messageSvrTime, intent, sessionInfo);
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
