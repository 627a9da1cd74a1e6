/*
 * Creates ZmChatAicServiceImpl objects with the default constructor, one new instance per
 * newInstance call.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.aic.ZmChatAicServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmChatAicServiceImplFactory implements ServiceFactory<ZmChatAicServiceImpl> {
    @Override
    public ZmChatAicServiceImpl newInstance() {
        return new ZmChatAicServiceImpl();
    }
}
