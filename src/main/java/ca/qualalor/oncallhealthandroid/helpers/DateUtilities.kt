/*
 * Turns the time left until a future date into one localized phrase in the largest whole unit:
 * days, hours or minutes. "Now" comes from the optional CalendarUtils when one is given, otherwise
 * from the system clock.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DateUtilities(val context: Context, private val calendarUtils: CalendarUtils? = null) {

    fun timeUntil(date: Date): String? {
        // Both sides are epoch milliseconds, so diff is positive only for dates still ahead of
        // now.
        val now = this.calendarUtils?.currentDateTime?.time ?: Calendar.getInstance().timeInMillis
        val diff = date.time - now
        val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(diff).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
        val sec = TimeUnit.MILLISECONDS.toSeconds(diff).toInt()

        // TimeUnit truncates, so 90 minutes ahead gives days 0 and hours 1, which yields the
        // one-hour plural. Under a minute but at least one second still reads as one minute. A
        // past or present date returns null.
        when {
            days >= 1 -> {
                return context.resources.getQuantityString(R.plurals.days, days, days)
            }
            hours >= 1 -> {
                return context.resources.getQuantityString(R.plurals.hours, hours, hours)
            }
            minutes >= 1 -> {
                return context.resources.getQuantityString(R.plurals.minutes, minutes, minutes)
            }
            sec >= 1 -> {
                return context.resources.getQuantityString(R.plurals.minutes, 1, 1)
            }
            else -> {
                return null
            }
        }
    }
}
