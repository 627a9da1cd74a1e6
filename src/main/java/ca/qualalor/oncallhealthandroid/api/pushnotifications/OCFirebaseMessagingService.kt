/*
 * Turns a Firebase token refresh into an in-app local broadcast and holds the action strings that
 * local receivers listen for.
 */
package ca.qualalor.oncallhealthandroid.api.pushnotifications

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService

class OCFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The token argument is not put in the intent, so the broadcast carries only the action.
     */
    override fun onNewToken(token: String) {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent(didUpdateFcmToken))
    }

    companion object {
        const val didReceiveMessageIdentifier = "didReceiveMessage"
        const val didUpdateFcmToken = "didUpdateFcmToken"
    }
}
