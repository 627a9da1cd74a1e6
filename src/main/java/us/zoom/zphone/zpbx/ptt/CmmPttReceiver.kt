/*
 * Listens for a push-to-talk disconnect broadcast and asks CmmPttManager to leave a channel in
 * response. The companion keeps one shared receiver instance and an isRegister flag, so
 * registerReceiver and unregisterReceiver are meant to be called in pairs. A repeated call to
 * either one returns early while the flag already matches.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ReceiverUtils
import us.zoom.libtools.utils.StringUtils

class CmmPttReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action) {
            ACTION_PTT_DISCONNECT -> {
                val channelId = intent.getStringExtra(EXTRA_CHANNEL_ID)
                Logger2.e(TAG, "onReceive , zoom_ptt_disconnect_action,channelId:$channelId")
                val joinedChannelId = CmmPttManager.getJoinedChannelIdFromSdk()
                // The channel named in the intent takes priority. Only when that extra is null or
                // empty does it fall back to the channel the SDK reports as joined, and if both
                // are empty no channel is left.
                if (!StringUtils.isEmptyOrNull(channelId)) {
                    CmmPttManager.leaveChannel(channelId!!, true)
                } else if (!StringUtils.isEmptyOrNull(joinedChannelId)){
                    CmmPttManager.leaveChannel(joinedChannelId!!, true)
                }
            }
        }

    }

    companion object {

        const val TAG = "CmmPttReceiver"

        /**
         * Shared by register and unregister; unregister clears it, so the next registration builds
         * a fresh receiver.
         */
        private var instance:CmmPttReceiver? = null
        private var isRegister = false

        const val ACTION_PTT_DISCONNECT = "us.zoom.videomeetings.intent.action.PTT_DISCONNECT"
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val DEFAULT_CODE = 0

        fun registerReceiver(context: Context) {
            if (isRegister) {
                return
            }
            if (instance == null) {
                instance = CmmPttReceiver()
            }
            val filter = IntentFilter()
            filter.addAction(ACTION_PTT_DISCONNECT)
            ReceiverUtils.registerReceiverWithExport(context, instance!!, filter, false)
            isRegister = true
            Logger2.e(TAG, "registerCmmPttReceiver")
        }

        fun unregisterReceiver(context: Context) {
            if (!isRegister) {
                return
            }
            if (instance != null) {
                context.unregisterReceiver(instance)
                instance = null
                isRegister = false
                Logger2.e(TAG, "unRegisterCmmPttReceiver")
            }

        }
    }
}
