package us.zoom.zphone.utils

import android.content.Context
import android.text.format.DateUtils
import us.zoom.uicommon.utils.DateTimeUtils

/**
 * Formatter for call time.
 *
 * today -> 12-hour time
 * other days -> month, day and year
 */

object CallTimeFormatter {

    fun formatWhen(context: Context, whenMillis: Long): String {
        // isToday uses the device's current time zone, so a timestamp changes format after local
        // midnight.
        return if (DateUtils.isToday(whenMillis)) {
            DateTimeUtils.format12HourTime(whenMillis)
        } else {
            DateTimeUtils.formatNumericDate(whenMillis)
        }
    }
}
