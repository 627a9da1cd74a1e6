package us.zoom.module.api.navigation;

import us.zoom.module.data.model.NavigationRequest;
import us.zoom.module.data.model.navigation.ContextNavigationRequest;
import us.zoom.module.data.model.navigation.FragmentNavigationRequest;

/** Navigates between pages. */
public interface IUiPageNavigationService {
    void go2(Object arg0, Object arg1);
    void navigate(String path, NavigationRequest param);
    void gotoSimpleActivity(FragmentNavigationRequest param);
    void gotoTabInHome(ContextNavigationRequest param);
}
