/*
 * Base delete handler for a message list that takes part in no item action: handleAction always
 * answers false and getActions is empty. Subclasses do their work only through the two overridable
 * hooks, getMessageList and onMessageDeleted.
 */
package us.zoom.zmsg.message.handler.impl.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.base.DeleteHandler;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Delete handler of a message list. It takes no item action itself; subclasses give the list's
 * messages and react to a deleted message.
 */
public abstract class DeleteMessageHandler extends MessageModule implements DeleteHandler {

    public DeleteMessageHandler(MessageHost host) {
        super(host);
    }

    /**
     * Null by default, so a caller has to treat a missing list as "no messages offered".
     */
    @Nullable
    public List<MessageItem> getMessageList() {
        return null;
    }

    /**
     * Empty hook by default; the id it gets may be null.
     */
    public void onMessageDeleted(@Nullable String messageXMPPId) {
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction action,
            MessageActionParams data) {
        return false;
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.emptyList();
    }
}
