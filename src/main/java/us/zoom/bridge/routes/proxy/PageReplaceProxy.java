/*
 * Forwards a route string to the page-replace service found through ServiceLocator and returns the
 * string that service gives back.
 */
package us.zoom.bridge.routes.proxy;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.module.api.navigation.IUiRouterPageReplaceService;

public final class PageReplaceProxy {

    private static IUiRouterPageReplaceService getPageReplaceService() {
        IUiRouterPageReplaceService service =
                ServiceLocator.getService(IUiRouterPageReplaceService.class);
        // An unregistered service surfaces as a RuntimeException at the caller of replacePage.
        if (service == null) {
            throw new RuntimeException("IUiRouterPageReplaceService has been not found!");
        }
        return service;
    }

    public static String replacePage(String route) {
        IUiRouterPageReplaceService service = getPageReplaceService();
        return service.replacePage(route);
    }

}
