/*
 * Opens an AI panel for a chat message and gives it a payload built from that message. The payload
 * is forwarded later only if the panel finishes before a timeout. On the open-panel action, the
 * handler creates a context, registers it with the chat AI service, stores the payload and
 * schedules a 15-second timeout on the main thread. When release() is called on the context, the
 * payload is forwarded once unless the timeout has already fired. onDestroy cancels pending
 * timeouts and unregisters the context. Only the most recent context is held in aicContext.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.module.api.bridge.aic.AicUIContextWrapper;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.zmsg.message.MessageActionHandler;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.BookmarkHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.AicPanelData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class AicPanelHandler
        extends MessageModule
        implements MessageActionHandler<AicPanelData>, BookmarkHandler {
    /**
     * Main-looper handler that runs the timeout tasks; onDestroy clears all of its pending posts.
     */
    private final Handler handler;
    /**
     * Replaced on each open action, so earlier contexts are no longer held by this field.
     */
    private AicUiContext aicContext;

    public AicPanelHandler(MessageHost host) {
        super(host);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean handleAction(
            @NonNull Fragment fragment,
            @Nullable AbsMessageView.MessageActionListener listener,
            @Nullable MessageItemAction messageItemAction,
            AicPanelData data) {
        // Does nothing when the fragment is gone, so no context is created for a torn-down screen.
        if (messageItemAction == MessageItemAction.MessageItemClickOpenAICPannel && getFragment() != null) {
            aicContext = new AicUiContext(getMessengerInst(), getAiCompanion());
            IChatAicService chatAic = ServiceBridge.getInstance().getService(IChatAicService.class);
            if (chatAic != null) {
                // If the service is missing, the context is still built and timed, but nothing
                // registers it.
                chatAic.registerAicUIContext(aicContext);
            }
            // buildAicPayload can return null, and in that case release forwards nothing.
            String payload = buildAicPayload(data.getMessageItem(), data.getAicSetting());
            aicContext.setPayload(payload);
            // Mark the context as timed out after 15 seconds.
            handler.postDelayed(new AicTimeoutTask(aicContext), 15000L);
        }

        // Returns false on every path.
        return false;
    }

    @NonNull
    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemClickOpenAICPannel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending timeout task, so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        IChatAicService chatAic = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (chatAic != null) {
            // Called even when no open action ever registered a context.
            chatAic.unregisterAicUIContext();
        }
    }

    /**
     * Walks from the messenger to the session by id and then to the message by GUID, returning
     * null at the first missing link. Otherwise the message builds the payload from the AI
     * setting.
     */
    private String buildAicPayload(MessageItem item, ZMsgProtos.AICConfSetting aicSetting) {
        String payload;
        ZoomMessenger messenger = item.getMessengerInstance().getZoomMessenger();
        if (messenger == null) {
            payload = null;
        } else {
            ZoomChatSession session = messenger.getSessionById(item.sessionId);
            if (session == null) {
                payload = null;
            } else {
                ZoomMessage message = session.getMessageByXMPPGuid(item.messageGuid);
                if (message == null) {
                    payload = null;
                } else {
                    payload = message.openAICPanelFromAIMenuClick(aicSetting);
                }
            }
        }
        return payload;
    }

    /**
     * The timeout sets sent, and the first release sets finished. release forwards only while both
     * are false, so the payload goes out at most once and never after the timeout.
     */
    private static class AicUiContext extends AicUIContextWrapper {
        private boolean sent = false;
        private boolean finished = false;
        private String payload;

        @NonNull
        private final MessengerInstance messengerInstance;

        public AicUiContext(
                @NonNull MessengerInstance messengerInstance, AicUIContext context) {
            super(context);
            this.messengerInstance = messengerInstance;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        @Override
        public void release() {
            // The wrapper's own release runs on every call, even when forwarding is then skipped.
            super.release();
            if (sent || finished) {
                // Skip when timed out or already handled.
                return;
            }
            // Forward the payload at most once.
            finished = true;
            // finished is already set at this point, so a null payload or a missing messenger
            // still closes the context, and a later release will not retry.
            if (payload == null) {
                return;
            }
            ZoomMessenger messenger = messengerInstance.getZoomMessenger();
            if (messenger == null) {
                return;
            }
            messenger.forwardPayloadToAICPlus(payload);
        }

        public void setSent(boolean sent) {
            this.sent = sent;
        }
    }

    /**
     * Holds the context through a weak reference so a pending post does not keep it alive; if the
     * context has been collected, run does nothing.
     */
    private static class AicTimeoutTask implements Runnable {

        private final WeakReference<AicUiContext> contextRef;

        public AicTimeoutTask(AicUiContext context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            if (contextRef.get() != null) {
                // Setting sent makes any later release skip forwarding.
                contextRef.get().setSent(true);
            }
        }
    }
}
