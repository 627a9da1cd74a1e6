/*
 * Names three policies for keeping or releasing cached pages.
 */
package us.zoom.android.navigation

enum class PageCacheStrategy {
    KEEP_ALIVE,
    RELEASE_AFTER_LEFT,
    LRU_CACHE,
}
