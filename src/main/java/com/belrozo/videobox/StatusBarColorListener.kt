/*
 * Applies a requested status bar color to the activity held by the navigation bar configure
 * object. The style depends on system night mode and respects any color lock set for that
 * activity.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.StatusBarController
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.helper.StatusBarColorHelper

class StatusBarColorListener(
    private val navigationBarConfigure: ZmNavigationBarConfigure,
) : StatusBarController {

    override fun setStatusBarColor(color: Int) {
        // The second argument is true only when the system is not in night mode.
        StatusBarUtils.setStatusBarStyle(
            navigationBarConfigure.getActivity(),
            !UiUtils.isSystemNightMode(),
            color,
            StatusBarColorHelper.isStatusBarColorLocked(navigationBarConfigure.getActivity())
        )
    }
}
