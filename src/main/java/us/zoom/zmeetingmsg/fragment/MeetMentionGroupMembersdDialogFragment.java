/*
 * Dialog form of the meeting mention-group members screen. It overrides the navigation,
 * chat-option and messenger hooks so the inherited dialog works against meeting chat objects.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class MeetMentionGroupMembersdDialogFragment extends MentionGroupMembersDialogFragment {
    /**
     * Navigation from this dialog is sent to the meeting navigation component.
     */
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
