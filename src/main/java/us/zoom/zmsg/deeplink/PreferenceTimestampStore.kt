/*
 * Saves and reads a Date per signed-in account in preferences, keyed by the given key with the
 * current user's jid appended, so accounts don't overwrite each other.
 */
package us.zoom.zmsg.deeplink

import java.util.Date
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.zmsg.msgapp.MessengerInstance

class PreferenceTimestampStore : TimestampStore {

    companion object {
        /**
         * This lock lives in the companion, so it is shared by every store instance and serializes
         * all reads and writes.
         */
        private val lock = Any()
    }

    override fun setTimestamp(key: String, date: Date, inst: MessengerInstance) {
        synchronized(lock) {
            val jid = inst.zoomMessenger?.myself?.jid
            // With no messenger or no jid, the write is skipped.
            if (jid != null) {
                PreferenceUtil.saveLongValue(key + jid, date.time)
            }
        }
    }

    override fun getTimestamp(key: String, inst: MessengerInstance): Date? {
        synchronized(lock) {
            val jid = inst.zoomMessenger?.myself?.jid
            if (jid != null) {
                val timestamp = PreferenceUtil.readLongValue(key + jid, -1L)
                // A default of -1 marks a missing entry, so any negative stored value also reads
                // back as null.
                return if (timestamp < 0L) null else Date(timestamp)
            }
        }
        return null
    }
}
