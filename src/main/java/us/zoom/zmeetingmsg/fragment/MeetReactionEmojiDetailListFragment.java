/*
 * Meeting version of the reaction detail list. Tapping someone who reacted opens a chat only when
 * that person is a robot: the buddy is resolved by JID and opened through the meeting chat
 * navigator. It also sets its own log tag and binds the three context hooks to meeting objects.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingChatNavigator;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

public class MeetReactionEmojiDetailListFragment extends ReactionEmojiDetailListFragment {

    /**
     * Buddies that are not robots get no action. For a robot, the JID is resolved through the
     * messenger, and a null lookup opens nothing. The null and two false arguments are passed
     * through unchanged.
     */
    @Override
    protected void onBuddyClicked( ZMActivity activity, ZmBuddyMetaInfo buddy, ZoomMessenger zoomMessenger) {
        if (buddy.getIsRobot()) {
            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID( buddy.getJid());
            if (buddyWithJID != null) {
                MeetingChatNavigator.openZoomBuddyChat(activity,
                        buddyWithJID, null, false, false);
            }
        }
    }

    @Override
    protected String getFragmentLogTag() {
        return "MeetReactionEmojiDetailListFragment";
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
