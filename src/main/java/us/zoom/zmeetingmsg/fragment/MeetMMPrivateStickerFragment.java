/*
 * Binds the shared private-sticker screen to meeting chat by overriding its navigation,
 * chat-option and messenger hooks. No sticker behaviour changes here; only the source of those
 * three lookups does.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.sticker.MMPrivateStickerFragment;

public class MeetMMPrivateStickerFragment extends MMPrivateStickerFragment {
    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    /**
     * Chat-option lookups are answered by the meeting chat option instance.
     */
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
