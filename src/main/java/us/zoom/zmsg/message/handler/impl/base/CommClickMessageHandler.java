package us.zoom.zmsg.message.handler.impl.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.base.ClickHandler;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Click on a single file of a message in a list: the messenger's chat input controller opens it
 * (handleFileClick), with the list's messages (getMessageList) as the images to page through.
 */
public abstract class CommClickMessageHandler extends MessageModule implements ClickHandler {

    public CommClickMessageHandler(MessageHost host) {
        super(host);
    }

    /** The messages of the list the click came from. */
    @NonNull
    public abstract List<MessageItem> getMessageList();

    public boolean isThreadList() {
        return false;
    }

    public boolean isFromHistoryList() {
        return false;
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction action,
            MessageActionParams data) {
        if (action != MessageItemAction.MessageItemClickSingleElement || data == null) {
            return false;
        }
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (data.getZoomFile() == null || activity == null) {
            return false;
        }
        OnClickFileResult result = getNavContext().getChatAdapter().handleFileClick(activity, data.getMessageItem(),
                data.getZoomFile(), getMessageList());
        return result != OnClickFileResult.NO_HANDLE;
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemClickSingleElement);
    }
}
