/*
 * Routes two kinds of navigation request: a fragment request is opened in a new activity, and a
 * bundle request is passed to jump.
 */
package us.zoom.module.api.navigation;

import us.zoom.bridge.template.ServiceTemplate;
import us.zoom.module.data.model.navigation.BundleNavigationRequest;
import us.zoom.module.data.model.navigation.FragmentNavigationRequest;

public interface INavBarRouterService extends ServiceTemplate {

    void openNewActivity(FragmentNavigationRequest fragment);

    void jump(BundleNavigationRequest bundle);
}
