/*
 * Binds the shared threads fragment to team chat. Its chat options come from ChatOptionManager,
 * its messenger instance from MessengerModule, and its navigation from NavigationServiceImpl, each
 * looked up anew when the base class asks.
 */
package us.zoom.zimmsg.chats;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.fragment.MMThreadsFragment;

/**
 * Session threads bound to the IM chat options, messenger instance and navigation service.
 */
public class IMThreadsFragment extends MMThreadsFragment {

    @Override
    protected String getLogTag() {
        // A fixed string, so log lines keep the same tag.
        return "IMThreadsFragment";
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }
}
