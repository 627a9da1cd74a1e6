/*
 * Each target has its own request type: an intent request for go2, a fragment request for the
 * simple activity, and a context request for a home tab.
 */
package us.zoom.module.api.navigation;

import us.zoom.module.data.model.navigation.ContextNavigationRequest;
import us.zoom.module.data.model.navigation.FragmentNavigationRequest;
import us.zoom.module.data.model.navigation.IntentNavigationRequest;

/** Navigates between pages. */
public interface IUiPageNavigationService {
    void go2(IntentNavigationRequest request);
    void gotoSimpleActivity(FragmentNavigationRequest param);
    void gotoTabInHome(ContextNavigationRequest param);
}
