/*
 * Looks up the nav-bar router factory and the navigation executor factory through ServiceLocator,
 * logging an error and returning null when no implementation is registered, so every caller must
 * handle a null result.
 */
package com.belrozo.videobox.provider.deeplink2

import us.zoom.bridge.core.ServiceLocator
import us.zoom.core.helper.Logger2
import us.zoom.module.api.navigation.INavBarRouterFactoryService
import us.zoom.module.api.navigation.INavigationExecutorFactory

/**
 * This class is used to spawn Nav factories.
 *
 */
object NavigationFactories {

    fun getNavBarRouterFactory(): INavBarRouterFactoryService? {
        // The run block executes only when getService returns null, letting the error log and the
        // null result share one expression.
        return ServiceLocator.getService(INavBarRouterFactoryService::class.java) ?: kotlin.run {
            Logger2.error(
                "AbsNavigationExecutorFactory",
                "[getNavigationFactory] INavBarRouterFactoryService has no implementation."
            )
            null
        }
    }

    fun getNavigationExecutorFactory(): INavigationExecutorFactory? {
        return ServiceLocator.getService(INavigationExecutorFactory::class.java) ?: kotlin.run {
            Logger2.error(
                "AbsNavigationExecutorFactory",
                "[getNavigationFactory] INavigationExecutorFactory has no implementation."
            )
            null
        }
    }
}
