package us.zoom.module.api.navigation;

import us.zoom.module.data.model.NavigationParams;

/** Routes UI requests (second version). */
public interface UiRouterV2Service {
    void nav(Object arg0, Object arg1, NavigationParams arg2);
}
