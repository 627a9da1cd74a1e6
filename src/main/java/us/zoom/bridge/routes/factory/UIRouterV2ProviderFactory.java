/*
 * Builds one new UIRouterV2Provider per newInstance call using its no-argument constructor.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.UIRouterV2Provider;

import us.zoom.model.ServiceFactory;

public class UIRouterV2ProviderFactory implements ServiceFactory<UIRouterV2Provider> {
    @Override
    public UIRouterV2Provider newInstance() {
        return new UIRouterV2Provider();
    }
}
