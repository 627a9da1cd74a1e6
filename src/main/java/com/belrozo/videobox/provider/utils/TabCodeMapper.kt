package com.belrozo.videobox.provider.utils

import us.zoom.bridge.core.ServiceLocator
import us.zoom.module.api.navigation.IUiRouterPageReplaceService

/**
 * Maps the tab code a request names to the tab the home screen shows for it.
 */
object TabCodeMapper {

    /**
     * The code as the page-replace service rewrites it (on phones the home code becomes the
     * meetings code); unchanged when no such service is registered.
     */
    fun map(tabCode: String): String {
        return ServiceLocator.getService(IUiRouterPageReplaceService::class.java)?.replacePage(tabCode) ?: tabCode
    }
}
