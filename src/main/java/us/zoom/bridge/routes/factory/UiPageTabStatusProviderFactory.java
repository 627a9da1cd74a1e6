/*
 * Makes a new UiPageTabStatusProvider on each newInstance call. The factory keeps no state and no
 * reference to earlier instances.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.deeplink.UiPageTabStatusProvider;

import us.zoom.model.ServiceFactory;

public class UiPageTabStatusProviderFactory implements ServiceFactory<UiPageTabStatusProvider> {
    @Override
    public UiPageTabStatusProvider newInstance() {
        return new UiPageTabStatusProvider();
    }
}
