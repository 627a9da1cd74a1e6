package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.comm.MessageFileActions;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/** Menu action that saves a message's image to the device ("save image", menu type 27), its first file. */
public class NavigateMenuItem extends MessageFileActions implements MessageMenuHandler {

    public NavigateMenuItem(@NonNull MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem, @NonNull MessageItem message) {
        if (this.fragment == null) {
            // Saving runs over the screen the menu was opened on when the module was not attached to one.
            this.fragment = fragment;
        }
        saveMessageFile(message, 0);
    }

    @Override
    public int getMenuType() {
        return 27;
    }
}
