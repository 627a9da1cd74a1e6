/*
 * Pins the clock: each read of calendar builds a new Calendar set to one fixed local date and
 * time, with milliseconds left from the current time.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import java.util.Calendar

class AppointmentCardV3AtStartCalendarUtils internal constructor() : CalendarUtils {
    override val calendar: Calendar
        get() = Calendar.getInstance().apply {
            set(2023, 0, 10, 16, 0, 42)
        }
}
