/*
 * A single empty object that satisfies both notification interfaces and is handed out by the
 * manager.
 */
package us.zoom.feature.shareviewer.notification

class ShareViewerNotificationImpl : ShareViewerNotificationsView, ShareViewerNotifications {

    companion object {
        private const val TAG = "ShareViewerNotifiaction"
    }
}
