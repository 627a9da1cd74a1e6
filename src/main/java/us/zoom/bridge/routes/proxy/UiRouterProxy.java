/*
 * Static navigation front that looks up the router service through ServiceLocator on each call. It
 * hands that service a destination, given either as a path string or as a NavigationTarget,
 * together with its NavigationParams.
 */
package us.zoom.bridge.routes.proxy;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.bridge.core.interfaces.service.navigation.NavigationTarget;
import us.zoom.module.api.navigation.IUiRouterService;
import us.zoom.module.data.model.NavigationParams;

public final class UiRouterProxy {

    private static IUiRouterService getUiRouterService() {
        IUiRouterService service = ServiceLocator.getService(IUiRouterService.class);
        if (service == null) {
            throw new RuntimeException("IUiRouterService has been not found!");
        }
        return service;
    }

    public static void go(String routePath, NavigationParams params) {
        IUiRouterService service = getUiRouterService();
        service.go(routePath, params);
    }

    /**
     * Uses the same lookup and failure as the string overload; only the form of the destination
     * differs.
     */
    public static void go(NavigationTarget navigation, NavigationParams params) {
        IUiRouterService service = getUiRouterService();
        service.go(navigation, params);
    }

}
