/*
 * Produces NavBarRouterFactory objects for this service slot, building a new one on each
 * newInstance call.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.deeplink2.NavBarRouterFactory;

import us.zoom.model.ServiceFactory;

public class NavBarRouterProviderFactory implements ServiceFactory<NavBarRouterFactory> {
    @Override
    public NavBarRouterFactory newInstance() {
        return new NavBarRouterFactory();
    }
}
