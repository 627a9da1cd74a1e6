/*
 * Constructs a SubscriptionQualifyProvider for every newInstance call. No instance is cached, so
 * each caller gets its own.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.SubscriptionQualifyProvider;

import us.zoom.model.ServiceFactory;

public class SubscriptionQualifyProviderFactory implements ServiceFactory<SubscriptionQualifyProvider> {
    @Override
    public SubscriptionQualifyProvider newInstance() {
        return new SubscriptionQualifyProvider();
    }
}
