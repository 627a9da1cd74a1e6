/*
 * Supplies the INavBarRouterService instance that performs navigation-bar routing.
 */
package us.zoom.module.api.navigation;

import us.zoom.bridge.template.ServiceTemplate;

public interface INavBarRouterFactoryService extends ServiceTemplate {

    INavBarRouterService getNavBarService();
}
