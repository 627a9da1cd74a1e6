/*
 * Docs calls both processes share: availability, the module, the main fragment class name and a
 * route Bundle for a url.
 */
package us.zoom.module.api.zoomdocs;

import android.os.Bundle;
import us.zoom.bridge.template.IZmService;
import us.zoom.core.interfaces.IModule;

/** Docs services common to both processes. */
public interface IZoomDocsService extends IZmService {
    String getMainFragmentClass();
    IModule getModule();
    Bundle getUiRouteBundle(String url, boolean inTab);
    boolean isZoomDocsAvailable();
}
