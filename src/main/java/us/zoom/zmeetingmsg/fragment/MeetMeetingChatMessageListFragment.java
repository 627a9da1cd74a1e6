/*
 * Runs the shared chat message list fragment inside a meeting. The overridden hooks hand the
 * inherited list the meeting navigation component, chat option and messenger holder instead of its
 * own.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.MeetingChatMessageListFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class MeetMeetingChatMessageListFragment extends MeetingChatMessageListFragment {

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    /**
     * Messenger access for the inherited list resolves to the meeting messenger holder.
     */
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
