package us.zoom.asyncview

/**
 * Marks a view that ViewCacheManager may inflate ahead of time and hand out from its pool; the view
 * registers its listeners in [initialize] once it is taken into use.
 */
interface CacheableView {
    fun initialize()
}
