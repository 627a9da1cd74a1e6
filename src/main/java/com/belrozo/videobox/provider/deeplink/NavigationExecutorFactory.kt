/*
 * Picks the navigation executor for the current device form, looked up through ServiceLocator: the
 * tablet executor when isTabletNew is true, otherwise the mobile one.
 */
package com.belrozo.videobox.provider.deeplink

import us.zoom.bridge.core.ServiceLocator
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.INavigationExecutorFactory
import us.zoom.module.api.navigation.IUiPageNavigationService
import us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile
import us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet

class NavigationExecutorFactory : INavigationExecutorFactory {

    /**
     * Returns the located service; when none is registered it calls ThrowUtils.throwNullPointer
     * and returns null only if that call comes back.
     */
    private fun <T : IUiPageNavigationService> checkService(clz: Class<T>): T? {
        val service = ServiceLocator.getService(clz)
        if (service != null) {
            return service
        }
        ThrowUtils.throwNullPointer("")
        return null
    }

    override fun getExecutor(): IUiPageNavigationService? {
        return if (ZmDeviceUtils.isTabletNew()) {
            checkService(INavigationExecutorForTablet::class.java)
        } else {
            checkService(INavigationExecutorForMobile::class.java)
        }
    }
}
