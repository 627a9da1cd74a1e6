/*
 * Binds the private sticker screen to the IM navigation service, messenger module and chat option
 * manager, returning their shared getInstance results each time the base class asks for them.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.sticker.MMPrivateStickerFragment;

public class IMMMPrivateStickerFragment extends MMPrivateStickerFragment {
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
