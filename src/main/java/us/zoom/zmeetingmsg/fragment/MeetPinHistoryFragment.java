/*
 * Meeting binding of the pinned-message history list. Besides pointing the three context hooks at
 * meeting objects, it supplies its own log tag and replaces the jump-to-message action with
 * opening that message's comments through the meeting chat navigator.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingChatNavigator;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetPinHistoryFragment extends MMPinHistoryFragment {

    @Override
    protected String getLogTag() {
        return "MeetPinHistoryFragment";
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

    /**
     * Selecting a pinned item opens its comments through the meeting navigator, with this fragment
     * as host and true passed as the last flag.
     */
    @Override
    protected void jumpToMessage(MessageItem messageItem) {
        MeetingChatNavigator.openCommentsForMessage(this, messageItem, true);
    }
}
