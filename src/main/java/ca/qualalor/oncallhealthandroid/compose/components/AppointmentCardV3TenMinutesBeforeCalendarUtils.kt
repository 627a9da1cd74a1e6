/*
 * Supplies a clock 10 minutes before the samples' appointment start, rebuilt on each read:
 * 16:00:42 becomes 15:50:42, one minute later than the eleven-minute clock.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import java.util.Calendar

class AppointmentCardV3TenMinutesBeforeCalendarUtils : CalendarUtils {
    override val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(2023, 0, 10, 16, 0, 42)
            calendar.add(Calendar.MINUTE, -10)
            return calendar
        }
}
