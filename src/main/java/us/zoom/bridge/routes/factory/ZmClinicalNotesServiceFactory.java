/*
 * Supplies the service class nested in ZmClinicalNotesFragment, constructing a new instance for
 * every newInstance call without shared state.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.clinical.notes.ui.ZmClinicalNotesFragment;
import us.zoom.model.ServiceFactory;

public class ZmClinicalNotesServiceFactory implements ServiceFactory<ZmClinicalNotesFragment.ZmClinicalNotesService> {
    @Override
    public ZmClinicalNotesFragment.ZmClinicalNotesService newInstance() {
        return new ZmClinicalNotesFragment.ZmClinicalNotesService();
    }
}
