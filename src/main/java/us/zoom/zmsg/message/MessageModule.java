/*
 * A fragment module that exposes its MessageHost to subclasses. Each method forwards to the host,
 * so chat option, messenger, navigation, session state and item lookup or refresh all come from
 * the host given at construction.
 */
package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MessageItem;

public class MessageModule extends MMFragmentModule implements ChatContext {
    protected final MessageHost host;

    public MessageModule(MessageHost host) {
        this.host = host;
    }

    @Nullable
    protected final AicUIContext getAiCompanion() {
        return host.getAiCompanion();
    }
    @Nullable
    public final MessageItem findMessageItem(ZoomMessage zoomMessage) {
        // A null message gives null without calling the host.
        if (zoomMessage == null) {
            return null;
        }
        return host.findMessageItem(zoomMessage);
    }

    public final void notifyItemChanged(@NonNull MessageItem item) {
        host.notifyItemChanged(item);
    }

    @NonNull
    @Override
    public final ChatOption getChatOption() {
        return host.getChatOption();
    }

    @NonNull
    @Override
    public final MessengerInstance getMessengerInst() {
        return host.getMessengerInst();
    }

    @NonNull
    @Override
    public final NavigationComponent getNavContext() {
        return host.getNavContext();
    }

    public final void refreshItem(@NonNull MessageItem item) {
        // Refreshes only this item. refreshMessageItem lets the caller pass true for a wider
        // refresh instead.
        host.refreshMessageItem(item, false);
    }

    @Nullable
    protected final String getSessionId() {
        // The session key and active state both come from the host's session model at the time of
        // the call.
        return host.getSessionModel().getSessionKey();
    }
    protected final boolean isSessionActive() {
        return host.getSessionModel().isActive();
    }

    public final void refreshMessageItem(@NonNull MessageItem item, boolean allRefresh) {
        host.refreshMessageItem(item, allRefresh);
    }
}
