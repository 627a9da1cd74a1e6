/*
 * Returns a fresh ZmSearchServiceImpl from each newInstance call and keeps no reference to it.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.ZmSearchServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmSearchServiceImplFactory implements ServiceFactory<ZmSearchServiceImpl> {
    @Override
    public ZmSearchServiceImpl newInstance() {
        return new ZmSearchServiceImpl();
    }
}
