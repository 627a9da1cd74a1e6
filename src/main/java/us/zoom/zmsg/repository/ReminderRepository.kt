package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.msgapp.MessengerInstance

/** Reminders the user sets on messages ("remind me"), kept by the messenger engine. */
class ReminderRepository(private val inst: MessengerInstance) {

    fun isReminderEnabled(): Boolean = inst.zoomMessenger?.isReminderEnabled() ?: false

    fun getNoteMaxLength(): Int = inst.zoomMessenger?.reminderGetNoteMaxLength() ?: 0

    /** Seconds a reminder has to lie ahead of now at least. */
    fun getMinInterval(): Int = inst.zoomMessenger?.reminderGetMinInterval() ?: 0

    /** Seconds a reminder may lie ahead of now at most. */
    fun getMaxReminderSeconds(): Int = inst.zoomMessenger?.reminderGetMaxSeconds() ?: 0

    fun getReminderInfo(sessionId: String, serverTime: Long): IMProtos.ReminderInfo? =
        inst.zoomMessenger?.reminderGetInfo(sessionId, serverTime)

    /** The reminders of one filter type (its ordinal: all, upcoming, past), in the engine's order. */
    fun getReminders(filterType: Int): List<IMProtos.ReminderInfo> =
        inst.zoomMessenger?.reminderGetList(filterType)?.remindersList ?: emptyList()

    fun hasReminder(sessionId: String, serverTime: Long): Boolean = getReminderInfo(sessionId, serverTime) != null

    /** How many reminders the user may hold at once. */
    fun getMaxReminders(): Int = inst.zoomMessenger?.reminderGetMaxCount() ?: 0

    /** The timeout (seconds) the message's reminder was set with; null when it has none. */
    fun getReminderTimeout(sessionId: String, serverTime: Long): Int? {
        if (!hasReminder(sessionId, serverTime)) return null
        val timeout = inst.zoomMessenger?.reminderGetTimeout(sessionId, serverTime) ?: -1
        return if (timeout < 0) null else timeout
    }

    /** Sets or replaces the reminder of a message, timeout seconds from now; 0 on success. */
    fun saveReminder(sessionId: String, serverTime: Long, timeout: Int, note: String): Int =
        inst.zoomMessenger?.reminderSet(sessionId, serverTime, timeout, note) ?: -1

    /** 0 on success. */
    fun cancelReminder(sessionId: String, serverTime: Long): Int =
        inst.zoomMessenger?.reminderRemove(sessionId, serverTime) ?: -1
}
