/*
 * Constructs a new ZmSearchTelemetryServiceImpl per newInstance call and exposes it as the
 * ServiceFactory product type, with no caching.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.ZmSearchTelemetryServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmSearchTelemetryServiceImplFactory implements ServiceFactory<ZmSearchTelemetryServiceImpl> {
    @Override
    public ZmSearchTelemetryServiceImpl newInstance() {
        return new ZmSearchTelemetryServiceImpl();
    }
}
