package us.zoom.module.api.navigation;

import us.zoom.module.data.model.NavigationRequest;

/** Navigates to a page by path. */
public interface IUiNavigationService {
    void navigate(String path, NavigationRequest param);
}
