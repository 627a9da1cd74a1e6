/*
 * Supplies the path-replace service nested in ZmFrontLineShiftsFragment, creating a separate
 * instance through its no-argument constructor on each newInstance call.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment;
import us.zoom.model.ServiceFactory;

public class ZmShiftsPathReplaceServiceFactory implements ServiceFactory<ZmFrontLineShiftsFragment.ZmShiftsPathReplaceService> {
    @Override
    public ZmFrontLineShiftsFragment.ZmShiftsPathReplaceService newInstance() {
        return new ZmFrontLineShiftsFragment.ZmShiftsPathReplaceService();
    }
}
