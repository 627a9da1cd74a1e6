/*
 * Builds the conference docs service implementation through its no-argument constructor, one new
 * object per newInstance call.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.docs.ConfZoomDocsServiceImpl;
import us.zoom.model.ServiceFactory;

public class ConfZoomDocsServiceImplFactory implements ServiceFactory<ConfZoomDocsServiceImpl> {
    @Override
    public ConfZoomDocsServiceImpl newInstance() {
        return new ConfZoomDocsServiceImpl();
    }
}
