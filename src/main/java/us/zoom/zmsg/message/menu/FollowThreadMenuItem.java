/*
 * Menu action of type 60 that asks the messenger's thread data provider to follow the thread of
 * the chosen message, keyed by the message's session id and message id.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Menu action that follows a message's thread (the counterpart of UnfollowThreadAction).
 */
public class FollowThreadMenuItem extends MessageModule implements MessageMenuHandler {

    public FollowThreadMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem messageItem) {
        // The messenger and its thread data provider can each be null. Each one is checked, so the
        // action does nothing instead of failing when either is not available.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) return;
        ThreadDataProvider threadMgr = zoomMessenger.getThreadDataProvider();
        if (threadMgr == null) return;
        threadMgr.followThread(messageItem.sessionId, messageItem.messageId);
    }

    @Override
    public int getMenuType() {
        return 60;
    }
}
