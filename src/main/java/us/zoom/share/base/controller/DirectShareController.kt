/*
 * Direct-share client queries and a status sync, backed by ShareStateApi in
 * DirectShareControllerImpl.
 */
package us.zoom.share.base.controller

interface DirectShareController {
    fun isDirectShareClientInConfContext(): Boolean
    fun syncDirectShareClientStatus()
    fun isDirectShareClient(): Boolean
}
