/*
 * Supplies a clock 71 minutes after the samples' appointment start, rebuilt on each read: 16:00:42
 * becomes 17:11:42, eleven minutes past a 60-minute appointment's end.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import java.util.Calendar

class AppointmentCardV3SeventyOneMinutesAfterCalendarUtils : CalendarUtils {
    override val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(2023, 0, 10, 16, 0, 42)
            calendar.add(Calendar.MINUTE, 71)
            return calendar
        }
}
