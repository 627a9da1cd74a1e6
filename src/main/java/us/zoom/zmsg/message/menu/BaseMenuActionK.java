/*
 * Forwards the selected message straight to the subclass's executeOnMessage and reports a fixed
 * menu type of 24; the fragment and menu item are ignored.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public abstract class BaseMenuActionK implements MessageMenuHandler {

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        executeOnMessage(message);
    }

    /**
     * Called once for each populateMenu call, with that call's message.
     */
    protected abstract void executeOnMessage(@NonNull MessageItem message);

    @Override
    public int getMenuType() {
        return 24;
    }

}
