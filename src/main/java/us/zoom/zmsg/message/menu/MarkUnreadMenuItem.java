/*
 * Menu item of type 33 that does no marking itself: populateMenu hands the message straight to the
 * subclass and always asks for the tips toast.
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

/**
 * Menu action that marks a message as unread; the screen does the marking in onUnreadMarkChanged.
 */
public abstract class MarkUnreadMenuItem extends MessageModule implements MessageMenuHandler {

    public MarkUnreadMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    protected abstract void onUnreadMarkChanged(@NonNull MessageItem message, boolean isShowMsgTipsToast);

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {
        // True asks for the message tips toast; this menu path never passes false.
        onUnreadMarkChanged(message, true);
    }

    @Override
    public int getMenuType() {
        // 33 is the type for this direction; UnmarkUnreadMenuItem uses 36 for the reverse action.
        return 33;
    }
}
