/*
 * Implements an APM reporter that turns each reported issue into a local system notification,
 * titled with the reporter's name, showing the issue's short description, and showing its full
 * string form when expanded.
 */
package com.belrozo.videobox.apm

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.belrozo.videobox.util.NotificationMgr
import us.zoom.apm.apis.ApmIssue
import us.zoom.apm.apis.ApmReporter
import us.zoom.videomeetings.R

class NotificationReporter(context: Context) : ApmReporter {
    private val appContext: Context = context.applicationContext

    companion object {
        private const val TAG = "ZMNotificationReporter"
    }

    override fun getName(): String = "NotificationReporter"

    override fun report(issue: ApmIssue) {
        // The as? cast yields null when the service is missing, and then the issue is dropped
        // without posting anything.
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (notificationManager == null) {
            return
        }
        val notification = NotificationMgr.getNotificationBuilder(appContext)
            .setSmallIcon(R.drawable.zm_conf_notification_5_0)
            .setContentTitle(getName())
            .setContentText(issue.describe())
            .setStyle(NotificationCompat.BigTextStyle().bigText(issue.toString()))
            .build()
        // Every report posts under the same fixed id, so a new issue replaces the previous
        // notification instead of adding another.
        notificationManager.notify(4, notification)
    }
}
