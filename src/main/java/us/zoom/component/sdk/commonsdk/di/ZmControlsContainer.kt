/*
 * Builds a ZmWebServiceCtrl on the first getWebService call and returns that same instance
 * afterward. The lambda captures the constructor's context and scope, since they are not stored as
 * properties.
 */
package us.zoom.component.sdk.commonsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.commonsdk.api.container.ApiContainer
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
import us.zoom.component.sdk.commonsdk.scene.webservice.ZmWebServiceCtrl

class ZmControlsContainer(appCtx: Context, mainScope: CoroutineScope) : ApiContainer {
    companion object {
        private const val TAG = "ZmControlsContainer"
    }

    private val webserviceCtrl: Lazy<WebServiceProvider> = lazy {
        ZmWebServiceCtrl(
            appCtx,
            mainScope,
        )
    }

    override fun getWebService(): WebServiceProvider {
        return webserviceCtrl.value
    }
}
