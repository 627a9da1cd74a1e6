/*
 * Supplies UiNavigationServiceImpl through ServiceFactory, with newInstance constructing a
 * separate service object every time it is invoked.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.provider.deeplink.UiNavigationServiceImpl;

import us.zoom.model.ServiceFactory;

public class UiNavigationServiceImplFactory implements ServiceFactory<UiNavigationServiceImpl> {
    @Override
    public UiNavigationServiceImpl newInstance() {
        return new UiNavigationServiceImpl();
    }
}
