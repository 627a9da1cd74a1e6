/*
 * Formats a date as an abbreviated month, day, year and 12-hour time in the default locale.
 */
package com.qualalor.oncallformkit.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.getReadableDate(): String {
    val sdf = SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.getDefault())
    return sdf.format(this)
}
