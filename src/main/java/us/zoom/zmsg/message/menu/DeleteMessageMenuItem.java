package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Menu action that deletes a message still sending or failed to send (the plain delete item, 75),
 * without the confirmation DeleteMessageAction shows for sent messages.
 */
public class DeleteMessageMenuItem extends MessageModule implements MessageMenuHandler {

    public DeleteMessageMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {
        message.deleteMessage(getActivity());
    }

    @Override
    public int getMenuType() {
        return 75;
    }
}
