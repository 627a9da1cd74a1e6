/*
 * Asks whether screen sharing and camera sharing can be used.
 */
package us.zoom.feature.shareout.api

interface ShareCapabilityApi {
    fun canShareScreen(): Boolean
    fun canShareCamera(): Boolean
}
