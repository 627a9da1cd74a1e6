package us.zoom.asyncview

/**
 * Marks a view that ViewCacheManager may inflate ahead of time and hand out from its pool.
 */
interface CacheableView
