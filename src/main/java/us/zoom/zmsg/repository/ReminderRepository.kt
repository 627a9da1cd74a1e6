package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.msgapp.MessengerInstance
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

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

    /** Whether a reminder is pending on the message: set, and not yet fired (onReminderReceived). */
    fun hasReminder(sessionId: String, serverTime: Long): Boolean =
        getReminderInfo(sessionId, serverTime) != null && !hasFired(sessionId, serverTime)

    /** How many reminders the user may hold at once. */
    fun getMaxReminders(): Int = inst.zoomMessenger?.reminderGetMaxCount() ?: 0

    /** The timeout (seconds) the message's reminder was set with; null when it has none. */
    fun getReminderTimeout(sessionId: String, serverTime: Long): Int? {
        if (!hasReminder(sessionId, serverTime)) return null
        val timeout = inst.zoomMessenger?.reminderGetTimeout(sessionId, serverTime) ?: -1
        return if (timeout < 0) null else timeout
    }

    /** Sets or replaces the reminder of a message, timeout seconds from now; 0 on success. */
    fun saveReminder(sessionId: String, serverTime: Long, timeout: Int, note: String): Int {
        val result = inst.zoomMessenger?.reminderSet(sessionId, serverTime, timeout, note) ?: -1
        if (result == 0) firedReminders.remove(firedKey(sessionId, serverTime))
        return result
    }

    /** 0 on success. */
    fun cancelReminder(sessionId: String, serverTime: Long): Int =
        inst.zoomMessenger?.reminderRemove(sessionId, serverTime) ?: -1

    /** Hears of each reminder that fires (see [onReminderReceived]). */
    fun interface ReminderListener {
        fun onReminderFired(sessionId: String, remindTime: Long)
    }

    companion object {
        /** The reminders that fired in this process, by session and message time. */
        private val firedReminders: MutableSet<String> = ConcurrentHashMap.newKeySet()
        private val listeners = CopyOnWriteArraySet<ReminderListener>()

        fun addListener(listener: ReminderListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: ReminderListener) {
            listeners.remove(listener)
        }

        /** A "remind me" push arrived: the reminder on the message at remindTime in that session has fired. */
        fun onReminderReceived(sessionId: String, remindTime: Long) {
            firedReminders.add(firedKey(sessionId, remindTime))
            listeners.forEach { it.onReminderFired(sessionId, remindTime) }
        }

        fun hasFired(sessionId: String, serverTime: Long): Boolean = firedKey(sessionId, serverTime) in firedReminders

        private fun firedKey(sessionId: String, time: Long): String = "$sessionId/$time"
    }
}
