/*
 * Registers a factory with SharePresenterMgrFacade that builds hubs exposing the share presenter's
 * API objects, and forwards activity binding and release. The six API implementations are lazy
 * singletons held by this object, so every hub the factory builds returns the same shared
 * instances. release shuts down the facade but leaves those cached instances in place.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.api.ShareApiHub

object SharePresenterInitializer {

    private const val TAG = "ShareComponentInitializer"

    /**
     * NONE mode skips locking, so each instance is built on first access without synchronization.
     */
    private val meetingStatusApi by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterMeetingStatusApiImpl()
    }

    private val shareStatusApi by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterShareStatusApiImpl()
    }

    private val userInfoApi by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterUserInfoApiImpl()
    }

    private val confContextApi by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterConfContextApiImpl()
    }

    private val renderInfoApi by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterRenderInfoApiImpl()
    }

    private val shareOutTrackApi by lazy(LazyThreadSafetyMode.NONE) {
        ShareOutTrackApiImpl()
    }

    fun initialize() {
        ZMLog.e(TAG, "[initialize]")
        // The factory goes in as a function reference, so the facade decides when and how often a
        // hub is created.
        SharePresenterMgrFacade.initialize(
            VideoBoxApplication.getNonNullAppContext(),
            this::generateSharePresenterApi
        )
    }

    fun release() {
        ZMLog.e(TAG, "[release]")
        SharePresenterMgrFacade.release()
    }

    fun bindActivity(activity: FragmentActivity) {
        // Reading shareStatusApi here creates it if needed, and it is the same instance the hubs
        // return from getScreenApi.
        shareStatusApi.sharePresenterLifeCycleApiDelegate.bindActivity(activity)
    }

    private fun generateSharePresenterApi() = SharePresenterApiImpl()

    private class SharePresenterApiImpl : ShareApiHub {

        // Copied when the hub is constructed, which forces the shared status instance to be
        // created; the other getters read their lazies only when called.
        private val shareStatusApi = SharePresenterInitializer.shareStatusApi

        override fun getActionListener(): ShareOutTrackApiImpl {
            return shareOutTrackApi
        }

        override fun getControlApi(): SharePresenterMeetingStatusApiImpl {
            return meetingStatusApi
        }

        override fun getScreenApi(): SharePresenterShareStatusApiImpl {
            return shareStatusApi
        }

        override fun getCapabilityApi(): SharePresenterUserInfoApiImpl {
            return userInfoApi
        }

        override fun getRestrictions(): SharePresenterConfContextApiImpl {
            return confContextApi
        }

        override fun getRenderApi(): SharePresenterRenderInfoApiImpl {
            return renderInfoApi
        }
    }
}
