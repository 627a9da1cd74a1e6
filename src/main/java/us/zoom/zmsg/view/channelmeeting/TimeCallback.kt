/*
 * Receives MeetingTimer ticks: rounded minutes before the start, or formatted elapsed time.
 */
package us.zoom.zmsg.view.channelmeeting

interface TimeCallback {
    fun onElapsedMinutes(time:Int)

    fun onElapsedTimeText(time:String)
}
