/*
 * Reads the KeyEvent from a broadcast and forwards press (action 0) or release (action 1) to
 * CmmPttManager, only when PbxFeatureOptions.isPbxFeature149 returns true.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import us.zoom.core.helper.Logger2
import us.zoom.zphone.PbxFeatureOptions

class StaticPttButtonReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "StaticPttButtonReceiver"

        fun getTag(): String = TAG
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger2.info(TAG, "onReceive, action:${intent?.action}")
        // A missing intent or event ends handling before the feature check.
        val event = intent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        val keyDown = event.action

        Logger2.info(
            TAG,
            "Receiving key intent:$keyDown," + if (keyDown == 0) "down" else "up"
        )
        // The event is logged even when the feature is off. Other key actions reach neither
        // branch.
        if (!PbxFeatureOptions.isPbxFeature149()) return
        when {
            keyDown == 0 -> CmmPttManager.doOnActionDown()
            keyDown == 1 -> CmmPttManager.doOnActionUp()
        }
    }
}
