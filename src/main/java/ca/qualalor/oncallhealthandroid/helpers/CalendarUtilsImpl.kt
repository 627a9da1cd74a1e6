/*
 * Each access returns a new Calendar, so currentDateTime reflects the moment it is read.
 */
package ca.qualalor.oncallhealthandroid.helpers

import java.util.Calendar

class CalendarUtilsImpl: CalendarUtils {
    override val calendar
        get() = Calendar.getInstance()
}
