/*
 * Supplies the path-replace service nested in MyProfileV2Fragment, constructing a new instance
 * with no arguments on each newInstance call.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.fragment.profile.MyProfileV2Fragment;

import us.zoom.model.ServiceFactory;

public class MyProfilePathReplaceServiceFactory implements ServiceFactory<MyProfileV2Fragment.MyProfilePathReplaceService> {
    @Override
    public MyProfileV2Fragment.MyProfilePathReplaceService newInstance() {
        return new MyProfileV2Fragment.MyProfilePathReplaceService();
    }
}
