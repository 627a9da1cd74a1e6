/*
 * Fragment counterpart of the meeting scheduled-member list. The extra-view hooks do nothing, and
 * navigation, chat option and messenger come from the meeting-side providers, so the inherited
 * list runs entirely against meeting chat.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;

public class MeetMMScheduleMemberListFragment extends MMScheduleMemberListFragment {

    /**
     * Empty, like refreshExtraViews below, so no extra views appear.
     */
    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshExtraViews() {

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
