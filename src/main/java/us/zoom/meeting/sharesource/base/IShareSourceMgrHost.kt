package us.zoom.meeting.sharesource.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.notification.ShareSourceEmitter
import us.zoom.meeting.sharesource.state.ShareSourceStateStore

/**
 * Passed to the DI container and state holder. It exposes the writable emitter and store.
 */
interface IShareSourceMgrHost {

    fun getAppCtx(): Context?
    fun getLifecycleScope(): CoroutineScope?
    fun getApi(): ShareSourceApi?
    fun getNotifications(): ShareSourceEmitter
    fun getStates(): ShareSourceStateStore
}
