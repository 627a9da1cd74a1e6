/*
 * Hosts the waiting-room join-flow page inside a Compose view placed in the parent that init
 * receives. init stores that parent, resizes the content layout on tablets, gets the display page
 * from ZmJoinFlowHelperOld and renders it through MyComposeContent. updateUI and releaseJoinFlow
 * pass the WAITING_ROOM type to the helper, and release also uninitializes the container.
 * Permission results go to the page that init created.
 */
package com.belrozo.videobox.newjoinflow.waitingview.newui

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.joinflow.ZmJoinFlowHelperOld
import com.belrozo.videobox.conference.ui.container.BaseContainer
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class ZmNewJoinFlowJbhOrWrContainerOld : BaseContainer(), PageHost {

    companion object {
        private const val classTag = "ZmNewJoinFlowJbhOrWrContainerOld"
        // 内容div默认隐藏
        const val hiddenVisibility = View.GONE
    }

    private val containerTag = classTag

    override fun getLogTag(): String {
        return containerTag
    }

    private var rootView: View? = null

    /**
     * Holds the parent passed to init, and getContentVisibility reports this view's visibility.
     */
    private var refreshMessageInSession: ViewGroup? = null

    /**
     * Stays null until init runs, and while it is null MyComposeContent draws nothing and
     * permission results are dropped.
     */
    private var composePage: ZmAbsComposePage? = null

    fun releaseJoinFlow() {
        ZmJoinFlowHelperOld.release(JOIN_FLOW_TYPE.WAITING_ROOM)
        // The helper releases the waiting-room page first, then the container's own state is torn
        // down.
        uninit()
    }

    override fun updateUI() {
        Logger2.e(containerTag, "updateUI is  called")
        ZmJoinFlowHelperOld.updateDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM)
    }

    fun getContentVisibility(): Int {
        if (initialized) {
            // Before init, or if the parent is missing, this reports GONE.
            return refreshMessageInSession?.visibility ?: hiddenVisibility
        }
        // 没有初始化的情况下都隐藏
        return hiddenVisibility
    }

    override fun requestClosePage(param: Any?) {
        releaseJoinFlow()

    }

    override fun init(parent: ViewGroup) {
        AppUtils.logCallStack("$containerTag init")
        // A repeated init returns here, so the page and the Compose content are set up only once
        // until uninit.
        if (initialized) {
            return
        }
        super.init(parent)
        refreshMessageInSession = parent
        // 适配平板
        reFreshContentView()
        // This is assigned before setContent, so the first composition reads the page. The field
        // is plain, not Compose state, so a later change to it will not trigger recomposition.
        composePage = ZmJoinFlowHelperOld.createDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM, this)

        parent.findViewById<ComposeView>(R.id.compose_view).apply {
            setContent {
                MyComposeContent()
            }
        }
    }

    @Composable
    fun MyComposeContent() {
        ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                composePage?.MainPage()
            }
        }
    }

    /**
     * This can be null when the container has no activity.
     */
    override val attachedActivity: FragmentActivity? get() {
        return activity
    }

    fun updateViewType(isJBH: Boolean) {
        Logger2.e(containerTag, "updateViewType updateUI")
        updateUI()
    }

    fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        composePage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun reFreshContentView() {
        if (!ZmDeviceUtils.isTabletNew()) {
            return
        }
        val activity: ZMActivity? = this.activity
        // Without the parent or the activity there is nothing to measure or resize, so the layout
        // keeps its XML size.
        if (refreshMessageInSession == null || activity == null) {
            Logger2.e(containerTag, "reFreshContentView [mParent == null || activity == null]")
            return
        }
        val contentView = refreshMessageInSession?.findViewById<ConstraintLayout>(R.id.newJoinFlowViewCompose)
        if (contentView == null) {
            // this fallback is only created, never run
            val onMissingContentView = { ThrowUtils.debugThrow("reFreshContentView contentView==null") }
            return
        }
        //根据宽度调整 布局
        val b1 = UiUtils.smallestWidthDpToPx(activity, 0.7f)
        val params = (contentView.layoutParams as ConstraintLayout.LayoutParams)
        // The same size is used for width and height, so the content becomes a square. The four
        // PARENT_ID constraints below then centre it in the parent.
        params.width = b1
        params.height = b1
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        contentView.layoutParams = params
        // On tablets the content is shown once it is resized, while on phones its visibility is
        // left as the layout set it.
        contentView.visibility = View.VISIBLE
    }
}
