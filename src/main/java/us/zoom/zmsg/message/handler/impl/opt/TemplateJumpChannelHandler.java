/*
 * Opens the chat for a channel named in a message template. handleAction acts only on
 * MessageItemTemplateJumpChannel, and jumpToChannel needs an activity and a non-empty channel id
 * before ChatSessionHelper.openChat is called.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.ShareHandler;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.TemplateJumpParams;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class TemplateJumpChannelHandler extends MessageModule implements ShareHandler {
    public TemplateJumpChannelHandler(@NonNull MessageHost messageHost) {
        super(messageHost);
    }

    @Override
    public boolean handleAction(Fragment fragment, @Nullable AbsMessageView.MessageActionListener listener, MessageItemAction messageItemAction, @NonNull TemplateJumpParams templateJumpParams) {
        if (messageItemAction == MessageItemAction.MessageItemTemplateJumpChannel) {
            jumpToChannel(messageItemAction, templateJumpParams);
        }
        // Returns false whether or not the jump happened.
        return false;
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemTemplateJumpChannel);
    }

    /**
     * Protected so that subclasses can change how the jump is done; a missing activity or an empty
     * or null channel id ends it silently.
     */
    protected void jumpToChannel(MessageItemAction messageItemAction, @NonNull TemplateJumpParams templateJumpParams) {
        if (getActivity() == null) {
            return;
        }
        String channelId = templateJumpParams.getChannelId();
        if (StringUtils.isEmptyOrNull(channelId)) {
            return;
        }
        ChatSessionHelper.openChat(getActivity(), channelId, getMessengerInst(), getNavContext());
    }
}
