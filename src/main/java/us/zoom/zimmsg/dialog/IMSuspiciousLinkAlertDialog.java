package us.zoom.zimmsg.dialog;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;

/**
 * Binds the shared suspicious-link dialog to team chat: its chat option, messenger instance and
 * navigation come from the team chat singletons.
 */
public class IMSuspiciousLinkAlertDialog extends ZMSuspiciousLinkAlertDialog {

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getDefaultChatOption();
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
