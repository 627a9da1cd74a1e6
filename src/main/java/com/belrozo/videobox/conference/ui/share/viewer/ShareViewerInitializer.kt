/*
 * Starts and stops the share-viewer feature. initialize hands the app context and a provider
 * factory to ShareViewerManager, and release tears the manager down. Every provider the factory
 * builds returns the same lazily created ShareViewerInfoApiImpl.
 */
package com.belrozo.videobox.conference.ui.share.viewer

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.conference.ui.share.viewer.api.ShareViewerInfoApiImpl
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.ShareViewerManager
import us.zoom.feature.shareviewer.api.ShareViewerApiProvider

object ShareViewerInitializer {

    private const val TAG = "ShareViewerInitializer"

    /**
     * Created without locking on first use, so that first access must come from a single thread.
     */
    private val shareViewerInfoApiImpl: ShareViewerInfoApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerInfoApiImpl()
    }

    fun initialize() {
        Logger2.info(TAG, "[initialize]")
        val appContext = VideoBoxApplication.getNonNullAppContext()
        ShareViewerManager.initialize(appContext, ::generateShareViewerApi)
    }

    fun release() {
        Logger2.info(TAG, "[release]")
        ShareViewerManager.release()
    }

    private fun generateShareViewerApi() = object : ShareViewerApiProvider {
        override fun getApi(): ShareViewerInfoApiImpl = shareViewerInfoApiImpl
    }
}
