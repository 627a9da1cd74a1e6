/*
 * Supplies the tablet image-send confirmation dialog with the IM navigation service, messenger
 * module and chat option manager, each fetched through getInstance on every call, so the dialog
 * shares those objects with the rest of the IM code.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class IMMMImageSendConfirmDialogFragment extends MMImageSendConfirmDialogFragment {
    @Nullable
    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }
}
