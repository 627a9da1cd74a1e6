/*
 * Supplies the path-replace service nested in the phone call fragment class, building a separate
 * object on each newInstance call.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.model.ServiceFactory;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;

public class AvayaPhoneCallPathReplaceServiceFactory implements ServiceFactory<AvayaPhoneCallFragment.AvayaPhoneCallPathReplaceService> {
    @Override
    public AvayaPhoneCallFragment.AvayaPhoneCallPathReplaceService newInstance() {
        return new AvayaPhoneCallFragment.AvayaPhoneCallPathReplaceService();
    }
}
