/*
 * Shows workspace push notifications with an optional check-in button, runs the check-in as an
 * HTTPS request in a background task, and posts the outcome as a second notification.
 * showWorkspaceNotification packs push fields into intents aimed at IntegrationActivity.
 * checkInWorkspace removes that notification and starts CheckInTask. The task posts JSON, parses
 * the reply into CheckInResponse, retries once on failure and reports through
 * showCheckInNotification. The workspace notification id must be computed the same way when it is
 * shown and when it is cancelled, or the cancel misses it.
 */
package com.belrozo.videobox.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.conference.model.intent.IntegrationActions
import com.belrozo.videobox.util.NotificationMgr
import us.zoom.libtools.utils.ActivityLauncher
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.json.JSONObject
import us.zoom.business.utils.NotificationUtils
import us.zoom.core.helper.Logger2
import us.zoom.core.model.ZMAsyncTask
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.DeviceUtils
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.videomeetings.R

class PushNotificationHelper {
    companion object {
        /**
         * Shared tag for every log call in the helper and in CheckInTask.
         */
        var logTag = "ZmWorkspacePushMgr"

        @JvmStatic
        public fun showWorkspaceNotification(context: Context?, notificationItem: NotificationUtils.NotificationItem?, showCheckIn: Boolean, extraData: Map<String, String>?) {
            Logger2.log(logTag, "morgan* log at show workspace notification")
            // Any null argument ends the call after logging which inputs were null, so no
            // notification is shown.
            if (context == null || notificationItem == null || extraData == null) {
                Logger2.log(
                    logTag,
                    "morgan* context %s, notificationItem %s, extradata %s",
                    context == null,
                    notificationItem == null,
                    extraData == null
                )
                return
            }

            var notificationManager =
                context!!.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

            //Intent to redirect to the app after clicking the notification
            val launchIntent = Intent(context!!, IntegrationActivity::class.java)
            launchIntent.action = IntegrationActions.WORKSPACE_LAUNCH
            // Map.get returns null for a missing key, so the extra may be null when the payload
            // lacks this field.
            launchIntent.putExtra("args_workspace_jump_check_in", extraData.get("jump_checkin_code"))

            //Intent to check in after clicking the check-in button in the notification
            val intentCheckIn = Intent(context!!, IntegrationActivity::class.java)
            intentCheckIn.action = IntegrationActions.WORKSPACE_CHECK_IN
            // Carries everything CheckInTask needs to send the request, so the check-in action can
            // run without the original payload.
            intentCheckIn.putExtra("args_workspace_jump_check_in", extraData.get("jump_checkin_code"))
            intentCheckIn.putExtra("args_workspace_check_in_url", extraData.get("check_in_url"))
            intentCheckIn.putExtra(
                "args_workspace_check_in_token",
                extraData.get("check_in_token")
            )
            intentCheckIn.putExtra("args_workspace_desk_id", extraData.get("desk_id"))
            intentCheckIn.putExtra("args_workspace_event_id", extraData.get("event_id"))

            //Notification id is the fixed base id + 1000000
            val notificationId = 1000000 + NotificationUtils.getNotificationId((1L).hashCode())

            // PendingIntents for the check-in action and for tapping the notification
            val pendingCheckInIntent = ActivityUtils.getActivityPendingIntent(
                context,
                notificationId,
                intentCheckIn,
                FLAG_CANCEL_CURRENT
            )

            // Both PendingIntents share one request code, but their intents carry different
            // actions, so Android keeps them as two separate PendingIntents. FLAG_CANCEL_CURRENT
            // replaces older ones that carried stale extras.
            val pendingIntent = ActivityUtils.getActivityPendingIntent(
                context,
                notificationId,
                launchIntent,
                FLAG_CANCEL_CURRENT
            )

            //Build the notification
            var notificationBuilder =
                NotificationMgr.getNotificationBuilder(context)
                    .setSmallIcon(if (DeviceUtils.isNotificationSmallIconSupported()) R.drawable.ic_zoom_notification_small_icon else R.drawable.zm_unread_message_5_0)
                    .setContentTitle(notificationItem.getTitle())
                    .setContentText(notificationItem.getContent())
                    .setContentIntent(pendingIntent)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setTicker(
                        notificationItem.getTitle() + "\n" +
                            notificationItem.getContent()
                    )
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            //Add the check-in action
            if (showCheckIn == true) {
                // Without showCheckIn the notification only opens the app, and
                // pendingCheckInIntent goes unused.
                val check_in =
                    R.string.zm_checkin_bt_title_289199
                notificationBuilder.addAction(
                    NotificationCompat.Action(
                        0,
                        context!!.getString(check_in),
                        pendingCheckInIntent
                    )
                )
            }
            val notification = notificationBuilder.build()

            //Shows the notification on the device
            notificationManager.notify(notificationId, notification)
        }

        @JvmStatic
        fun checkInWorkspace(context: Context, jumpCheckIn: String, url: String, checkInToken: String, deskId: String, eventId: String) {
            //This id has to be same as before
            var notificationId = NotificationUtils.getNotificationId((1L).hashCode())

            var notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

            //cleaning up previous notification
            notificationManager.cancel(1000000 + notificationId)
            Logger2.log(logTag, "morgan* check in workspace")
            try {
                val task: ZMAsyncTask<Void?, Void?, CheckInResponse?> =
                    CheckInTask(context, jumpCheckIn, url, checkInToken, deskId, eventId)
                if (task.getStatus() == ZMAsyncTask.Status.RUNNING) {
                    return
                }
                task.execute()
            } catch (e: Exception) {
                // A failure while creating or starting the task is only logged; the user gets no
                // notification for it.
                Logger2.log(logTag, "morgan* check in workspace failed")
            }
        }

        @JvmStatic
        fun jumpToWorkspace(context: Context, jumpCheckIn: String) {
            //Jump to Workspace using deeplink
            val pushNotificationDeeplinkUrl =
                "meetingapp://meetings.example/router?page=workspaces&jump_check_in=" + jumpCheckIn
            Logger2.log(
                logTag, "Jumping to Workspace using deeplink %s",
                pushNotificationDeeplinkUrl
            )
            val intent = Intent(context, IMActivity::class.java)
            // Brings a running IMActivity to the front instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.action = IMActivity.ACTION_OPEN_DEEPLINK_PAGE
            intent.putExtra("pushNotificationDeeplinkUrl", pushNotificationDeeplinkUrl)
            ActivityLauncher.startActivity(context, intent)
        }

        @JvmStatic
        fun showCheckInNotification(context: Context, message: String, jumpCheckIn: String) {
            //Intent to redirect to the app after clicking the notification
            val launchIntent = Intent(context!!, IntegrationActivity::class.java)
            launchIntent.action = IntegrationActions.WORKSPACE_LAUNCH
            launchIntent.putExtra("args_workspace_jump_check_in", jumpCheckIn)

            //Notification id is the fixed base id + 1000000
            val notificationId = 1000000 + NotificationUtils.getNotificationId((1L).hashCode())
            val pendingIntent = ActivityUtils.getActivityPendingIntent(
                context,
                notificationId,
                launchIntent,
                FLAG_CANCEL_CURRENT
            )

            //Build the notification
            var notificationBuilder =
                NotificationMgr.getNotificationBuilder(context)
                    .setSmallIcon(if (DeviceUtils.isNotificationSmallIconSupported()) R.drawable.ic_zoom_notification_small_icon else R.drawable.zm_unread_message_5_0)
                    .setContentTitle(context!!.getString(R.string.zm_workspaces_419448))
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setTicker(context!!.getString(R.string.zm_workspaces_419448) + "\n" + message)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            val notification = notificationBuilder.build()
            var notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            // A fixed id, so each new check-in result replaces the previous result notification
            // and leaves the workspace notification alone.
            notificationManager.notify(4000000, notification)
        }
    }

