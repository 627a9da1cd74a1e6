/*
 * Shows the share-screen info labels: a waiting group, a paused message and a sharer title, kept
 * in step with a ShareInfoLabelProxy. On attach it registers as the proxy's listener and replays
 * the proxy's current non-null texts. After that, each callback updates its label, but only while
 * the view is attached. Detaching unregisters and drops the proxy and all view references, so a
 * later attach has nothing to replay.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxyListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

class ShareInfoLabelPanelView @JvmOverloads constructor(
    proxy: ShareInfoLabelProxy?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ShareInfoLabelProxyListener {

    companion object {
        private const val TAG = "ShareInfoLabelPanelView"
    }

    private var proxy: ShareInfoLabelProxy? = proxy

    // Views
    private var waitingGroup: Group? = null
    private var waitingText: TextView? = null
    private var pausedText: TextView? = null
    private var shareUserText: TextView? = null

    /**
     * The last sharer text applied, kept so that a toolbar change can reapply it with a fresh
     * margin.
     */
    private var shareUserInfoContent: String? = null
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.share_info_label_panel_view_layout, this, true)
        waitingGroup = view.findViewById(R.id.panelWaitingShare)
        waitingText = view.findViewById(R.id.txtMsgWaitingShare)
        pausedText = view.findViewById(R.id.txtMsgPauseShare)
        shareUserText = view.findViewById(R.id.txtSharingTitle)
    }

    /**
     * A null value clears the text and its description and hides the whole waiting group; any
     * other value is shown as is.
     */
    private fun updateWaitingInfoView(waitingInfo: String?) {
        Logger2.e(TAG, "[updateWaitingInfoView] content:$waitingInfo")
        if (waitingInfo == null) {
            waitingText?.text = ""
            waitingText?.contentDescription = ""
            waitingGroup?.visibility = View.GONE
            return
        }
        waitingText?.text = waitingInfo
        waitingText?.contentDescription = waitingInfo
        waitingGroup?.visibility = View.VISIBLE
    }

    /**
     * Each call also triggers an accessibility announcement: null gives the "started" message, and
     * non-null gives the "paused" one.
     */
    private fun updatePausedInfoView(pausedInfo: String?) {
        Logger2.e(TAG, "[updatePausedInfoView] content:$pausedInfo")
        if (pausedInfo == null) {
            pausedText?.text = ""
            pausedText?.contentDescription = ""
            pausedText?.visibility = View.GONE
            showSharingMessage(false)
            return
        }
        pausedText?.text = pausedInfo
        pausedText?.contentDescription = pausedInfo
        pausedText?.visibility = View.VISIBLE
        showSharingMessage(true)
    }

    /**
     * The text is stored before the null check, so a cleared state is remembered too. The margin
     * is recomputed only when there is text to show.
     */
    private fun updateShareUserInfoView(shareUserInfo: String?) {
        Logger2.e(TAG, "[updateShareUserInfoView] content:$shareUserInfo")
        shareUserInfoContent = shareUserInfo
        if (shareUserInfo == null) {
            shareUserText?.text = ""
            shareUserText?.contentDescription = ""
            shareUserText?.visibility = View.GONE
            return
        }

        updateTitleBottomMargin()

        shareUserText?.text = shareUserInfo
        shareUserText?.contentDescription = shareUserInfo
        shareUserText?.visibility = View.VISIBLE
    }

    /**
     * The margin is the visible toolbar height from the activity's ArchiveStateModel, or 0 if the
     * model or its info is absent. For example, a 120 px toolbar lifts the title by 120 px. This
     * needs shareUserText to be set, so it only fits between inflation and detach.
     */
    fun updateTitleBottomMargin() {
        val archiveStateModel: ArchiveStateModel? =
            (ConfViewModelMgr.getInstance().getViewModelByKey(
                UiUtils.getFragmentActivity(this), ArchiveStateModel::class.java.name
            ) as ArchiveStateModel?)
        val margin: Int = archiveStateModel?.getControlBarUIInfo()?.getToolbarVisibleHeight() ?: 0
        val params = shareUserText?.layoutParams as LayoutParams
        params.bottomMargin = margin
        shareUserText!!.layoutParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        proxy?.let {
            // The view registers before replaying, so changes made from here on arrive as
            // callbacks.
            it.addListener(this)
            // Null fields are skipped, which leaves their labels in the inflated layout state
            // rather than hiding them.
            it.waitingInfoContent?.apply {
                updateWaitingInfoView(this)
            }
            it.pausedInfoContent?.apply {
                updatePausedInfoView(this)
            }
            it.shareUserInfoContent?.apply {
                updateShareUserInfoView(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The view unregisters before dropping its reference, so the proxy stops calling a
        // detached view.
        proxy?.let {
            it.removeListener(this)
        }
        proxy = null
        waitingGroup = null
        waitingText = null
        pausedText = null
        shareUserText = null
        super.onDetachedFromWindow()
    }

    /**
     * The isVisible value is only logged. The fragment tagged user_share_fragment, if present, is
     * passed to ShareInfoLabelViewModel, and then the stored sharer text is reapplied so its
     * margin follows the new toolbar height.
     */
    override fun onToolbarVisibilityChanged(isVisible: Boolean) {
        runWhenAttached {
            Logger2.e(TAG, "[onToolbarVisibilityChanged] content:$isVisible")
            val activity = UiUtils.getFragmentActivity(this)
            val fm = activity?.supportFragmentManager
            val fragment = fm?.findFragmentByTag("user_share_fragment")
            fragment?.apply {
                ShareInfoLabelViewModel.handleShareFragment(this)
            }
            updateShareUserInfoView(shareUserInfoContent)
        }
    }

    override fun onShareUserInfoChanged(content: String?) {
        runWhenAttached {
            updateShareUserInfoView(content)
        }
    }

    override fun onPausedInfoChanged(content: String?) {
        runWhenAttached {
            updatePausedInfoView(content)
        }
    }

    override fun onWaitingInfoChanged(content: String?) {
        runWhenAttached {
            updateWaitingInfoView(content)
        }
    }

    /**
     * Callbacks that arrive while the view is detached are dropped, not queued.
     */
    private fun runWhenAttached(block: () -> Unit) {
        if (isAttachedToWindow) {
            block()
        }
    }

    /**
     * This returns early unless accessibility is on and sharerNameProvider yields a name. The
     * message is announced through the paused label.
     */
    private fun showSharingMessage(isPaused: Boolean) {
        if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
            return
        }
        val sharerName = proxy?.sharerNameProvider?.invoke() ?: return
        val message = if (isPaused) {
            context.getString(R.string.zm_msg_pause_share_866192, sharerName)
        } else {
            context.getString(R.string.zm_msg_started_share_866192, sharerName)
        }
        AccessibilityUtils.announceForAccessibility(pausedText, message)
    }
}
