/*
 * Contract for saving and loading a Date under a string key, scoped by a messenger instance.
 */
package us.zoom.zmsg.deeplink

import java.util.Date
import us.zoom.zmsg.msgapp.MessengerInstance

interface TimestampStore {
    fun setTimestamp(key: String, date: Date, inst: MessengerInstance)

    fun getTimestamp(key: String, inst: MessengerInstance): Date?
}
