/*
 * Exposes a calendar; currentDateTime reads its time on each access.
 */
package ca.qualalor.oncallhealthandroid.helpers

import java.util.Calendar
import java.util.Date

interface CalendarUtils {
    val calendar: Calendar

    val currentDateTime: Date
        get() = calendar.time
}
