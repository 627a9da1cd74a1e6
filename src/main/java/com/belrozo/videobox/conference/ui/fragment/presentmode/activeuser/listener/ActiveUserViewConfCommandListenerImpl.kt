/*
 * Handles toolbar, fold and setting changes for the active-user video view and inherits the other
 * render callbacks from SingleUserConfCommandListener. Toolbar and fold changes first push the
 * scene's label-extension flag to the rendering unit, then refresh the layout. The view and host
 * activity are read from the proxy on each access. When the proxy returns no view, the null-safe
 * calls turn each handler into logging only.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.activeuser.listener

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.SingleUserConfCommandListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil
import us.zoom.common.render.RenderOperation
import us.zoom.common.render.ZmRenderOperationType
import us.zoom.core.helper.Logger2

class ActiveUserViewConfCommandListenerImpl(
    private val renderViewProxy: RenderViewProxy<ZmActiveUserVideoView>
): SingleUserConfCommandListener<ZmActiveUserVideoView>(renderViewProxy, TAG), ActiveUserConfCommandListener {

    companion object {
        private const val TAG = "ActiveUserViewConfCommandListenerImpl"
    }

    override fun onToolbarVisibilityChanged() {
        Logger2.e(TAG, "[onToolbarVisibilityChanged]")
        applyShowLabelExtension()
        renderView?.refreshLayout()
    }

    /**
     * Only relayouts, without pushing the label-extension flag as the toolbar and fold handlers
     * do.
     */
    override fun onToolbarOrRiseHandTipVisibilityChanged() {
        Logger2.e(TAG, "[onToolbarOrRiseHandTipVisibilityChanged]")
        renderView?.refreshLayout()
    }

    override fun onFoldStatusChanged() {
        Logger2.e(TAG, "[onFoldStatusChanged]")
        applyShowLabelExtension()
        renderView?.refreshLayout()
    }

    override fun onSettingStatusChanged() {
        Logger2.e(TAG, "[onSettingStatusChanged]")
        // Goes through AttendeeVideoUtil rather than this view or its rendering unit.
        AttendeeVideoUtil.refreshAttendeeVideo(0, true)
    }

    /**
     * 根据场景状态设置是否显示标签扩展
    */
    private fun applyShowLabelExtension() {
        // If no SceneViewModel is found, the flag falls back to false and the label extension is
        // switched off.
        val sceneViewModel = ConfViewModelMgr.getInstance().getViewModelByKey(hostActivity,
            SceneViewModel::class.java.name) as SceneViewModel?
        val showLabelExtension = sceneViewModel?.isShowLabelExtension() ?: false

        val renderOperations = listOf(RenderOperation(ZmRenderOperationType.SET_SHOW_LABEL_EXTENSION, showLabelExtension))
        // Skipped silently when the view or its rendering unit is null.
        renderView?.renderingUnit?.doRenderOperations(renderOperations)
    }

    /**
     * Computed on every read, not cached, so it follows whatever the proxy is attached to now.
     */
    private val hostActivity: FragmentActivity?
        get() = renderViewProxy.getAttachedActivity()

    private val renderView: ZmActiveUserVideoView?
        get() = renderViewProxy.getView()

}
