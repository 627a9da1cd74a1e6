/*
 * Turns a context-menu request on a message into a call to showContextMenu. Subclasses implement
 * showContextMenu, along with building the menu rows, emoji picks, view clicks and message bounds.
 * When a row is picked, handleItemClick looks up the operation that the CommMenuHandler registered
 * for the row's action and runs it over the current fragment. Hiding the handler closes any open
 * menu through dismissContextMenu.
 */
package us.zoom.zmsg.message.handler.impl.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.message.CommMenuHandler;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.message.handler.itf.base.SelectionHandler;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Shows a message's context menu on MessageItemShowContextMenu; a picked row runs the operation
 * registered in messageHandler for its action.
 */
public abstract class BaseMessageHandler extends BaseContextMenuHandler implements SelectionHandler {
    @Nullable
    protected final CommMenuHandler messageHandler;

    /**
     * messageHandler may be null; then picked rows do nothing.
     */
    public BaseMessageHandler(MessageHost host, @Nullable CommMenuHandler messageHandler) {
        super(host);
        this.messageHandler = messageHandler;
    }

    @Nullable
    protected abstract ArrayList<MessageMenuItem> buildContextMenuItems(@NonNull FragmentActivity activity, @Nullable MessageItem message);

    public abstract boolean showContextMenu(@Nullable MessageItem message);

    public abstract void handleEmojiSelected(@Nullable View view, int windowOffset, @NonNull MessageItem message,
            @Nullable String fileId, @Nullable CharSequence emoji);

    public abstract void handleViewClick(@Nullable View view, @Nullable MessageItem message);

    public abstract void updateOffset(@Nullable MessageItem message, int offset);

    @Nullable
    public abstract Rect getMessageBounds(@Nullable MessageItem message);

    protected void handleItemClick(@NonNull MessageMenuItem item, @NonNull MessageItem message) {
        Fragment fragment = getFragment();
        // The operations map is keyed by menu type, so a row runs only if its action equals a
        // registered getMenuType value. For example, a row with action 5 runs only when an
        // operation reporting type 5 was registered. Unknown actions and a missing fragment are
        // ignored.
        MessageMenuHandler operation = messageHandler == null ? null : messageHandler.getOperations().get(item.getAction());
        if (fragment != null && operation != null) {
            operation.populateMenu(fragment, item, message);
        }
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction action,
            MessageActionParams data) {
        // Other actions return false so another handler can take them; a null message item still
        // reaches showContextMenu.
        if (action != MessageItemAction.MessageItemShowContextMenu || data == null) {
            return false;
        }
        return showContextMenu(data.getMessageItem());
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemShowContextMenu);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // Closes the dialog a subclass left in contextMenuDialog, and clears the field.
        dismissContextMenu();
    }
}
