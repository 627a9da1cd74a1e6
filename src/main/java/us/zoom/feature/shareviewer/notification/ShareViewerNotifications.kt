/*
 * Empty notification interface returned by ShareViewerMgr.getNotifications; it declares no
 * members.
 */
package us.zoom.feature.shareviewer.notification

interface ShareViewerNotifications {

}
