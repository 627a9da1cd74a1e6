/*
 * Declares what a navigation host exposes: its fragment, its safe web view and its UI component.
 */
package us.zoom.unite.navigation;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.UiComponent;

public interface NavigationHost {

    Fragment getNavigationFragment();

    ZmSafeWebView getWebView();

    UiComponent getUniteUi();
}
