/*
 * Plugs this app's share API implementations into ShareBaseSingleton. initApi hands the singleton
 * a factory for ShareBaseApiProvider, and release calls the singleton's release, so the APIs are
 * available between those two calls.
 */
package com.belrozo.videobox.conference.ui.share

import com.belrozo.videobox.conference.ui.share.api.AnnotationApiImpl
import com.belrozo.videobox.conference.ui.share.api.MeetingStatusApiImpl
import com.belrozo.videobox.conference.ui.share.api.ShareNativeApiImpl
import com.belrozo.videobox.conference.ui.share.api.UserInfoApiImpl
import us.zoom.core.helper.Logger2
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.api.ShareApi

/**
 * Registers the APIs that the ShareComponent needs and releases them again.
 */
object ShareComponentInitializer {
    private const val TAG = "ShareComponentInitializer"

    private fun generateShareBaseApi(): ShareBaseApiProvider {
        return ShareBaseApiProvider()
    }

    fun initApi() {
        Logger2.e(TAG, "[initApi]")

        // A function reference is passed instead of an instance, so ShareBaseSingleton decides
        // when the provider is built.
        ShareBaseSingleton.initialize(this::generateShareBaseApi)
    }

    fun release() {
        Logger2.e(TAG, "[release]")

        ShareBaseSingleton.release()
    }

    /**
     * Builds one instance of each API along with the provider, so every getter returns the same
     * object for the provider's lifetime. The pairing goes by interface, not class name: the cache
     * API is UserInfoApiImpl and the state API is MeetingStatusApiImpl.
     */
    class ShareBaseApiProvider internal constructor() : ShareApi {
        private val meetingStatusApi = MeetingStatusApiImpl()
        private val userInfoApi = UserInfoApiImpl()
        private val shareNativeApi = ShareNativeApiImpl()
        private val annotationApi = AnnotationApiImpl()

        override fun getAnnotationApi(): AnnotationApiImpl {
            return annotationApi
        }

        override fun getShareStateApi(): MeetingStatusApiImpl {
            return meetingStatusApi
        }

        override fun getShareSourceApi(): ShareNativeApiImpl {
            return shareNativeApi
        }

        override fun getShareCacheApi(): UserInfoApiImpl {
            return userInfoApi
        }
    }
}
