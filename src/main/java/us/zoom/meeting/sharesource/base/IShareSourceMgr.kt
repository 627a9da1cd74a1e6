/*
 * Public contract of the share source manager: initialize and release, a nullable api, a DI
 * provider, and the observable notification and state views.
 */
package us.zoom.meeting.sharesource.base

import android.content.Context
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.di.DiContainerProvider
import us.zoom.meeting.sharesource.notification.ShareSourceObservable
import us.zoom.meeting.sharesource.state.ShareSourceStateView

interface IShareSourceMgr {

    fun initialize(applicationContext: Context, apiGenerater: () -> ShareSourceApi)
    fun release()
    val api: ShareSourceApi?
    fun getDi(): DiContainerProvider
    val notifications: ShareSourceObservable
    val states: ShareSourceStateView
}
