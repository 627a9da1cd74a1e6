/*
 * Main-process docs contract that adds page opening by url, docs-link checks, a docs fragment and
 * web-login handling to the shared docs calls.
 */
package us.zoom.module.api.zoomdocs;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import us.zoom.core.interfaces.IModule;

/** Docs services of the main process. */
public interface IPtZoomDocsService extends IZoomDocsService {
    void directShowZoomDocsPageWithUrl(String url, int from);
    /**
     * These four repeat IZoomDocsService's signatures, so one implementation serves both. The
     * different parameter name in getUiRouteBundle changes nothing.
     */
    String getMainFragmentClass();
    IModule getModule();
    Bundle getUiRouteBundle(String url, boolean onlyFragment);
    Fragment getZoomDocsFragment();
    boolean isDocsLink(String url);
    boolean isZoomDocsAvailable();
    void onWebLoginSuccess(Fragment fragment);
}
