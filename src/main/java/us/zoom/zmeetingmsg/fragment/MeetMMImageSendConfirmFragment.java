/*
 * Fragment form of the meeting image-send confirmation. It overrides the same three hooks to
 * return the meeting navigation component, the meeting chat option and the meeting messenger
 * holder, which ties the inherited confirmation screen to meeting chat.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.MMImageSendConfirmFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class MeetMMImageSendConfirmFragment extends MMImageSendConfirmFragment {

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    /**
     * Supplies the meeting messenger holder wherever the inherited screen asks for its messenger
     * instance.
     */
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
