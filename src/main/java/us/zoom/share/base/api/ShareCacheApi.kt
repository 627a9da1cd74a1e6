/*
 * Host view of the share cache, queried per conference instance type.
 */
package us.zoom.share.base.api

interface ShareCacheApi {
    fun isCacheValid(): Boolean
    fun getCachedShareSourceId(confInstType: Int): Long
}