    /**
     * Gson fills fields from the JSON by name; a field missing from the reply stays null, so every
     * property is nullable.
     */
    class CheckInData(
        @SerializedName("businessError") val businessError: Boolean?
    )

    /**
     * code 0 means success in onPostExecute; message is shown only when data.businessError is
     * true.
     */
    class CheckInResponse(
        @SerializedName("code") val code: Int?,
        @SerializedName("message") val message: String?,
        @SerializedName("data") val data: CheckInData?,
        @SerializedName("success") val success: Boolean?
    )

    class CheckInTask(
        val context: Context,
        val jumpCheckIn: String,
        val url: String,
        val checkInToken: String,
        val deskId: String,
        val eventId: String
    ) : ZMAsyncTask<Void?, Void?, CheckInResponse?>() {
        /**
         * Starts at 1 and counts attempts; onPostExecute retries only below 2, so a request runs
         * at most twice.
         */
        var retryCount: Int = 1

        /**
         * SSL context that trusts the Android CA store
         */
        fun createSslContext(): SSLContext {
            // Loading with null builds the store from the device's system and user CA
            // certificates. No client key managers are passed, so the TLS connection sends no
            // client certificate.
            val keyStore = KeyStore.getInstance("AndroidCAStore")
            keyStore.load(null, null)
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null)
            return sslContext
        }

