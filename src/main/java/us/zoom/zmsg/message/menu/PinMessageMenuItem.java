/*
 * Pins a message by asking its session to top-pin it by server time. This happens only after the
 * subclass says the message is not already pinned and ChatSessionHelper allows pinning it. A null
 * or empty result counts as a failed pin and shows a long toast; every other early exit is silent.
 */
package us.zoom.zmsg.message.menu;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Menu action that pins a message on top of its session (the counterpart of BasePinAction's unpin).
 */
public abstract class PinMessageMenuItem extends MessageModule implements MessageMenuHandler {

    public PinMessageMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    /** Whether this message is already the pinned one. */
    protected abstract boolean isAlreadyPinned(@Nullable MessageItem message);

    /** The message pinned on top of the session now, or null. */
    @Nullable
    protected abstract IMProtos.PinMessageInfo getPinInfo();

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {
        // A message that is already pinned, or one the helper rules out, returns before any
        // messenger call.
        if (isAlreadyPinned(message) || !ChatSessionHelper.canPinMessage(getMessengerInst(), message)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // An unknown session id ends the action silently.
        ZoomChatSession session = zoomMessenger.getSessionById(message.sessionId);
        if (session == null) {
            return;
        }
        // The toast shows only while the module still has an activity.
        if (StringUtils.isEmptyOrNull(session.topPinMessage(message.serverTime)) && getActivity() != null) {
            ZmToast.show(R.string.zm_lbl_unable_to_pin_196619, Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getMenuType() {
        return 39;
    }
}
