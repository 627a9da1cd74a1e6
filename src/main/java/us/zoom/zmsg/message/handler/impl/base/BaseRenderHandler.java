package us.zoom.zmsg.message.handler.impl.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Redraws a message row when its view asks for a refresh. The hosts add their own rendering in
 * {@link #renderMessage}, and react to the redrawn message in {@link #onMessageRendered} and
 * {@link #onMessageChanged}. {@link #handleAvatarClick} answers whether the host took an avatar
 * tap; by default it does not.
 */
public abstract class BaseRenderHandler extends MessageModule implements RenderHandler {

    public BaseRenderHandler(@NonNull MessageHost host) {
        super(host);
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener,
            MessageItemAction action, MessageActionParams data) {
        if (action != MessageItemAction.RefreshMsgView || data == null) {
            return false;
        }
        MessageItem item = data.getMessageItem();
        if (item == null) {
            return false;
        }
        renderMessage(item);
        notifyItemChanged(item);
        onMessageRendered(item);
        onMessageChanged(item);
        return true;
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.RefreshMsgView);
    }

    protected void renderMessage(@NonNull MessageItem messageItem) {
    }

    protected void onMessageRendered(MessageItem item) {
    }

    protected void onMessageChanged(MessageItem messageItem) {
    }

    protected boolean handleAvatarClick(MessageItem messageItem) {
        return false;
    }
}
