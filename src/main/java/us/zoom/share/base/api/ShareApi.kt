/*
 * Root contract grouping the four sub-APIs that controllers reach through getApi().
 */
package us.zoom.share.base.api

interface ShareApi {
    fun getShareStateApi(): ShareStateApi
    fun getShareSourceApi(): ShareSourceApi
    fun getAnnotationApi(): AnnotationApi
    fun getShareCacheApi(): ShareCacheApi
}
