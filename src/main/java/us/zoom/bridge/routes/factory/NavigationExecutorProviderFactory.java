/*
 * Produces a new NavigationExecutorFactory on each newInstance call and exposes it through the
 * generic ServiceFactory interface.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.deeplink.NavigationExecutorFactory;

import us.zoom.model.ServiceFactory;

public class NavigationExecutorProviderFactory implements ServiceFactory<NavigationExecutorFactory> {
    @Override
    public NavigationExecutorFactory newInstance() {
        return new NavigationExecutorFactory();
    }
}
