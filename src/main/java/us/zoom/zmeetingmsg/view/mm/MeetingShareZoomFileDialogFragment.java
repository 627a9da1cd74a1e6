/*
 * Share-file dialog wired to the meeting messenger, chat options and navigation singletons.
 */
package us.zoom.zmeetingmsg.view.mm;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;

public class MeetingShareZoomFileDialogFragment extends MMShareZoomFileDialogFragment {

    /**
     * All three overrides hand back process-wide meeting singletons used by the inherited dialog
     * code.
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
