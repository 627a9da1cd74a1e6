package ca.qualalor.oncallhealthandroid.api.pushnotifications

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * This device's push token, which Firebase Cloud Messaging issues (and OCFirebaseMessagingService
 * hears of when it changes).
 */
fun interface PushTokenProvider {
    fun fetchToken(completion: (String) -> Unit)
}

/**
 * Firebase's token. A build without a Firebase project (no FirebaseApp) has none.
 */
class FirebasePushTokenProvider(private val context: Context) : PushTokenProvider {
    override fun fetchToken(completion: (String) -> Unit) {
        if (FirebaseApp.getApps(context).isEmpty()) return
        FirebaseMessaging.getInstance().token.addOnSuccessListener(completion)
    }
}
