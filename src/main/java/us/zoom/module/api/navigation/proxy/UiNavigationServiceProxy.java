/*
 * Static entry to the registered IUiNavigationService: each navigate call fetches the service from
 * ServiceLocator and hands over the path and request.
 */
package us.zoom.module.api.navigation.proxy;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.module.api.navigation.IUiNavigationService;
import us.zoom.module.data.model.NavigationRequest;

public final class UiNavigationServiceProxy {

    /** Looked up per call; an unregistered service throws rather than dropping the navigation. */
    private static IUiNavigationService getUiNavigationService() {
        IUiNavigationService service = ServiceLocator.getService(IUiNavigationService.class);
        if (service == null) {
            throw new RuntimeException("IUiNavigationService has been not found!");
        }
        return service;
    }

    public static void navigate(String path, NavigationRequest param) {
        // Nothing is cached, so a service registered after an earlier failed call is found on the
        // next one.
        getUiNavigationService().navigate(path, param);
    }
}
