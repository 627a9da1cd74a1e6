/*
 * Builds a new ZmContactsServiceImpl on every newInstance call through its default constructor.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.ZmContactsServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmContactsServiceImplFactory implements ServiceFactory<ZmContactsServiceImpl> {
    @Override
    public ZmContactsServiceImpl newInstance() {
        return new ZmContactsServiceImpl();
    }
}
