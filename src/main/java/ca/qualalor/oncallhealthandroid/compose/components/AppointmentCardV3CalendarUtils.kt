/*
 * Supplies a CalendarUtils stub whose calendar always reads 71 minutes after the 16:00:42 start
 * time that the appointment samples use.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import java.util.Calendar

internal fun AppointmentCardV3CalendarUtils(): CalendarUtils = object : CalendarUtils {
    override val calendar: Calendar get() {
        val c = Calendar.getInstance()
        c.set(2023, 0, 10, 16, 0, 42)
        val newCalendar = Calendar.getInstance()
        newCalendar.setTime(c.time)
        // The 71 minutes roll the hour over, so 16:00:42 becomes 17:11:42 on the same day.
        newCalendar.add(Calendar.MINUTE, 71)
        return newCalendar
    }
}
