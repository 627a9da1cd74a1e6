/*
 * Runs one of two once-a-second loops on a main-thread Handler and reports to a TimeCallback:
 * rounded minutes until a start time, or elapsed-time text after it. Callers set the start time,
 * status and active flag, then call refreshTimer, which cancels pending ticks and picks a loop;
 * stopTimer ends both. Each tick reads startedTimeMillis afresh.
 */
package us.zoom.zmsg.view.channelmeeting

import android.os.Handler
import android.os.Looper
import android.os.Message
import us.zoom.zmsg.cmmlib.CmmTime

class MeetingTimer {

    companion object{

        const val MSG_UPDATE_MINUTES = 1

        const val MSG_UPDATE_TIME = 2
    }

    private var startedTimeMillis = 0L

    private var status = 0

    private var active = false

    private var timeCallback:TimeCallback? = null

    private val handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_UPDATE_MINUTES -> {
                    // This loop counts down to the start: diff stays positive while the start lies
                    // ahead, and 90,000 ms rounds to 2 minutes. Ticking stops after the first
                    // value at or past the start.
                    val diff = startedTimeMillis - CmmTime.currentTimeMillis()
                    timeCallback?.onElapsedMinutes(Math.round((1f * diff / (60 * 1000)).toFloat()))
                    if (diff > 0) {
                        sendEmptyMessageDelayed(MSG_UPDATE_MINUTES, 1000)
                    }
                }
                MSG_UPDATE_TIME -> {
                    val diff = CmmTime.currentTimeMillis() - startedTimeMillis
                    // From one hour up the text is HH:MM:SS, so 3,725,000 ms gives 01:02:05; below
                    // that, 125,000 ms gives 02:05. This loop never stops on its own.
                    if (diff >= (1 * 60 * 60 * 1000)) {
                        timeCallback?.onElapsedTimeText(String.format("%02d:%02d:%02d",
                            diff / (1 * 60 * 60 * 1000),
                            diff % (1 * 60 * 60 * 1000) / (60 * 1000),
                            diff % (60 * 1000) / 1000))
                    } else {
                        timeCallback?.onElapsedTimeText(String.format("%02d:%02d",
                            diff / (60 * 1000),
                            diff % (60 * 1000) / 1000))
                    }
                    sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000)
                }
            }
        }
    }

    fun stopTimer(){
        handler.removeCallbacksAndMessages(null)
    }

    fun setTimeCallback(timeCallBack: TimeCallback?) {
        timeCallback = timeCallBack
    }

    fun start(startTimeMillis : Long){
        startedTimeMillis = startTimeMillis
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun refreshTimer(){
        handler.removeCallbacksAndMessages(null)
        // Bit 1 of status takes precedence over bit 16 and active; with none of them set, no loop
        // runs after the clear.
        if ((status and 1) == 1) {
            handler.removeMessages(MSG_UPDATE_MINUTES)
            handler.sendEmptyMessage(MSG_UPDATE_TIME)
        } else if ((status and 16) == 16 || active) {
            handler.removeMessages(MSG_UPDATE_TIME)
            handler.sendEmptyMessage(MSG_UPDATE_MINUTES)
        }
    }
}
