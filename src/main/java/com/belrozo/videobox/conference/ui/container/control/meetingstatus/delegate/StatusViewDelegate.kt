/*
 * Base for the status view delegates. It stores the visibility last requested by the caller,
 * separate from what the owner actually shows, and offers a shared check of whether anything is
 * being shared. Subclasses decide in applyVisibility how a request reaches the owner. They call
 * refreshVisibility to bring the view in line with the sharing state, which stashes the owner's
 * animation while the view is hidden and restarts it when the view reappears.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate

import android.view.View
import android.view.animation.Animation
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner
import us.zoom.bridge.ServiceBridge
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.module.api.webwb.IMeetingWebWbService
import us.zoom.module.api.zoomdocs.IConfZoomDocsService

sealed class StatusViewDelegate(
    private val owner: FakeStatusViewOwner
) {

    companion object {
        const val TAG = "MeetingStatusViewDelegate"

        /**
         * True when the document presenter or whiteboard service reports presenting, with an
         * absent service counted as false. Also true when the share source is an application or
         * direct share.
         */
        fun isSharing(): Boolean {
            val isWebLinkSharing = ServiceBridge.getInstance().getService(IConfZoomDocsService::class.java)?.isSharingPresenter() ?: false
            val isWhiteboard = ServiceBridge.getInstance().getService(IMeetingWebWbService::class.java)?.isPresentingWhiteboard ?: false
            if (isWebLinkSharing || isWhiteboard) {
                return true
            }
            val data: ShareSourceData? = ShareSourceMgr.getDi().shareSourceUseCase().getShareSource()
            return data is ShareSourceData.ApplicationShare || data is ShareSourceData.DirectShare
        }
    }

    /**
     * Requested visibility, which starts as GONE until applyVisibility runs.
     */
    private var visibility = View.GONE

    /**
     * 当前可视的可见性。
     */
    protected fun getVisibility() = visibility

    protected fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }

    private var savedAnimation: Animation? = null

    open fun getOwner() = owner

    /**
     * 应用可视化。
     *
     * @param visibility 需要为宿主添加的可见性。
     */
    open fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    /**
     * 隐藏可视化。
     */
    abstract fun hide()

    /**
     * 当可视化代理被分离时，需要调用。
     */
    open fun onDetach() {}

    protected fun refreshVisibility() {
        if (isSharing()) {
            savedAnimation = getOwner().getReallyAnimation()
            getOwner().clearReallyAnimation()
            getOwner().setGone()
        } else if (visibility == View.VISIBLE) {
            getOwner().setVisible()
            savedAnimation?.apply {
                getOwner().startReallyAnimation(this)
            }
            savedAnimation = null
        }
    }
}
