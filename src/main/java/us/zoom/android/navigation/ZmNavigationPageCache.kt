/*
 * LRU cache of at most three LRU_CACHE pages keyed by the owner's uniqueId; pages with another
 * strategy are never stored. When a put takes the cache past three entries, the least recently
 * used page is evicted, and its onDeselected runs later on the main thread. Example: caching A, B,
 * C and then D evicts A.
 */
package us.zoom.android.navigation

import androidx.collection.LruCache

class ZmNavigationPageCache(
    private val navigationContext: ZmNavigationContext
) : LruCache<String, ZmNavigationPage>(3) {

    fun cachePage(page: ZmNavigationPage) {
        if (page.cacheStrategy == PageCacheStrategy.LRU_CACHE) {
            // Keys are snapshotted before the put, so the log shows the cache contents before this
            // page is added.
            val keys = ArrayList(this.snapshot().keys)
            ZmNavigationLogger.logInfo("ZmNavigationLRUCache cache page: ${page.owner.uniqueId} -> | ${keys.joinToString(", ")}")
            put(page.owner.uniqueId, page)
        }
    }

    fun uncachePage(page: ZmNavigationPage) {
        if (page.cacheStrategy == PageCacheStrategy.LRU_CACHE) {
            remove(page.owner.uniqueId)
            val keys = ArrayList(this.snapshot().keys)
            ZmNavigationLogger.logInfo("ZmNavigationLRUCache remove page: ${page.owner.uniqueId} -> | ${keys.joinToString(", ")}")
        }
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: ZmNavigationPage,
        newValue: ZmNavigationPage?
    ) {
        // 清理 缓存的 Page 中的 fragment，此时无论是否在主线程中都必须在主线程执行 onDeselected
        if (evicted) {
            // evicted is true only for size eviction. uncachePage's remove, and replacing a page
            // under the same key, never reach onDeselected.
            navigationContext.postOnMainThread(navigationContext.activity) { logFragmentRemoved(oldValue) }
        }
    }

    private fun logFragmentRemoved(oldValue: ZmNavigationPage) {
        val keys = ArrayList(this.snapshot().keys)
        ZmNavigationLogger.logInfo("ZmNavigationLRUCache ${oldValue.owner.uniqueId} fragment removed: ${keys.joinToString(", ")} | -> ${oldValue.owner.uniqueId}")
        oldValue.onDeselected()
    }
}
