package com.belrozo.videobox.provider.utils

import android.content.Context
import androidx.fragment.app.Fragment
import us.zoom.bridge.core.ServiceLocator
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.data.model.NavigationRequest

/**
 * Tells where a navigation path is shown: as a tab of the home screen, or as a fragment page in
 * the simple activity.
 */
object NavigationUtils {

    /**
     * True when the path is the page code of an exported page other than my profile (which opens
     * through its own navigator, not as a home tab).
     */
    fun isExistingAsHomeTab(path: String, param: NavigationRequest): Boolean {
        return ExportablePageEnum.isExportablePage(path) && path != ExportablePageEnum.MYPROFILE.uiVal
    }

    /** True when the path's route opens a fragment, which the simple activity hosts. */
    fun isExistingInSimpleActivity(path: String, param: NavigationRequest, context: Context): Boolean {
        return isFragmentPath(path, param, context)
    }

    /** True when the route registered for the path opens a [Fragment]. */
    fun isFragmentPath(path: String, param: NavigationRequest, context: Context): Boolean {
        val destination = ServiceLocator.getRoute(path)?.destination ?: return false
        return Fragment::class.java.isAssignableFrom(destination)
    }
}
