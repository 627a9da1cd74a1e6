package ca.qualalor.oncallhealthandroid

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter

/**
 * The host activity's broadcasts, which the appointment tabs use for search. An activity
 * implements it with its own Context methods.
 */
interface BroadcastReceiverDelegate {
    fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent?
    fun unregisterReceiver(receiver: BroadcastReceiver)
    fun sendBroadcast(intent: Intent)
}
