/*
 * Implements ServiceFactory for ActivityNavigationProvider, returning a newly built provider from
 * every newInstance call with no caching.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.ActivityNavigationProvider;

import us.zoom.model.ServiceFactory;

public class ActivityNavigationProviderFactory implements ServiceFactory<ActivityNavigationProvider> {
    @Override
    public ActivityNavigationProvider newInstance() {
        return new ActivityNavigationProvider();
    }
}
