/*
 * Navigation contract for deep links. Implementations supply the home tab and simple activity
 * routes, and go2 offers a default route-based navigation.
 */
package com.belrozo.videobox.provider.deeplink2;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.module.data.model.navigation.ContextNavigationRequest;
import us.zoom.module.data.model.navigation.FragmentNavigationRequest;
import us.zoom.module.data.model.navigation.IntentNavigationRequest;

public interface DeepLinkNavigator {
    void gotoTabInHome(ContextNavigationRequest request);

    void gotoSimpleActivity(FragmentNavigationRequest request);

    /**
     * Builds a route from the request path and adds flags only when they are non-zero and extras
     * only when they are non-null. It then navigates with the request's context and request code.
     */
    default void go2(IntentNavigationRequest request) {
        Fiche fiche = ServiceLocator.build(request.getPath());
        if (request.getFlags() != 0) {
            fiche.withFlags(request.getFlags());
        }

        if (request.getArgs() != null) {
            fiche.withExtras(request.getArgs());
        }

        fiche.navigate(request.getContext(), request.getRequestCode());
    }
}
