/*
 * Supplies a clock 70 minutes after the samples' appointment start; each read builds a fresh
 * Calendar, turning 16:00:42 into 17:10:42.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import java.util.Calendar

class AppointmentCardV3SeventyMinutesAfterCalendarUtils : CalendarUtils {
    override val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(2023, 0, 10, 16, 0, 42)
            calendar.add(Calendar.MINUTE, 70)
            return calendar
        }
}
