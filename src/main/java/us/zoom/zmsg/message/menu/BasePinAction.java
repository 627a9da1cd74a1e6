/*
 * Unpins a message after the user confirms. populateMenu first requires both the subclass's canPin
 * and ChatSessionHelper.canPinMessage to pass, sends telemetry, and then shows a confirmation
 * dialog. The dialog's positive button calls unpinMessage, which looks up the chat session,
 * repeats the canPin check and asks the session to remove the pin. A null or empty pin id from the
 * session is treated as failure and shown as a toast through showPinError.
 */
package us.zoom.zmsg.message.menu;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public abstract class BasePinAction extends MessageModule implements MessageMenuHandler {

    private static final String TAG = "MsgOpPin";

    /**
     * Action codes used only to choose the error text in showPinError.
     */
    private static final int ACTION_PIN = 1;
    private static final int ACTION_UNPIN = 2;

    public BasePinAction(@Nullable MessageHost host) {
        super(host);
    }

    /**
     * Checked twice: before the dialog opens and again when the user confirms.
     */
    protected abstract boolean canPin(@NonNull MessageItem messageItem);

    protected abstract IMProtos.PinMessageInfo getPinMessageInfo();

    /**
     * Silently returns if the messenger or the message's session cannot be found.
     */
    private void unpinMessage(@NonNull MessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(messageItem.sessionId);
        if (session == null) {
            return;
        }
        // double check again before unpin
        if (!canPin(messageItem)) {
            return;
        }
        // The pin is addressed by the message's server time; a null or empty returned id counts as
        // failure.
        String pinId = session.unTopPinMessage(messageItem.serverTime);
        if (StringUtils.isEmptyOrNull(pinId)) {
            showPinError(ACTION_UNPIN);
        }
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        if (!canPin(message) || !ChatSessionHelper.canPinMessage(getMessengerInst(), message)) {
            return;
        }
        ChatInteractTelemetry.sendChatInteractSrc98Sub24Evt192(getMessengerInst());
        // With no attached activity no dialog is shown, so nothing is unpinned, though the
        // telemetry event has already been sent.
        if (getActivity() != null) {
            ZmDialog alertDialog = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                    .setTitle(R.string.zm_lbl_unpin_thread_196619)
                    .setMessage(R.string.zm_lbl_unpin_confirm_msg_196619)
                    .setPositiveButton(R.string.zm_btn_unpin_196619, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unpinMessage(message);
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, null).create();
            // Tapping outside or pressing cancel closes the dialog without calling unpinMessage.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Codes other than ACTION_UNPIN, including ACTION_PIN and unknown values, fall back to the
     * unable-to-pin text.
     */
    private void showPinError(int action) {
        // No toast is shown when the module has no activity.
        if (getActivity() != null) {
            int messageId = R.string.zm_lbl_unable_to_pin_196619;
            if (action == ACTION_PIN) {
                messageId = R.string.zm_lbl_unable_to_pin_196619;
            } else if (action == ACTION_UNPIN) {
                messageId = R.string.zm_lbl_unable_to_unpin_196619;
            }
            ZmToast.show(messageId, Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getMenuType() {
        return 42;
    }
}
