/*
 * Two-value sealed action, start or stop, each a single object.
 */
package us.zoom.meeting.share.controller.data

sealed class ShareAction {

    internal object StartAction : ShareAction()

    internal object StopAction : ShareAction()
}
