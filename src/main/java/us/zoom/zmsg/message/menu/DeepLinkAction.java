/*
 * Jumps from a message to its place in its chat session. It first requires a messenger and an
 * existing session for the message's session id, then sends telemetry, and opens the session at
 * the message through DeepLinkViewHelper. Finally it resets the host's DeepLinkViewModel.
 */
package us.zoom.zmsg.message.menu;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class DeepLinkAction extends MessageModule implements MessageMenuHandler {

    public DeepLinkAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem messageItem) {
        MessengerInstance messengerInstance = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        // A missing messenger or session ends the action before telemetry, the jump or the reset.
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(messageItem.sessionId);
        if (session == null) {
            return;
        }
        ChatInteractTelemetry.sendChatInteractSrc98Sub7Loc48EvtByFlag(messengerInstance, false);
        Context ctx = getContext();
        String sessionId = messageItem.sessionId;
        String messageId = messageItem.messageId;
        long epoch = messageItem.serverTime;
        // The jump needs a context and a non-empty session id; the message id and server time are
        // passed so the target can locate the message.
        if (ctx != null && !StringUtils.isEmptyOrNull(sessionId)) {
            DeepLinkViewHelper.jumpToSession(ctx, sessionId, messageId, epoch, getMessengerInst());
        }
        // The reset runs even when the jump was skipped for lack of a context, as long as the
        // messenger and session exist.
        DeepLinkViewModel deepLinkViewModel = host.getDeepLinkViewModel();
        if (deepLinkViewModel != null) {
            deepLinkViewModel.reset();
        }
    }

    @Override
    public int getMenuType() {
        return 3;
    }
}
