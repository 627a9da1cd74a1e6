/*
 * Implements both router interfaces by delegating the DeepLinkNavigator calls to a
 * RealTabletNavigationExecutor created on first use; openNewActivity reuses gotoSimpleActivity.
 */
package com.belrozo.videobox.provider.deeplink2

import com.belrozo.videobox.provider.deeplink.RealTabletNavigationExecutor
import us.zoom.module.api.navigation.INavBarRouterService
import us.zoom.module.data.model.navigation.BundleNavigationRequest
import us.zoom.module.data.model.navigation.ContextNavigationRequest
import us.zoom.module.data.model.navigation.FragmentNavigationRequest

class PageNavProviderForTablet : INavBarRouterService, DeepLinkNavigator {

    private val mService: DeepLinkNavigator by lazy {
        RealTabletNavigationExecutor()
    }

    override fun gotoSimpleActivity(request: FragmentNavigationRequest) {
        mService.gotoSimpleActivity(request)
    }

    override fun gotoTabInHome(request: ContextNavigationRequest) {
        mService.gotoTabInHome(request)
    }

    /**
     * Bundle jumps are ignored here: no navigation, logging or callback.
     */
    override fun jump(request: BundleNavigationRequest) {}

    override fun openNewActivity(request: FragmentNavigationRequest) {
        gotoSimpleActivity(request)
    }

}
