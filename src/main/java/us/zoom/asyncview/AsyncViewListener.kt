package us.zoom.asyncview

/**
 * A view inflated through the view cache that refreshes its pair state once it is attached; handed to
 * [ViewCacheManager.runOrQueue], it refreshes at once on the main thread or when the pooled view is taken.
 */
interface AsyncViewListener : ViewCacheCallback {
    fun refreshPairState()

    override fun run() = refreshPairState()
}
