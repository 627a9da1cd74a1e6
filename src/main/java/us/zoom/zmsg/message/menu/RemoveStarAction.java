/*
 * Removes the star from a message, choosing between two session calls according to a flag fixed at
 * construction. Telemetry is sent first, and the message must belong to a known session and be
 * starred.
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

public class RemoveStarAction extends MessageModule implements MessageMenuHandler {

    /**
     * True makes populateMenu call discardStarMessage, false calls discardStarMessageForStarred;
     * the value never changes after construction.
     */
    boolean removeStarFromAll = false;
    public RemoveStarAction(@Nullable MessageHost host, boolean removeStarFromAll) {
        super(host);
        this.removeStarFromAll = removeStarFromAll;
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        // The message's telemetryFlag picks which of two events is sent; either way it is sent
        // before any check, so it counts even when nothing is removed.
        if (message.telemetryFlag) {
            ChatInteractTelemetry.sendChatInteractSrc74Sub3Evt166(getMessengerInst());
        }else {
            ChatInteractTelemetry.sendChatInteractSrc98Sub3Evt166(getMessengerInst());
        }

        ZoomMessenger zm = getMessengerInst().getZoomMessenger();
        if (zm == null) {
            return;
        }
        ZoomChatSession sessionItem = zm.getSessionById(message.sessionId);
        if (sessionItem == null) {
            return;
        }

        // A message that is not starred, looked up by session id and server time, is left alone.
        if (!zm.isStarMessage(message.sessionId, message.serverTime)) {
            return;
        }
        if(removeStarFromAll){
            sessionItem.discardStarMessage(message.serverTime);
        }else {
            sessionItem.discardStarMessageForStarred(message.serverTime);
        }
    }

    @Override
    public int getMenuType() {
        return 54;
    }
}
