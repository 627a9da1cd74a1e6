package us.zoom.zmsg.dataflow

/**
 * A page that can scroll its list back to the top when its tab is tapped again.
 */
interface ScrollToTopHandler {
    fun notifyScrollToTheTop()
}
