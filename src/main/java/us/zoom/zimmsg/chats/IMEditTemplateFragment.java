/*
 * Adapts the shared template-editing fragment to the instant-messaging module by answering its
 * three context lookups. Each override only delegates to a static accessor: the messenger module
 * instance, the navigation service instance or the option manager's current chat option, so this
 * class keeps no state of its own.
 */
package us.zoom.zimmsg.chats;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.fragment.MMEditTemplateFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class IMEditTemplateFragment extends MMEditTemplateFragment {

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @NonNull
    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }
}
