/*
 * Starts external email apps through intents, either on an email app's main screen or on a new
 * message to one address. When no app can handle the intent, the caller's callback receives the
 * exception in place of a crash.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Utils for launching the email app from the application.
 */
object EmailUtils {
    /**
     * Opens the email app
     */
    fun openEmailApp(activity: Activity, onFailed: (ActivityNotFoundException) -> Unit) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            activity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            onFailed(exception)
        }
    }

    /**
     * Composes an email to the given recipient
     */
    fun composeEmail(context: Context, addressee: String, onFailed: (ActivityNotFoundException) -> Unit) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The mailto scheme limits matches to apps that can send email to that address.
            intent.data = Uri.parse("mailto:$addressee")
            // This flag is required when the context is not an activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            onFailed(exception)
        }
    }
}
