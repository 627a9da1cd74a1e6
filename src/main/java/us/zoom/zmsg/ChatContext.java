package us.zoom.zmsg;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/** What a chat screen works in: its messenger instance, navigation and chat options. */
public interface ChatContext {
    MessengerInstance getMessengerInst();

    NavigationComponent getNavContext();

    ChatOption getChatOption();
}
