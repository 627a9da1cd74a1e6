/*
 * Holds the single ShareApi and serves it through ApiHost.getApi(). initialize runs the factory
 * once and stores its result. A repeat call only logs a warning, so the first factory's api stays
 * until release. release nulls the api, after which getApi() returns null until the next
 * initialize.
 */
package us.zoom.share.base.common

import us.zoom.core.helper.Logger2
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.di.ShareBaseDiContainer

class ShareBaseMgrImpl : ShareBaseManager, ApiHost {
    companion object {
        private const val TAG = "ShareBaseMgrImpl"
    }

    private var isInitialized = false
    /**
     * Built on the first read of di and given this instance; LazyThreadSafetyMode.NONE adds no
     * locking to that first read.
     */
    private val diContainer : ShareBaseDiContainer by lazy(LazyThreadSafetyMode.NONE) {
        ShareBaseDiContainer(this)
    }

    private var api: ShareApi? = null

    override fun getApi(): ShareApi? = api

    override val di: ShareBaseDiContainer
        get() = diContainer

    override fun initialize(apiGenerater: () -> ShareApi) {
        if (isInitialized) {
            Logger2.warn(TAG,"[initialize] already isInitialized")
            return
        }
        Logger2.info(TAG,"[initialize]")
        // The flag is set before the factory runs. If the factory throws, isInitialized stays true
        // with api null, and later initialize calls are refused until release.
        isInitialized = true
        api = apiGenerater()
    }

    override fun release() {
        if (isInitialized) {
            Logger2.info(TAG,"[release]")
            isInitialized = false
            api = null
        } else {
            Logger2.error(TAG,"[release] not initialized")
        }
    }
}
