/*
 * Stars the selected message in its chat session unless it is already starred. The telemetry event
 * is sent before any check.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class StarMessageAction extends MessageModule implements MessageMenuHandler {

    public StarMessageAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        // Recorded even when the messenger or session is missing or the message is already
        // starred.
        ChatInteractTelemetry.sendChatInteractSrc98Sub3Evt116(getMessengerInst());

        ZoomMessenger zm = getMessengerInst().getZoomMessenger();
        if (zm == null) {
            return;
        }
        ZoomChatSession sessionItem = zm.getSessionById(message.sessionId);
        if (sessionItem == null) {
            return;
        }

        // Already starred messages return early, so starMessage is not called again for the same
        // server time.
        if (zm.isStarMessage(message.sessionId, message.serverTime)) {
            return;
        }
        sessionItem.starMessage(message.serverTime);
    }

    @Override
    public int getMenuType() {
        return 51;
    }
}
