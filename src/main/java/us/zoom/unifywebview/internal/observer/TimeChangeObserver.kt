/*
 * Callbacks for time zone changes, given with a minute offset, and for hour-format switches.
 */
package us.zoom.unifywebview.internal.observer

interface TimeChangeObserver: UnifyWebViewObserver2 {
    fun onTimeZoneChanged(timeZoneId: String, offsetInMin: Long)
    fun onTimeFormatChanged(is24Hour: Boolean)
}
