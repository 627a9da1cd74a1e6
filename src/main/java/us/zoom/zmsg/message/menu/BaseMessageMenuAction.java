/*
 * Forwards the selected message to executeOnMessage and reports a fixed menu type of 66; the
 * fragment and menu item are ignored.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public abstract class BaseMessageMenuAction implements MessageMenuHandler {

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        executeOnMessage(message);
    }

    /**
     * Public, unlike the other base actions, so code outside subclasses can run the action on a
     * message without going through populateMenu.
     */
    public abstract void executeOnMessage(@NonNull MessageItem message);

    @Override
    public int getMenuType() {
        return 66;
    }

}
