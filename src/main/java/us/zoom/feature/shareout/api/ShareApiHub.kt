/*
 * Groups the share API interfaces into one hub, which is built by the generator passed to the
 * manager's initialize.
 */
package us.zoom.feature.shareout.api

interface ShareApiHub {
    fun getControlApi(): ShareControlApi
    fun getScreenApi(): ShareScreenApi
    fun getRestrictions(): ShareRestrictions
    fun getActionListener(): ShareActionListener
    fun getCapabilityApi(): ShareCapabilityApi
    fun getRenderApi(): ShareRenderApi
}
