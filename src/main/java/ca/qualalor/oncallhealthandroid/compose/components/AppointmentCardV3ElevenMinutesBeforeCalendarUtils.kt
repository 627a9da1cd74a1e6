/*
 * Supplies a clock 11 minutes before the samples' appointment start; each read builds a fresh
 * Calendar, so 16:00:42 becomes 15:49:42 on every read.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import java.util.Calendar

class AppointmentCardV3ElevenMinutesBeforeCalendarUtils : CalendarUtils {
    override val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(2023, 0, 10, 16, 0, 42)
            calendar.add(Calendar.MINUTE, -11)
            return calendar
        }
}
