/*
 * Supplies the path-replace service nested in ZmFrontLineTodayFragment, constructing a new
 * instance with no arguments whenever newInstance is called.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;
import us.zoom.model.ServiceFactory;

public class ZmTodayPathReplaceServiceFactory implements ServiceFactory<ZmFrontLineTodayFragment.ZmTodayPathReplaceService> {
    @Override
    public ZmFrontLineTodayFragment.ZmTodayPathReplaceService newInstance() {
        return new ZmFrontLineTodayFragment.ZmTodayPathReplaceService();
    }
}