        /**
         * Any exception returns null, which makes onPostExecute retry. This covers TLS setup,
         * network errors, an error status thrown by getInputStream and malformed JSON.
         */
        override fun doInBackground(vararg params: Void?): CheckInResponse? {
            var connection: HttpsURLConnection? = null
            try {
                var sslContext = createSslContext()
                val url = URL(url)

                connection = url.openConnection() as HttpsURLConnection
                connection.setSSLSocketFactory(sslContext.getSocketFactory())

                //Prepare request body
                var jsonParam = JSONObject()
                // Request body is a JSON object with deskId and eventId; the token travels only in
                // the Authorization header.
                jsonParam.put("deskId", deskId)
                jsonParam.put("eventId", eventId)

                connection.setRequestMethod("POST")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Authorization", "Bearer " + checkInToken)
                connection.setRequestProperty("useAcceptLanguage", "true")
                // The reply language follows the device locale, which matters because a business
                // error message from the server is shown to the user as is.
                connection.setRequestProperty(
                    "Accept-Language", LocaleUtils.getLocaleTag()
                )

                //Dispatch request
                val os = DataOutputStream(connection.getOutputStream())
                // use closes the stream after the body is written, even when writing throws.
                os.use {
                    os.writeBytes(jsonParam.toString())
                    os.flush()
                }
                connection.connect()

                //Read and parse the response
                val rd = BufferedReader(
                    InputStreamReader(connection.getInputStream())
                )
                // Reads the whole body into one string and closes the reader.
                val response = rd.use { it.readText() }
                Logger2.log(logTag, "response is  %s", response)
                var checkInResponse = Gson().fromJson(response, CheckInResponse::class.java)
                return checkInResponse
            } catch (e: Exception) {
                Logger2.log(logTag, "Request to check in failed with exception: %s", e.toString())
                return null
            } finally {
                // Runs on success and on failure, so the connection is released on every path.
                connection?.disconnect()
            }
        }

        override fun onPostExecute(result: CheckInResponse?) {
            // Example: first task with retryCount 1 gets null, so it starts a copy with retryCount
            // 2. If that copy also gets null, 2 < 2 is false and nothing further happens and no
            // notification appears.
            if (result == null) {
                Logger2.log(logTag, "Workspace Check In Returns null")
                if (retryCount < 2) {
                    val retryTask = CheckInTask(context, jumpCheckIn, url, checkInToken, deskId, eventId)
                    retryTask.retryCount = retryCount + 1
                    retryTask.execute()
                }
                return
            }

            val code = result?.code
            // A reply with no code is dropped without any notification.
            if (code == null) {
                return
            }

            if (code == 0) {
                Logger2.log(logTag, "Workspace Checked In success")
                val data = context.getString(R.string.zm_workspaces_check_in_successfully_706040)
                showCheckInNotification(context, data, jumpCheckIn)
            } else {
                // A failure reply without a data object shows no notification at all.
                val data = result.data ?: return

                var errorMessage = context.getString(R.string.zm_workspaces_check_in_failed_706040)
                // The generic failure text is kept unless the server marks a business error and
                // supplies a message.
                if (data.businessError == true && result.message != null) {
                    errorMessage = result.message!!
                }
                showCheckInNotification(context, errorMessage, jumpCheckIn)
            }
        }
    }
}
