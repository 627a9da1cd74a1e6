/*
 * Wraps a page-navigation provider in a NavigationServiceProcessor, so callers see it only as an
 * IUiNavigationService.
 */
package com.belrozo.videobox.provider.deeplink

import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.module.api.navigation.IUiPageNavigationService

object NavigationServiceFactory {
    fun createNavigationService(
        provider: IUiPageNavigationService
    ): IUiNavigationService {
        return NavigationServiceProcessor(provider)
    }
}
