/*
 * Picks the nav-bar router for the device: each getNavBarService call builds a new
 * PageNavProviderForTablet on tablets, otherwise a PageNavProviderForNavBar.
 */
package com.belrozo.videobox.provider.deeplink2

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.INavBarRouterFactoryService
import us.zoom.module.api.navigation.INavBarRouterService

class NavBarRouterFactory : INavBarRouterFactoryService {
    override fun getNavBarService(): INavBarRouterService {
        return if (ZmDeviceUtils.isTabletNew()) {
            PageNavProviderForTablet()
        } else {
            PageNavProviderForNavBar()
        }
    }
}
