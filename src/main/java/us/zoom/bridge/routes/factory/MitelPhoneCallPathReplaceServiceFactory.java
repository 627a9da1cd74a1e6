/*
 * Hands out the path-replace service nested in its phone call fragment class, constructing a fresh
 * instance for each newInstance request.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.model.ServiceFactory;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

public class MitelPhoneCallPathReplaceServiceFactory implements ServiceFactory<MitelPhoneCallFragment.MitelPhoneCallPathReplaceService> {
    @Override
    public MitelPhoneCallFragment.MitelPhoneCallPathReplaceService newInstance() {
        return new MitelPhoneCallFragment.MitelPhoneCallPathReplaceService();
    }
}
