/*
 * Supplies one ZmWebServiceNative per controller, created on the first getWebServiceApi call. The
 * default synchronized lazy mode means that concurrent first calls still share a single instance.
 */
package us.zoom.component.sdk.commonsdk.scene.webservice

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
import us.zoom.component.sdk.commonsdk.jni.ZmWebServiceNative

class ZmWebServiceCtrl(private val appCtx: Context, private val mainScope: CoroutineScope) : WebServiceProvider {
    companion object {
        private const val TAG = "ZmWebServiceCtrl"
    }

    private val webServiceNative: Lazy<WebServiceApi> = lazy {
        ZmWebServiceNative()
    }

    override fun getWebServiceApi(): WebServiceApi {
        return webServiceNative.value
    }
}
