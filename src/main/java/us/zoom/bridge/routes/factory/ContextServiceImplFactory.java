/*
 * Returns a new ContextServiceImpl from every newInstance call, so ServiceFactory users get it
 * without naming the constructor.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.ContextServiceImpl;

import us.zoom.model.ServiceFactory;

public class ContextServiceImplFactory implements ServiceFactory<ContextServiceImpl> {
    @Override
    public ContextServiceImpl newInstance() {
        return new ContextServiceImpl();
    }
}
