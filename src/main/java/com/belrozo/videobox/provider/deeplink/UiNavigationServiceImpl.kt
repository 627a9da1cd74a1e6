/*
 * Picks the navigation engine by device type. Phones use the nav-bar service wrapped in
 * NavigationServiceProcessorV2, and tablets use the executor wrapped by NavigationServiceFactory.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.provider.deeplink2.NavigationFactories
import com.belrozo.videobox.provider.deeplink2.NavigationServiceProcessorV2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.module.data.model.NavigationRequest

class UiNavigationServiceImpl : IUiNavigationService {

    override fun navigate(path: String, param: NavigationRequest) {
        if (!ZmDeviceUtils.isTabletNew()) {
            // If a factory or the service it returns is null, the request is dropped here without
            // any call on it.
            NavigationFactories.getNavBarRouterFactory()?.getNavBarService()?.let { service ->
                NavigationServiceProcessorV2(service).navigate(path, param)
            }
        } else {
            NavigationFactories.getNavigationExecutorFactory()?.getExecutor()?.let { provider ->
                NavigationServiceFactory.createNavigationService(provider).navigate(path, param)
            }
        }
    }
}
