/*
 * Queries that the host app supplies through the factory passed to initialize.
 */
package us.zoom.uicommon.capture.preventor.api

interface CapturePreventorApi {
    fun isScreenShareBlocked(): Boolean
    fun isScreenCaptureBlocked(): Boolean
    fun isSecureModeEnabled(): Boolean
}
