/*
 * Keeps at most one ShareSourceProvider, which only updateProvider can set (replacing any earlier
 * one) and clear() drops back to null.
 */
package us.zoom.presentmode.viewer.datasource

import us.zoom.presentmode.common.api.provider.ShareSourceProvider

class ProviderDataSource {

    var provider: ShareSourceProvider? = null
        private set

    fun updateProvider(provider: ShareSourceProvider) {
        this.provider = provider
    }

    fun clear() {
        provider = null
    }
}
