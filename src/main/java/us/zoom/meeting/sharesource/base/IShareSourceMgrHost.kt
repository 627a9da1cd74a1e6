/*
 * Host-side view of the manager for its internal parts: nullable context, coroutine scope and api,
 * plus the emitter and store counterparts of the public views.
 */
package us.zoom.meeting.sharesource.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.notification.ShareSourceEmitter
import us.zoom.meeting.sharesource.state.ShareSourceStateStore

interface IShareSourceMgrHost {

    val appCtx: Context?
    val lifecycleScope: CoroutineScope?
    val api: ShareSourceApi?
    val notifications: ShareSourceEmitter
    val states: ShareSourceStateStore
}
