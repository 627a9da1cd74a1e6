/*
 * Gives the program one process-wide entry point to the share source layer by forwarding every
 * member to a single ShareSourceMgrImpl. Callers run initialize with the application context and
 * an api factory before reading api, which stays null until then and is null again after release.
 */
package us.zoom.meeting.sharesource

import android.content.Context
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.base.IShareSourceMgr
import us.zoom.meeting.sharesource.base.ShareSourceMgrImpl
import us.zoom.meeting.sharesource.di.DiContainerProvider
import us.zoom.meeting.sharesource.notification.ShareSourceObservable
import us.zoom.meeting.sharesource.state.ShareSourceStateView

/**
 * An object class to manage the workflow, stateflow, and related services for share source functions.
 */
object ShareSourceMgr : IShareSourceMgr {

    /**
     * This instance is built once, when the object is first touched, so a release followed by a
     * later initialize reuses it along with the notification, state and DI objects it holds
     * lazily.
     */
    private val shareSourceMgr = ShareSourceMgrImpl()
    override fun initialize(
        applicationContext: Context,
        apiGenerater: () -> ShareSourceApi
    ) {
        shareSourceMgr.initialize(applicationContext, apiGenerater)
    }

    override fun release() {
        shareSourceMgr.release()
    }

    override val api: ShareSourceApi?
        get() = shareSourceMgr.api

    override fun getDi(): DiContainerProvider {
        return shareSourceMgr.getDi()
    }

    override val notifications: ShareSourceObservable
        get() = shareSourceMgr.notifications

    override val states: ShareSourceStateView
        get() = shareSourceMgr.states
}
