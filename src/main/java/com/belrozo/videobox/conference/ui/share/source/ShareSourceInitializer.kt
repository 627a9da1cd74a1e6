/*
 * Connects the meeting SDK's share flow to the share source module for one initialized session.
 * initialize gives ShareSourceMgr a factory that returns a single lazily built ShareSourceApiImpl,
 * and subscribes two sinks to the container's meeting status and share observables. uninitialize
 * unsubscribes both sinks, forgets the tracked activities and releases the manager.
 * bindAttachedActivity records each activity with an active flag, and a lifecycle observer per
 * activity sets the flag on resume, clears it on pause and removes the entry on destroy. The api's
 * ActivityProvider reads that list on every access, so its answer follows the latest binds and
 * lifecycle events.
 */
package com.belrozo.videobox.conference.ui.share.source

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker.ShareSourceUiSinker
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.ShareSourceMgr

object ShareSourceInitializer {

    private const val TAG = "ShareSourceInitializer"

    /**
     * Makes repeated initialize and uninitialize calls no-ops; bindAttachedActivity and onResume
     * also read it.
     */
    private var inited = false

    /**
     * Kept in bind order; several entries can be active at once, since onResume sets the flag
     * without clearing the others.
     */
    private val attachedActivities = mutableListOf<AttachedActivityInfo>()

    /**
     * Lazy so the same sink instance is given to both observe and unobserve.
     */
    private val meetingUISink by lazy(LazyThreadSafetyMode.NONE) {
        object : MeetingEventSink {
            override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
                when (cmd) {
                    // only this conf status command is forwarded to the share source module
                    193 -> {
                        ShareSourceMgr.getDi().shareSinkUseCase()
                            .notifyShareSourceResult(confInstInfo.confInstType, ret)
                    }
                }
            }
        }
    }

    private val shareUISink: ShareSourceUiSinker by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceUiSinker()
    }

    private val shareSourceApiImpl: ShareSourceApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        // Example: entries A inactive and B active give B; only A, inactive, gives A; two inactive
        // entries give null; with several active, the first bound wins.
        ShareSourceApiImpl(object : ActivityProvider {
            // Prefers the active activity, otherwise the only attached one.
            override val activity: FragmentActivity? get() =
                attachedActivities.find { it.isActive }?.activity
                    ?: if (attachedActivities.size == 1) attachedActivities.get(0).activity else null
        })
    }

    private fun generateSharePresenterApi(): ShareSourceApiImpl = shareSourceApiImpl

    fun initialize() {
        if (!inited) {
            inited = true
            ShareSourceMgr.initialize(
                VideoBoxApplication.getNonNullAppContext(),
                ::generateSharePresenterApi
            )

            MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(meetingUISink)
            MeetingSDKMgr.getContainerApi().shareObservable.observe(shareUISink)
        }
    }

    fun uninitialize() {
        if (inited) {
            inited = false
            MeetingSDKMgr.getContainerApi().meetingStatusObservable.unobserve(meetingUISink)
            MeetingSDKMgr.getContainerApi().shareObservable.unobserve(shareUISink)
            // Observers added by bindAttachedActivity stay registered, so their later callbacks
            // find no entry and log an error.
            attachedActivities.clear()
            ShareSourceMgr.release()
        }
    }

    /**
     * Matches by identity and scans the whole list, so an activity bound twice resolves to its
     * latest entry.
     */
    private fun getAttachedActivityInfo(activity: FragmentActivity): AttachedActivityInfo? {
        var result: AttachedActivityInfo? = null
        attachedActivities.forEach {
            if (activity === it.activity) {
                Logger2.info(TAG, "[getMatchedAttachedActivityInfo] success")
                result = it
            }
        }
        if (result == null) {
            Logger2.error(TAG, "[getMatchedAttachedActivityInfo] failed")
        }
        return result
    }

    fun bindAttachedActivity(activity: FragmentActivity) {
        Logger2.info(TAG, "[bindAttachedActivity] isInitialized:$inited")
        // Binds made before initialize are dropped, not queued.
        if (!inited) {
            return
        }

        // The newly bound activity becomes the only active one.
        attachedActivities.forEach {
            it.isActive = false
        }
        attachedActivities.add(AttachedActivityInfo(activity, true))

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {

            var observedActivity: FragmentActivity? = activity

            override fun onResume(owner: LifecycleOwner) {
                val activityInfo = getAttachedActivityInfo(activity)
                if (activityInfo != null) {
                    activityInfo.isActive = true
                }
                // Runs even when no entry matches, but only while initialized.
                if (inited) {
                    ShareSourceMgr.getDi().shareSourceUseCase().onActivityResumeSync()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                val activityInfo = getAttachedActivityInfo(activity)
                if (activityInfo != null) {
                    activityInfo.isActive = false
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                val activityInfo = getAttachedActivityInfo(activity)
                if (activityInfo != null) {
                    // Removes only the matched latest entry; an earlier duplicate entry for the
                    // same activity stays in the list.
                    attachedActivities.remove(activityInfo)
                }
                observedActivity = null
            }
        })
    }

}
