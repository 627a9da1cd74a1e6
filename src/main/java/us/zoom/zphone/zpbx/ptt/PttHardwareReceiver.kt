/*
 * Turns push-to-talk key broadcasts in several formats into onKeyDown and onKeyUp calls on one
 * listener. The companion keeps a shared receiver instance and a registered flag. register builds
 * an IntentFilter for the four actions, registers the instance and attaches the listener;
 * unregister removes the instance and clears it. onReceive picks a handler by action, and each
 * handler decides which events count as press or release.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ReceiverUtils

class PttHardwareReceiver : BroadcastReceiver() {

    /**
     * Set only by register. While null, recognised key events are dropped.
     */
    private var listener: KeyListener2? = null
    /**
     * Synchronized on the instance so broadcasts are handled one at a time. Any Exception from a
     * handler is logged and not propagated.
     */
    @Synchronized
    override fun onReceive(context: Context?, intent: Intent?) {

        Logger2.info(TAG, "onReceive,action:${intent?.action}")
        try {
            when (intent?.action) {
                L2_ACTION, R2_ACTION -> {
                    handleZebraKey(intent)
                }

                PTT_BUTTON_ACTION -> {
                    handleGrandStreamKey(intent)
                }

                KNOX_REPORT_ACTION -> {
                    handleKnoxKey(intent)
                }
            }

        } catch (e: Exception) {
            Logger2.error(TAG, "zebraPttReceiver error:$e")
        }

    }

    /**
     * Both extras default to -1 when absent, so a broadcast missing either never matches. Report
     * type 1 maps to press and 2 to release; other types are ignored.
     */
    private fun handleKnoxKey(intent: Intent) {
        val keyCode =
            intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_CODE", -1)
        val keyReportType =
            intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", -1)
        Logger2.info(TAG, "keyCode:$keyCode,keyReportType:$keyReportType")
        if (keyCode == PTT_KEY_CODE && keyReportType == 1) {
            listener?.onKeyDown()
        } else if (keyCode == PTT_KEY_CODE && keyReportType == 2) {
            listener?.onKeyUp()
        }
    }

    /**
     * KeyEvent action 0 is ACTION_DOWN and 1 is ACTION_UP. A missing event returns before anything
     * is logged.
     */
    private fun handleZebraKey(intent: Intent) {
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        if (event == null) return
        val keyDown = event.action
        // Ignore repeated key events
        if (event.repeatCount != 0) return

        Logger2.info(
            TAG,
            "Receiving key intent:$keyDown," + if (keyDown == 0) "down" else "up"
        )
        when {
            keyDown == 0 -> listener?.onKeyDown()
            keyDown == 1 -> listener?.onKeyUp()
        }
    }

    /**
     * Only broadcasts with long_press true are acted on. If both down and up are true, down wins
     * because the when checks it first. The three locals serve only the log line.
     */
    private fun handleGrandStreamKey(intent: Intent) {
        val down = intent.getBooleanExtra("down", false)
        val up = intent.getBooleanExtra("up", false)
        val longPress = intent.getBooleanExtra("long_press", false)

        Logger2.info(
            TAG,
            "GrandStream,down:$down,up:$up,longpress:$longPress"
        )

        if (!intent.getBooleanExtra("long_press", false)) return

        when {
            intent.getBooleanExtra("down", false) -> listener?.onKeyDown()
            intent.getBooleanExtra("up", false) -> listener?.onKeyUp()
        }
    }

    interface KeyListener2 {
        fun onKeyDown()
        fun onKeyUp()
    }

    companion object {

        private const val L2_ACTION = "com.symbol.button.L2"
        private const val R2_ACTION = "com.symbol.button.R2"
        private const val PTT_BUTTON_ACTION = "com.gs.intent.action.PTT_BUTTON"
        private const val KNOX_REPORT_ACTION = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT"
        private const val PTT_KEY_CODE = 1015 //knox sdk key define
        const val TAG = "PttHardwareReceiver"
        /**
         * Shared across calls so unregister removes the same object that register passed to the
         * system.
         */
        private var instance: PttHardwareReceiver? = null
        private var registered = false
        private val ACTIONS = arrayOf(
            L2_ACTION,
            R2_ACTION,
            PTT_BUTTON_ACTION, KNOX_REPORT_ACTION
        )

        val isRegistered: Boolean
            get() = registered

        @JvmStatic
        fun register(context: Context, listener: KeyListener2?) {
            // A second register while already registered returns early, so its listener is not
            // applied.
            if (isRegistered) return

            if (instance == null) {
                instance = PttHardwareReceiver()
            }
            // Register the PTT hardware receiver
            val pttFilter = IntentFilter()
            ACTIONS.forEach {
                pttFilter.addAction(it)
            }
            ReceiverUtils.registerReceiverWithExport(
                context, instance!!, pttFilter,
                true
            )
            // The flag is set only after registration returns, so a throwing register leaves it
            // false and the instance kept for the next attempt.
            registered = true
            instance?.listener = listener
            Logger2.info(TAG, "registerZebraPttReceiver")
        }

        /**
         * Does nothing when not registered. Afterwards instance is null, so the next register
         * creates a fresh receiver and must supply its listener again.
         */
        fun unregister(context: Context) {
            if (!isRegistered) return
            instance?.let {
                context.unregisterReceiver(it)
                instance = null
                registered = false
                Logger2.info(TAG, "unRegisterZebraPttReceiver")
            }
            instance?.listener = null
        }
    }
}
