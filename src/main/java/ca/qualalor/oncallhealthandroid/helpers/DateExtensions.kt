package ca.qualalor.oncallhealthandroid.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DATE_TIME_FORMAT = "MMM d, yyyy • h:mm a"

/**
 * Extension function on [Date] to check if the current date instance is greater than the
 * given [other] date.
 */
fun Date?.isGreaterThan(other: Date?): Boolean {
    // If either date is null, both comparisons return false, so isGreaterThan and isLessThan can
    // both be false for the same pair.
    return (this != null && other != null) && this > other
}

/**
 * Extension function on [Date] to check if the current date instance is less than the
 * given [other] date.
 */
fun Date?.isLessThan(other: Date?): Boolean {
    return (this != null && other != null) && this < other
}

/**
 * Extension function on [Date] to add a [minutes] interval to the date.
 */
fun Date?.addMinutes(minutes: Int): Date {
    val calendar = Calendar.getInstance()

    // A null receiver returns the current time without the interval added.
    if (this != null) {
        calendar.time = this
        calendar.add(Calendar.MINUTE, minutes)
    }

    return calendar.time
}

/**
 * Extension function on [Date] to add a [seconds] interval to the date.
 */
fun Date?.addSeconds(seconds: Int): Date {
    val calendar = Calendar.getInstance()

    // A null receiver returns the current time without the interval added.
    if (this != null) {
        calendar.time = this
        calendar.add(Calendar.SECOND, seconds)
    }

    return calendar.time
}

/**
 * Extension function on [Date] to format a date for presentation in a list item.
 */
fun Date.formatForDisplay(): String {
    // Uses the device locale, so month names and the AM/PM marker follow the user's language.
    val simpleDateFormat = SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault())

    return simpleDateFormat.format(this)
}

/**
 * Extension function on [Date] to get the corresponding date in the EEEE,
 * MMMM d, yyyy format.
 */
fun Date?.getFormattedDate(): String {
    // No locale is passed, so the default locale applies. A null date gives an empty string.
    return this?.let { SimpleDateFormat("EEEE, MMMM d, yyyy").format(it) } ?: ""
}

/**
 * Extension function on [Date] to get the corresponding date in the EEEE,
 * MMMM d format.
 */
fun Date?.getFormattedDateWithoutYear(): String {
    return this?.let { SimpleDateFormat("EEEE, MMMM d").format(it) } ?: ""
}

/**
 * Extension function on [Date] to get the corresponding date in the
 * MMMM d, yyyy format.
 */
fun Date?.getFormattedDateWithoutDayOfWeek(): String {
    return this?.let { SimpleDateFormat("MMMM d, yyyy").format(it) } ?: ""
}

/**
 * Extension function on [Date] to get the corresponding date in the
 * d/MM/yyyy format.
 */
fun Date?.getFormattedDateOfBirth(): String {
    // The day is not zero-padded but the month is, e.g. 5/03/1990.
    return this?.let { SimpleDateFormat("d/MM/yyyy").format(it) } ?: ""
}

/**
 * Extension function on [Date] to get the time in the h:mm a format.
 *
 * Calendar provided by the OS returns time as "a.m." and "p.m.", we replace these with "AM" and "PM"
 */
fun Date?.getFormattedTime(): String {
    // Only the exact "a.m." and "p.m." spellings are rewritten. Other locale markers pass through
    // unchanged.
    return this?.let { SimpleDateFormat("h:mm a").format(it).replace("a.m.", "AM").replace("p.m.", "PM") } ?: ""
}
