/*
 * Turns a route path into an android Uri by passing it to the URI-assembly service looked up
 * through ServiceLocator. It throws a RuntimeException when none is registered.
 */
package us.zoom.bridge.routes.proxy;

import android.net.Uri;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.module.api.navigation.IUiUriAssembleService;

public final class UriAssembleProxy {

    private static IUiUriAssembleService getUriAssembleService() {
        IUiUriAssembleService service = ServiceLocator.getService(IUiUriAssembleService.class);
        if (service == null) {
            throw new RuntimeException("IUiUriAssembleService has been not found!");
        }
        return service;
    }

    public static Uri buildUri(String routePath) {
        IUiUriAssembleService service = getUriAssembleService();
        return service.build(routePath);
    }

}
