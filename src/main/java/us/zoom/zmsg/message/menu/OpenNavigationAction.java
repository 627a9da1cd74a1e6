/*
 * Opens the selected message through the threads navigator.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class OpenNavigationAction extends MessageModule implements MessageMenuHandler {

    public OpenNavigationAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        // The context is passed as returned, possibly null, along with a fixed 0 argument.
        getNavContext().getThreadsNavigator().openMessage(getContext(), message, 0);
    }


    @Override
    public int getMenuType() {
        return 16;
    }
}
