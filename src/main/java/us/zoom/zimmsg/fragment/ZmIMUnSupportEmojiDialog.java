/*
 * Binds the unsupported-emoji dialog to this module's messenger instance and navigation component,
 * both taken from singletons. Unlike the sibling dialogs, it supplies no chat options.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

public class ZmIMUnSupportEmojiDialog extends UnSupportEmojiDialog {

    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    protected NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }
}
