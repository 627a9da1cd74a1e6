package us.zoom.asyncview

/**
 * Work queued while a layout inflates off the main thread; it runs when the pooled view is taken.
 */
fun interface ViewCacheCallback {
    fun run()
}
