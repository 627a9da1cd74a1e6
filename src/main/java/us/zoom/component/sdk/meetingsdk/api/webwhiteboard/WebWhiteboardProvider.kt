/*
 * Exposes the whiteboard control through one parameterless getter.
 */
package us.zoom.component.sdk.meetingsdk.api.webwhiteboard

interface WebWhiteboardProvider {
    fun getWhiteboardControl(): WebWhiteboardControl
}
