/*
 * Supplies a ShareViewerApi; ShareViewerMgrImpl creates the provider inside initialize.
 */
package us.zoom.feature.shareviewer.api

interface ShareViewerApiProvider {
    fun getApi(): ShareViewerApi
}
