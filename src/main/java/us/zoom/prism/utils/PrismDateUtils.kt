package us.zoom.prism.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Utility object for formatting dates.
 * */
object PrismDateUtils {
    const val ZERO = 0

    /**
     * Formats a timestamp into a date-time string.
     * @param timestamp The timestamp in milliseconds.
     * @param pattern The pattern describing the date and time format.
     * @return The formatted date-time string.
     */
    fun formatTimestamp(
        timestamp: Long,
        pattern: String
    ): String {
        val date = Date(timestamp)
        // Uses the default locale and time zone at call time. A new formatter per call avoids
        // sharing SimpleDateFormat, which is not thread-safe.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(date)
    }
}
