/*
 * Maps a page string to a non-null replacement page string.
 */
package us.zoom.module.api.navigation

import us.zoom.bridge.template.ServiceTemplate

interface IUiRouterPageReplaceService : ServiceTemplate {

    fun replacePage(page: String): String
}
