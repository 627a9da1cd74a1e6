/*
 * Returns a newly built ZmClinicalNoteServiceImpl from each newInstance call, with no caching
 * between calls.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl;
import us.zoom.model.ServiceFactory;

public class ZmClinicalNoteServiceImplFactory implements ServiceFactory<ZmClinicalNoteServiceImpl> {
    @Override
    public ZmClinicalNoteServiceImpl newInstance() {
        return new ZmClinicalNoteServiceImpl();
    }
}
