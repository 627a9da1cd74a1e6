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
 * Menu action that resends a message that failed to send; the screen does the sending in
 * onMessageResent, unless isResendBlocked says the send limit is reached.
 */
public abstract class ResendMessageMenuItem extends MessageModule implements MessageMenuHandler {

    public ResendMessageMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    protected abstract boolean isResendBlocked();

    protected abstract void onMessageResent(@Nullable String msgId);

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {
        if (isResendBlocked()) {
            return;
        }
        onMessageResent(message.messageId);
    }

    @Override
    public int getMenuType() {
        return 69;
    }
}
