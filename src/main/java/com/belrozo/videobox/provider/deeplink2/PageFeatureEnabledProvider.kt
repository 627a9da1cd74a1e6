package com.belrozo.videobox.provider.deeplink2

import us.zoom.module.api.navigation.IPageFeatureEnabledService

class PageFeatureEnabledProvider : IPageFeatureEnabledService {

    override fun checkFeature(path: String): Boolean {
        // A path with no entry or no enabledBlock counts as disabled.
        return sFeatureEnabledBlockWareHouse[path]?.enabledBlock?.invoke() ?: false
    }
}
