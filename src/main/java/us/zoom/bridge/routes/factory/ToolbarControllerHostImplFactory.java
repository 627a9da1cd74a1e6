/*
 * Returns a newly constructed ToolbarControllerHostImpl from newInstance, so repeated calls yield
 * distinct objects rather than one shared host.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.conference.service.ToolbarControllerHostImpl;

import us.zoom.model.ServiceFactory;

public class ToolbarControllerHostImplFactory implements ServiceFactory<ToolbarControllerHostImpl> {
    @Override
    public ToolbarControllerHostImpl newInstance() {
        return new ToolbarControllerHostImpl();
    }
}
