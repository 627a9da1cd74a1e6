/*
 * Meeting binding of the chat-card participants fragment. Its navigation, chat-option and
 * messenger hooks return the meeting-side instances used by the inherited participant list.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class MeetingChatCardParticipantsFragmentInMeeting extends MeetingChatCardParticipantsFragment {

    /**
     * Navigation from the participant list is routed through the meeting navigation component.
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
