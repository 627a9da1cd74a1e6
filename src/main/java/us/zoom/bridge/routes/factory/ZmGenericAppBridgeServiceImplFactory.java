/*
 * Creates ZmGenericAppBridgeServiceImpl objects through ServiceFactory, and each newInstance call
 * returns a separate, newly constructed service.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.bridge.ZmGenericAppBridgeServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmGenericAppBridgeServiceImplFactory implements ServiceFactory<ZmGenericAppBridgeServiceImpl> {
    @Override
    public ZmGenericAppBridgeServiceImpl newInstance() {
        return new ZmGenericAppBridgeServiceImpl();
    }
}
