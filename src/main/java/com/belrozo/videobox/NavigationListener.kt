/*
 * Routes top bar actions by their unique id. A click logs the id and opens the AIC page for it on
 * the configured activity. A long click logs the id and opens the main profile activity, using the
 * id only in the log.
 */
package com.belrozo.videobox

import com.belrozo.videobox.fragment.profile.MainProfileFragment
import us.zoom.android.navigation.NavigationLogger
import us.zoom.android.navigation.ZmNavigationLogger
import us.zoom.android.navigation.ZmNavigationTopBarAdapter

class NavigationListener(
    private val configure: ZmNavigationBarConfigure,
) : ZmNavigationTopBarAdapter.ActionsListener {

    override fun onItemClick(uniqueId: String) {
        NavigationLogger.logInfo(ZmNavigationLogger, "open aic: $uniqueId")
        configure.showAicPage(configure.getActivity(), uniqueId)
    }

    override fun onItemLongClick(uniqueId: String) {
        NavigationLogger.logInfo(ZmNavigationLogger, "open profile: $uniqueId")
        MainProfileFragment.showActivity(configure.getActivity())
    }
}
