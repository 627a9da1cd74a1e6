/*
 * Produces ZmContactTelemetryServiceImpl instances for the ServiceFactory contract, constructing a
 * new one each time newInstance is called.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.ZmContactTelemetryServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmContactTelemetryServiceImplFactory implements ServiceFactory<ZmContactTelemetryServiceImpl> {
    @Override
    public ZmContactTelemetryServiceImpl newInstance() {
        return new ZmContactTelemetryServiceImpl();
    }
}
