/*
 * Static entry to the registered IUiRouterService: each navigate call fetches the router from
 * ServiceLocator and forwards the path and params.
 */
package us.zoom.module.api.navigation.proxy;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.module.api.navigation.IUiRouterService;
import us.zoom.module.data.model.NavigationParams;

public final class NavigationProxy {

    /** Looked up per call; an unregistered router throws rather than dropping the navigation. */
    private static IUiRouterService getUiRouterService() {
        IUiRouterService service = ServiceLocator.getService(IUiRouterService.class);
        if (service == null) {
            throw new RuntimeException("IUiRouterService has been not found!");
        }
        return service;
    }

    public static void navigate(String path, NavigationParams params) {
        // Uses the String overload of go, and params are passed on unchanged, null included.
        getUiRouterService().go(path, params);
    }
}
