/*
 * Runs navigation on tablets: intent requests are first offered to MyProfileNavigator and reach
 * the delegate only when it returns false, while the other two request types go straight to the
 * delegate.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.provider.deeplink2.DeepLinkNavigator
import us.zoom.module.data.model.navigation.ContextNavigationRequest
import us.zoom.module.data.model.navigation.FragmentNavigationRequest
import us.zoom.module.data.model.navigation.IntentNavigationRequest
import us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet

class NavigationExecutorForTablet : INavigationExecutorForTablet, DeepLinkNavigator {

    /**
     * Created on first use, so building this executor does not build RealTabletNavigationExecutor
     * until a request needs it.
     */
    private val mService: DeepLinkNavigator by lazy {
        RealTabletNavigationExecutor()
    }

    override fun go2(param: IntentNavigationRequest) {
        if (!MyProfileNavigator.navigateToMyProfile(param)) {
            mService.go2(param)
        }
    }

    override fun gotoSimpleActivity(param: FragmentNavigationRequest) {
        mService.gotoSimpleActivity(param)
    }

    override fun gotoTabInHome(param: ContextNavigationRequest) {
        mService.gotoTabInHome(param)
    }
}
