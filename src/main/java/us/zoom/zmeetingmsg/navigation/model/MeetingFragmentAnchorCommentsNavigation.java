/*
 * Adapts MsgContextCommentsNav for comments reached from a message anchor in the meeting.
 * createFragment picks the subgroup or plain comments fragment from MeetingChatUtils at call time,
 * and getMessengerInst returns MeetingMessengerHolder. canShow is fixed to false.
 */
package us.zoom.zmeetingmsg.navigation.model;

import androidx.fragment.app.Fragment;

import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.MsgContextCommentsNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class MeetingFragmentAnchorCommentsNavigation extends MsgContextCommentsNav {
    public MeetingFragmentAnchorCommentsNavigation(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo sessionInfo, int requstCode) {
        super(fragment, anchorInfo, sessionInfo, requstCode);
    }

    @Override
    protected MMCommentsFragment createFragment() {
        return MeetingChatUtils.isSubgroupEnabled() ? new MeetingSubgroupCommentsFragment() : new MeetingCommentsFragment();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    /**
     * Returns false whatever the anchor or session state; what a false here skips is decided in
     * MsgContextCommentsNav.
     */
    @Override
    protected boolean canShow() {
        return false;
    }
}
