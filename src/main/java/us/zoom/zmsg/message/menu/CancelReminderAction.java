/*
 * Cancels the reminder set on a message, looked up by its session id and server time through the
 * host's ReminderViewModel repository. Telemetry is sent only once a reminder exists, and a toast
 * reports success or failure.
 */
package us.zoom.zmsg.message.menu;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class CancelReminderAction extends MessageModule implements MessageMenuHandler {

    public CancelReminderAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem messageItem) {

        ReminderViewModel reminderViewModel = host.getMessageViewModel();
        // Without a view model nothing happens and no telemetry is sent.
        if (reminderViewModel == null) return;

        // A message with no reminder is ignored silently, before telemetry, so the event counts
        // only real cancel attempts.
        if (!reminderViewModel.getRepository().hasReminder(messageItem.sessionId, messageItem.serverTime)) {
            return;
        }
        ChatInteractTelemetry.sendChatInteractSrc98Sub26Evt118(getMessengerInst());
        int ret = reminderViewModel.getRepository().cancelReminder(messageItem.sessionId, messageItem.serverTime);
        // The repository returns 0 on success; any other value, positive or negative, shows the
        // unable-to-cancel toast.
        if (ret != 0) {
            ZmToast.show(ResourceHelper.getString(R.string.zm_mm_reminders_unable_to_cancel_reminder_285622), Toast.LENGTH_LONG);
        }else {
            ZmToast.show(ResourceHelper.getString(R.string.zm_mm_reminders_canceled_reminder_285622), Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getMenuType() {
        return 48;
    }
}
