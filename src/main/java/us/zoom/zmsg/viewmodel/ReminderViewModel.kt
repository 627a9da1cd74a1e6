package us.zoom.zmsg.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.repository.ReminderRepository
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.view.mm.message.MessageMenuItem

/** Gives the reminder screens the reminders of the messenger. */
class ReminderViewModel(
    val repository: ReminderRepository,
    private val statusNoteRepository: StatusNoteRepository,
) : ViewModel() {

    private val reminderState = ReminderState(repository)

    fun getReminderState(): ReminderState = reminderState

    /** The message-menu item with this title and action id (set or cancel a reminder). */
    fun createRemindMenuItem(context: Context, @StringRes titleRes: Int, action: Int): MessageMenuItem =
        MessageMenuItem(context.getString(titleRes), action)

    /** The user's reminders as the message pages read them. */
    class ReminderState(private val repository: ReminderRepository) {

        /** All reminders of the user. */
        fun getReminders(): List<IMProtos.ReminderInfo> = repository.getReminders(0)

        fun getMaxReminders(): Int = repository.getMaxReminders()

        /** The timeout the message's reminder was set with; null when it has none. */
        fun getReminderTime(sessionId: String?, serverTime: Long): Int? =
            if (sessionId == null) null else repository.getReminderTimeout(sessionId, serverTime)

        /** A reminder can be set on an existing message while reminders are enabled. */
        fun canRemind(message: ZoomMessage?): Boolean = message != null && repository.isReminderEnabled()

        fun isRemindMeSet(sessionId: String?, serverTime: Long): Boolean =
            sessionId != null && repository.hasReminder(sessionId, serverTime)
    }
}
