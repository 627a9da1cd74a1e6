package us.zoom.component.blbase.blcore.interfaces

/**
 * Told when a business line's process connects to or disconnects from the platform; businessLine
 * is an IZmBusinessLine ordinal.
 */
interface BlCoreListener {
    fun onBusinessLineConnected(businessLine: Int)
    fun onBusinessLineDisconnected(businessLine: Int)
}
