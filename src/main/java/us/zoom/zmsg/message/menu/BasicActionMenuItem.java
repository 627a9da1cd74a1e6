package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Adapter for the quote text menu item (menu type 22): passes only the message to subclasses.
 */
public abstract class BasicActionMenuItem implements MessageMenuHandler {

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {
        performAction(message);
    }

    protected abstract void performAction(@NonNull MessageItem message);

    @Override
    public int getMenuType() {
        return 22;
    }
}
