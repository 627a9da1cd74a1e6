/*
 * Empty notification interface that the host exposes through getNotifications; it declares no
 * members.
 */
package us.zoom.feature.shareviewer.notification

interface ShareViewerNotificationsView {

}
