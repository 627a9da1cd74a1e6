package com.belrozo.videobox.provider.deeplink2

import us.zoom.bridge.core.ServiceLocator
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.IPageFeatureEnabledService

object PageFeatureValidator {
    private fun getFeatureService(): IPageFeatureEnabledService? {
        return ServiceLocator.getService(IPageFeatureEnabledService::class.java)
    }

    /**
     * To determine whether a page is enabled.
     *
     * @param pageCode page code
     * @return [pageCode] if the page is exportable and its feature is enabled, otherwise null.
     */
    fun resolvePath(pageCode: String): String? {
        if (!ExportablePageEnum.isExportablePage(pageCode)) {
            return null
        }

        return getFeatureService()?.let {
            if (it.checkFeature(pageCode)) pageCode else null
        }
    }
}
