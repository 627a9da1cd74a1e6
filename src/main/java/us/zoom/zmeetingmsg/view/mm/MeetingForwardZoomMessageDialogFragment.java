/*
 * Forward-message dialog wired to the meeting messenger, chat options and navigation singletons.
 */
package us.zoom.zmeetingmsg.view.mm;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;

public class MeetingForwardZoomMessageDialogFragment extends MMForwardZoomMessageDialogFragment {

    /**
     * Each override returns a shared meeting singleton, so the inherited dialog logic works
     * against meeting chat state.
     */
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }
}
