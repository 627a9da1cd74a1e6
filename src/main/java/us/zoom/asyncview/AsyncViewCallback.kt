package us.zoom.asyncview

/**
 * A view that waits for its async-inflated layout; handed to [ViewCacheManager.runOrQueue], it is told
 * at once on the main thread or when the pooled view is taken.
 */
interface AsyncViewCallback : ViewCacheCallback {
    fun onViewCreated()

    override fun run() = onViewCreated()
}
