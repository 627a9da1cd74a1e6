/*
 * Routes either by NavigationTarget or by a plain path string; NavigationProxy calls the string
 * form.
 */
package us.zoom.module.api.navigation;

import us.zoom.bridge.core.interfaces.service.navigation.NavigationTarget;
import us.zoom.module.data.model.NavigationParams;

/** Routes UI requests. */
public interface IUiRouterService {
    void go(NavigationTarget navigationUri, NavigationParams param);
    void go(String routePath, NavigationParams param);
}
