package us.zoom.zmsg.message.menu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ForwardUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Menu action that forwards a message (menu type 18): the forward dialog opens over the screen, as the message
 * lists open it. Nothing happens while isActionBlocked() says so.
 */
public class ForwardMessageMenuItem extends MessageModule implements MessageMenuHandler {

    public ForwardMessageMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    /** Whether forwarding is blocked now; screens with a send limit or a multi-selection override it. */
    public boolean isActionBlocked() {
        return false;
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem, @NonNull MessageItem message) {
        if (!isActionBlocked()) {
            forward(fragment, message);
        }
    }

    /** Opens the forward dialog for the message (request code 117, as the message lists use). */
    protected void forward(@NonNull Fragment fragment, @NonNull MessageItem message) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("forward_session_id", message.sessionId);
        bundle.putString("forward_message_id", message.messageId);
        boolean hasMultipleFiles = message.sharedFiles != null && message.sharedFiles.size() > 1;
        BuddyMetaInfoHelper.showForwardDialog(fragment, bundle, ForwardUtils.getForwardContent(zoomMessenger, message), false,
                zoomMessenger.isEnableMyNotes(), zoomMessenger.isForwardMessageEnabled(), 0, true, 117, false,
                hasMultipleFiles, message.sessionId, message.messageId, null);
    }

    @Override
    public int getMenuType() {
        return 18;
    }
}
