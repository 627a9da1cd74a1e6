/*
 * Answers whether the feature behind a page path is enabled.
 */
package us.zoom.module.api.navigation

import us.zoom.bridge.template.ServiceTemplate

interface IPageFeatureEnabledService : ServiceTemplate {

    fun checkFeature(path: String): Boolean

}
