/*
 * Checks whether the page for a path already exists as a home tab or inside the simple activity.
 */
package us.zoom.module.api.navigation;

import android.content.Context;
import us.zoom.module.data.model.NavigationRequest;

/** Tells the state of the main tabs. */
public interface IUiPageTabStatusService {
    boolean isExistingAsHomeTab(String path, NavigationRequest param, Context context);
    boolean isExistingInSimpleActivity(String path, NavigationRequest param, Context context);
}
