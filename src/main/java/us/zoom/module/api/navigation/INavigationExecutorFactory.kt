/*
 * Supplies the page navigation executor, which may be null.
 */
package us.zoom.module.api.navigation

import us.zoom.bridge.template.ServiceTemplate

interface INavigationExecutorFactory : ServiceTemplate {

    fun getExecutor(): IUiPageNavigationService?

}
