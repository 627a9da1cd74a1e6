/*
 * Creates a new ZmSignInServiceImpl for each newInstance call using the default constructor.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.signin.ZmSignInServiceImpl;

import us.zoom.model.ServiceFactory;

public class ZmSignInServiceImplFactory implements ServiceFactory<ZmSignInServiceImpl> {
    @Override
    public ZmSignInServiceImpl newInstance() {
        return new ZmSignInServiceImpl();
    }
}
